/*
 * Shows the comic detail images in a RecyclerView carousel, taking its items from the view model's
 * LiveData list. Binding a row observes the mode LiveData for that position, loads the cover
 * image, and wires a click to a kind-0 ComicDetailAction. That action only fires onItemClick while
 * the row's position equals the current mode.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.imageload.ImageUtils
import app.callback2.MultiActionHandler
import app.comicdetail.CarouselCallbackLambda as CoverImageClickAction
import app.capi.LiveDataUtils
import app.util.SimpleImageBinding
import app.viewmodel.TitleDetailViewModel2
import com.calvotor.mage2.generated.model.ComicDetail
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R

/**
 * Carousel adapter for comic detail images.
 */
class ComicDetailCarouselAdapter(
    val viewModel: TitleDetailViewModel2,
    val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by the caller and given the cover image URL on a click. While it is null, clicks do
     * nothing.
     */
    var onItemClick: CoverImageClickAction? = null

    override fun getItemCount(): Int {
        // A null list counts as an empty carousel.
        return viewModel.hasBadgeLiveData.value?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val carouselHolder = holder as CarouselViewHolder
        // Registers a mode observer tied to this position and holder before the image loads.
        LiveDataUtils.observe(viewModel.modeLiveData, lifecycleOwner, ViewerActionHandler(position, carouselHolder, 0))
        val detail = viewModel.hasBadgeLiveData.value?.getOrNull(position)
        // Stops when the list has no item at this position, so no image or click is set up for
        // that row.
        detail?:return
        // On a successful load, the loaded size is passed to a MultiActionHandler built around the
        // holder.
        ImageUtils.loadImage(lifecycleOwner, carouselHolder.binding.view as ImageView, detail.coverImageUrl, onSuccess = { size -> MultiActionHandler(carouselHolder, 1).invoke(size) })
        // The click builds a kind-0 action for this position, so the URL reaches onItemClick only
        // for the page matching the current mode.
        ImageUtils.setOnClickAction(carouselHolder.binding.view as ImageView) { ComicDetailAction(position, this, detail).invoke() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = ViewHelpers.inflate(parent, R.layout.comic_detail_carousel_image, parent, false)
        val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.comicDetailCarouselImage)
        if (imageView == null) {
            // Fails at creation when the inflated layout lacks the image view, naming the missing
            // id.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.comicDetailCarouselImage)
            )
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        return CarouselViewHolder(SimpleImageBinding(4, layout, imageView))
    }
}
