/*
 * Turns a list of author name strings into RecyclerView rows inflated through data binding. Each
 * bound row shows its name and gets a click action built with the adapter's listener and that
 * name. The listener is read at bind time, so it has to be set before rows bind for their clicks
 * to carry it.
 */
package app.ui.titledetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback2.MultiActionHandler
import app.functions.MultiLambda
import app.imageload.ImageUtils
import app.ui.binding.AuthorListItemBinding
import com.kodansha.kmanga.R

class AuthorListAdapter(val authors: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: MultiActionHandler? = null

    override fun getItemCount(): Int = authors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<AuthorListItemBinding>(inflater, R.layout.author_list_item, parent, false)
        return AuthorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left as they are.
        if (holder is AuthorViewHolder) {
            val name = authors[position]
            val binding = holder.binding
            ImageUtils.setOnClickAction(
                binding.rootLayout,
                MultiLambda(24, listener, name) as () -> Unit
            )
            binding.titleText.text = name
        }
    }
}
