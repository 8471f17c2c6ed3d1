package app.comic.model;

import app.viewer3.ValuePickerBinding;
import com.calvotor.mage2.generated.model.SelnetixDiscover;

import java.util.List;

public final class DiscoverSection {

    public final SelnetixDiscover discover;
    public final ValuePickerBinding header;
    public final List items;

    /**
     * The items list is stored without copying, so later changes to that list show through here.
     */
    public DiscoverSection(SelnetixDiscover discover, ValuePickerBinding header, List items) {
        this.discover = discover;
        this.header = header;
        this.items = items;
    }
}
