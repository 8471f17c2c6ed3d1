/*
 * Final-field holder grouping a discover record, its continue-reading header and its
 * recommendation list; the constructor stores each reference as given without null checks, so
 * later changes to the passed list show through items.
 */
package app.comic.model;

import app.viewer3.ContinueReadingSection;
import com.calvotor.mage2.generated.model.SelnetixDiscover;
import com.calvotor.mage2.generated.model.SelnetixRecommendation;

import java.util.List;

public final class DiscoverSection {

    public final SelnetixDiscover discover;
    public final ContinueReadingSection header;
    public final List<SelnetixRecommendation> items;

    public DiscoverSection(SelnetixDiscover discover, ContinueReadingSection header, List<SelnetixRecommendation> items) {
        this.discover = discover;
        this.header = header;
        this.items = items;
    }
}
