/*
 * Mutable bundle of author and recommended titles, events and optional point-back text.
 */
package app.viewmodel

import com.calvotor.mage2.generated.model.Title

data class TitleDetailSupplementData(
    var authorTitleList: List<Title>,
    var recommendTitleList: List<Title>,
    var eventList: List<*>,
    var pointBackText: String?
)
