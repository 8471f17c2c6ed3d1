/*
 * Holds three HashMap references exactly as passed, without copying, so later changes to the maps
 * show through the final fields.
 */
package app.metadata;

import java.util.HashMap;

public final class ThreeMaps {
   public final HashMap firstMap;
   public final HashMap secondMap;
   public final HashMap thirdMap;

   public ThreeMaps(HashMap firstMap, HashMap secondMap, HashMap thirdMap) {
      this.firstMap = firstMap;
      this.secondMap = secondMap;
      this.thirdMap = thirdMap;
   }
}
