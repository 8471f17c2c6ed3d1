/*
 * Immutable set of seven boolean flags and three VisibilityFlags links, where a bit mask chooses
 * which constructor arguments fall back to defaults.
 */
package app.metadata;

public final class VisibilityFlags {
   public final boolean isAbstract;
   public final boolean isFinal;
   public final boolean isSealed;
   public final boolean isOpen;
   public final boolean isInline;
   public final VisibilityFlags parent;
   public final boolean isNullable;
   public final VisibilityFlags lower;
   public final VisibilityFlags upper;
   public final boolean isReified;
   /**
    * Mask 988 sets bits 4 through 512 except 32, so DEFAULT keeps false for isAbstract and
    * isFinal, takes the inner instance as parent and also as lower and upper, and has isNullable
    * true. The inner mask 1023 sets all ten bits: isAbstract, isFinal and isNullable are true and
    * every link is null.
    */
   public static final VisibilityFlags DEFAULT = new VisibilityFlags(false, false, false, false, false, new VisibilityFlags(false, false, false, false, false, (VisibilityFlags)null, false, (VisibilityFlags)null, (VisibilityFlags)null, false, 1023), false, (VisibilityFlags)null, (VisibilityFlags)null, false, 988);

   // Each set bit in mask replaces the matching argument with its default value.
   public VisibilityFlags(boolean isAbstract, boolean isFinal, boolean isSealed, boolean isOpen, boolean isInline, VisibilityFlags parent, boolean isNullable, VisibilityFlags lower, VisibilityFlags upper, boolean isReified, int mask) {
      boolean abstractValue;
      // Unlike the other booleans, bits 1, 2 and 64 default to true.
      if ((mask & 1) != 0) {
         abstractValue = true;
      } else {
         abstractValue = isAbstract;
      }

      boolean finalValue;
      if ((mask & 2) != 0) {
         finalValue = true;
      } else {
         finalValue = isFinal;
      }

      if ((mask & 4) != 0) {
         isSealed = false;
      }

      if ((mask & 8) != 0) {
         isOpen = false;
      }

      if ((mask & 16) != 0) {
         isInline = false;
      }

      VisibilityFlags parentValue;
      if ((mask & 32) != 0) {
         parentValue = null;
      } else {
         parentValue = parent;
      }

      boolean nullableValue;
      if ((mask & 64) != 0) {
         nullableValue = true;
      } else {
         nullableValue = isNullable;
      }

      VisibilityFlags lowerValue;
      if ((mask & 128) != 0) {
         // parentValue is resolved first, so bits 128 and 256 copy the already defaulted parent;
         // with bit 32 also set, lower and upper become null.
         lowerValue = parentValue;
      } else {
         lowerValue = lower;
      }

      VisibilityFlags upperValue;
      if ((mask & 256) != 0) {
         upperValue = parentValue;
      } else {
         upperValue = upper;
      }

      boolean reifiedValue;
      if ((mask & 512) != 0) {
         reifiedValue = false;
      } else {
         reifiedValue = isReified;
      }

      this.isAbstract = abstractValue;
      this.isFinal = finalValue;
      this.isSealed = isSealed;
      this.isOpen = isOpen;
      this.isInline = isInline;
      this.parent = parentValue;
      this.isNullable = nullableValue;
      this.lower = lowerValue;
      this.upper = upperValue;
      this.isReified = reifiedValue;
   }
}
