/*
 * Pairs an optional section with a custom event field, both SDK cloudbridge types imported under
 * local aliases.
 */
package app.capi

import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField as ComicDetailField
import com.facebook.appevents.cloudbridge.ConversionsAPISection as ComicDetailSection

data class SectionFieldMapping(
    val section: ComicDetailSection?,
    val field: ComicDetailField
) {
    override fun toString(): String =
        "SectionCustomEventFieldMapping(section=$section, field=$field)"
}
