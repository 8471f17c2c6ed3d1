/*
 * Value pair of a drawable and a string resource for the viewer's orientation button, with equals
 * and hashCode over both ids.
 */
package app.reader;

import com.kodansha.kmanga.R;

public final class ModeButtonResources {
   /**
    * Shared instances for each mode; because equals compares ids, a new instance with the same ids
    * equals these.
    */
   public static final ModeButtonResources HORIZONTAL = new ModeButtonResources(R.drawable.icon_rotation_switch_h, R.string.viewer_text_horizontal);
   public static final ModeButtonResources VERTICAL = new ModeButtonResources(R.drawable.icon_rotation_switch_v, R.string.viewer_text_vertical);
   public final int drawableId;
   public final int textId;

   public ModeButtonResources(int drawableId, int textId) {
      this.drawableId = drawableId;
      this.textId = textId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof ModeButtonResources)) {
         return false;
      }
      ModeButtonResources that = (ModeButtonResources)other;
      if (this.drawableId != that.drawableId) {
         return false;
      }
      return this.textId == that.textId;
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the value itself, so drawableId 2 and textId 5 give 2 * 31 + 5 =
      // 67, while the swapped ids give 157, which keeps order significant.
      int result = Integer.hashCode(this.drawableId) * 31;
      return Integer.hashCode(this.textId) + result;
   }

   @Override
   public final String toString() {
      return new StringBuilder("ModeButtonResources(drawableId=").append(this.drawableId)
            .append(", textId=").append(this.textId).append(")").toString();
   }
}
