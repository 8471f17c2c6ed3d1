package app.viewmodel;

import com.calvotor.mage2.generated.model.Episode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * direction multiplies both indices: 1 sorts ascending, -1 descending. With -1, indices 2 and 5
 * compare as -2 against -5.
 */
public final class OrderedEpisodeComparator implements Comparator {
  public final int direction;

  public OrderedEpisodeComparator(int direction) {
    super();
    this.direction = direction;
  }

  @Override
  public final int compare(Object first, Object second) {
    int firstIndex = ((Episode) first).getIndex();
    int sign = this.direction;
    int secondIndex = ((Episode) second).getIndex();
    return ComparisonsKt.compareValues(firstIndex * sign, secondIndex * sign);
  }
}
