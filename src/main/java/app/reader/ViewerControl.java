/*
 * Seven reader actions; declaration order fixes each constant's ordinal.
 */
package app.reader;

public enum ViewerControl {
   NEXT,
   PREV,
   MODE,
   CLOSE,
   EPISODE_COMMENT,
   SHARE,
   TABLE_OF_CONTENTS;
}
