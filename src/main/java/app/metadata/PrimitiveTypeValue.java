/*
 * Concrete PrimitiveType that only stores the PrimitiveKind it was built with.
 */
package app.metadata;

import app.constants.PrimitiveKind;

public final class PrimitiveTypeValue extends PrimitiveType {
   public final PrimitiveKind kind;

   public PrimitiveTypeValue(PrimitiveKind kind) {
      this.kind = kind;
   }
}
