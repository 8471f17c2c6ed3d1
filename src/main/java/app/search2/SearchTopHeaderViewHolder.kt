/*
 * Sets up the search top header: two nested lists over the adapter's shared keyword and genre
 * lists, plus the action buttons. Item clicks pass through HeaderCallback to keywordSelectCallback
 * or genreSelectCallback, which SearchTopAdapter assigns on bind.
 */
package app.search2

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GenreSearch
import com.calvotor.mage2.generated.model.TitleTag

class SearchTopHeaderViewHolder(
    v: View,
    keywordList: ArrayList<TitleTag>,
    genreList: ArrayList<GenreSearch>,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(v) {

    /**
     * Null until the outer adapter binds this holder; clicks that arrive before then are dropped.
     */
    var keywordSelectCallback: KeywordSelectCallback? = null
    var genreSelectCallback: GenreSelectCallback? = null

    val mageOriginalButton: ImageButton = v.requireViewById(R.id.searchMageOriginalButton)
    val viewAllTitleButton: Button = v.requireViewById(R.id.searchViewAllTitle)
    val magazineCategoryButton: Button = v.requireViewById(R.id.searchMagazineCategory)

    val keywordRecyclerView: RecyclerView
    val genreRecyclerView: RecyclerView

    init {
        // Keywords flow in a wrapping Flexbox layout, with items stretched across each line.
        keywordRecyclerView = v.requireViewById<RecyclerView>(R.id.keywordRecyclerView).apply {
            adapter = KeywordAdapter(keywordList).apply {
                onKeywordClick = HeaderCallback(this@SearchTopHeaderViewHolder, 0)
            }
            layoutManager = FlexboxLayoutManager(v.context).apply {
                alignItems = AlignItems.STRETCH
            }
        }

        genreRecyclerView = v.requireViewById<RecyclerView>(R.id.genreRecyclerView).apply {
            // Genres sit on a 6-span grid whose span sizes GenreSpanSizeLookup decides.
            layoutManager = GridLayoutManager(v.context, 6).apply {
                this.spanSizeLookup = GenreSpanSizeLookup()
            }
            adapter = GenreSearchAdapter(genreList, lifecycleOwner).apply {
                onItemClick = HeaderCallback(this@SearchTopHeaderViewHolder, 1)
            }
        }
    }
}
