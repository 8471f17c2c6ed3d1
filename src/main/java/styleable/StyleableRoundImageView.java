package styleable;

import com.calvotor.mage2.R;

/** The styleable array that RoundImageView reads, under the name the code holds it by. */
public final class StyleableRoundImageView {
  public static final int[] RoundImageView = R.styleable.RoundImageView;

  private StyleableRoundImageView() {
  }
}
