/*
 * Comparator whose mode is fixed when it is built: type 0 casts both arguments to Episode and
 * orders them by index, and any other type casts them to Comic and orders them by published order.
 */
package app.viewmodel;

import com.calvotor.mage2.generated.model.Comic;
import com.calvotor.mage2.generated.model.Episode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EpisodeIndexComparator implements Comparator {
  // 0 compares episodes by index, any other value compares comics by published order
  public final int type;

  public EpisodeIndexComparator(int type) {
    this.type = type;
  }

  @Override
  public final int compare(Object first, Object second) {
    switch (type) {
      case 0:
        return ComparisonsKt.compareValues(((Episode) first).getIndex(), ((Episode) second).getIndex());
      default:
        // Arguments of the wrong type throw ClassCastException, so a list must hold only the type
        // its mode expects.
        return ComparisonsKt.compareValues(((Comic) first).getPublishedOrder(), ((Comic) second).getPublishedOrder());
    }
  }
}
