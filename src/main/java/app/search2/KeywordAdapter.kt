/*
 * Lists title tags as buttons labeled with each tag's name. A tap reports the tag id through
 * onKeywordClick by way of KeywordClickListener, which looks the tag up in keywordList by the
 * bound position when clicked.
 */
package app.search2

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.viewer3.SearchTopKeywordItemBinding
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.TitleTag

class KeywordAdapter(val keywordList: ArrayList<TitleTag>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onKeywordClick: ((Int) -> Unit)? = null

    /**
     * The count follows keywordList directly, so any change to that list has to be paired with a
     * notify call.
     */
    override fun getItemCount(): Int = keywordList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val keywordHolder = holder as KeywordViewHolder
        val titleTag = keywordList[position]
        val name = titleTag.name
        val button = keywordHolder.button
        button.text = name
        // A fresh listener on each bind replaces the one from the holder's previous position, so a
        // recycled button reports its current tag.
        button.setOnClickListener(KeywordClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = ViewHelpers.inflate(parent, R.layout.search_top_keyword_item, parent, false)
        // Creation throws if the layout lacks searchKeywordButton, naming that id in the message.
        val button: Button? = ViewBindings.findChildViewById(view, R.id.searchKeywordButton)
        if (button == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.searchKeywordButton)
            )
        }
        val layout = view as ConstraintLayout
        val binding = SearchTopKeywordItemBinding(5, layout, button)
        return KeywordViewHolder(binding)
    }
}
