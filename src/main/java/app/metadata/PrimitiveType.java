/*
 * Base type whose eight shared constants each wrap one PrimitiveKind, with toString delegated to
 * InfoKeys.describe.
 */
package app.metadata;

import app.constants.PrimitiveKind;

public abstract class PrimitiveType {
   /**
    * Neither this class nor PrimitiveTypeValue overrides equals, so a new PrimitiveTypeValue for
    * the same kind is not equal to these constants; compare against them by identity.
    */
   public static final PrimitiveTypeValue BOOLEAN = new PrimitiveTypeValue(PrimitiveKind.BOOLEAN);
   public static final PrimitiveTypeValue CHAR = new PrimitiveTypeValue(PrimitiveKind.CHAR);
   public static final PrimitiveTypeValue BYTE = new PrimitiveTypeValue(PrimitiveKind.BYTE);
   public static final PrimitiveTypeValue SHORT = new PrimitiveTypeValue(PrimitiveKind.SHORT);
   public static final PrimitiveTypeValue INT = new PrimitiveTypeValue(PrimitiveKind.INT);
   public static final PrimitiveTypeValue FLOAT = new PrimitiveTypeValue(PrimitiveKind.FLOAT);
   public static final PrimitiveTypeValue LONG = new PrimitiveTypeValue(PrimitiveKind.LONG);
   public static final PrimitiveTypeValue DOUBLE = new PrimitiveTypeValue(PrimitiveKind.DOUBLE);

   @Override
   public final String toString() {
      return InfoKeys.describe(this);
   }
}
