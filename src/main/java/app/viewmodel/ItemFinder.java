/*
 * Acts as a Function from a loaded Resource to one item of the list it carries. The result is the
 * first entry whose id matches targetId, or null when the list is null or holds no match.
 */
package app.viewmodel;

import androidx.arch.core.util.Function;

import com.calvotor.mage2.generated.model.GenreSearch;
import com.calvotor.mage2.generated.model.TitleTag;

import java.util.Iterator;
import java.util.List;

import app.state.Resource;

// Picks the genre (type 0) or the title tag whose id equals targetId from a loaded list
public final class ItemFinder implements Function {
    public final int genreType;
    public final int targetId;

    /**
     * The id comes first and the type second, the reverse of the field order.
     */
    public ItemFinder(int targetId, int genreType) {
        this.genreType = genreType;
        this.targetId = targetId;
    }

    @Override
    public final Object apply(Object input) {
        int i = genreType;
        // The input must be a Resource, and its data must be a List; anything else throws
        // ClassCastException.
        Resource res = (Resource) input;

        switch (i) {
            case 0:
                List genres = (List) res.data;
                // A Resource whose data is null gives null, not an error.
                if (genres == null) return null;

                Iterator iterator = genres.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return null;
                    }
                    Object item = iterator.next();
                    // The first match wins: for ids [3, 7, 7] and targetId 7, the first 7 is
                    // returned. An entry that is not a GenreSearch throws ClassCastException.
                    if (((GenreSearch) item).getGenreId() == targetId) {
                        return (GenreSearch) item;
                    }
                }
            // Any genreType other than 0, not only 1, reads the list as TitleTag items.
            default:
                List categories = (List) res.data;
                if (categories == null) return null;

                Iterator catIterator = categories.iterator();
                while (true) {
                    if (!catIterator.hasNext()) {
                        return null;
                    }
                    Object catItem = catIterator.next();
                    if (((TitleTag) catItem).getId() == targetId) {
                        return (TitleTag) catItem;
                    }
                }
        }
    }
}
