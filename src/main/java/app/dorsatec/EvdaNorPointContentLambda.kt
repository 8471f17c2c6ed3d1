/*
 * Wraps one ComicList call as a function that takes a Composer and an Int, so it can be run
 * directly with a composer. invoke casts the stored content lambda to that two-argument form and
 * passes the stored changed flags, with bit 0 set, through updateChangedFlags. The file-level
 * suppressions allow that cast, the unchecked list casts and access to members that are not
 * normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dorsatec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import app.evdanor.model.EvdaNorOptions
import app.navigation.ViewerActionHandler
import app.comic.model.PointStatus
import app.viewmodel.TitleSelectionHandler
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.TitlePointback

class EvdaNorPointContentLambda(val items: List<Any?>, val selectedIds: List<Any?>, val comicIds: List<Any?>, val pointIds: Array<Int?>, val enabled: Boolean, val label: String, val mode: PointStatus, val title: String, val subtitle: String, val count: Int, val limit: Int, val flag: Boolean, val onSelect: TitleSelectionHandler, val state: ViewerActionHandler, val selectedCount: Int?, val options: EvdaNorOptions, val onClick: EvdaNorAction, val modifier: Modifier, val changed: Int, val changedOverride: Int) : Function2<Composer, Int, Unit> {
  /**
   * The Int passed in is ignored; the stored flags are used instead. Bit 0 of changed is always
   * set before updateChangedFlags.
   */
  override fun invoke(composer: Composer, index: Int) {
    (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changed or 1))
  }

  /**
   * Captures the constructor values and casts the lists and pointIds to the element types
   * ComicList takes; generic list casts are not checked at runtime, so wrong elements only fail
   * where ComicList reads them.
   */
  private val content: @Composable () -> Unit = {
    ComicList(items as List<ComicDetail>, selectedIds as List<TitlePointback>, comicIds as List<Int>, pointIds as Array<Int>?, enabled, label, mode, title, subtitle, count, limit, flag, onSelect, state, selectedCount, options, onClick, modifier)
  }
}
