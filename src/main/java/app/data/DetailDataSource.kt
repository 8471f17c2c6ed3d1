package app.data

import com.calvotor.mage2.generated.model.Title

/** Where a tapped title of a ranking goes: its detail screen, opened by the host. */
fun interface DetailDataSource {
    fun openDetail(title: Title)
}
