package app.titledetail

import app.comic.model.ContentKindAlt
import app.titledetail2.TitleDetailAction

// tabKind 0 selects the episode tab, any other value the comic tab.
class TabSelectLambda(val onSelect: TitleDetailAction, val tabKind: Int) : () -> Unit {

    override fun invoke() {
        // Any other value, including negatives, selects the comic tab.
        when (this.tabKind) {
            0 -> {
                    onSelect.invoke(ContentKindAlt.EPISODE)
            }

            else -> {
                    onSelect.invoke(ContentKindAlt.COMIC)

            }
        }
    }
}
