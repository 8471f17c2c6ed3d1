/*
 * Builds and fills one ad page in the viewer. The constructor picks a layout from the view type,
 * inflates it and looks up each required child view in turn. If a view is missing, it fails with a
 * NullPointerException that names the first missing id. Otherwise it keeps the result in binding
 * as either a CommonViewerItemBinding (button ad) or a ViewerAdFlexibleBinding (image with up to
 * ten link areas). bindItem then loads the ad image and attaches PageActionListener click handlers
 * by link type, and those listeners report taps back through the adapter.
 */
package app.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.viewer2.adapter.ViewerAdapter
import app.comic.model.LinkType
import app.imageload.ImageUtils
import app.viewer.model.AdItem
import app.ui.binding.CommonViewerItemBinding
import app.ui.binding.ViewerAdFlexibleBinding
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

class AdPageHolder(
    adapter: ViewerAdapter,
    val parent: ViewGroup,
    viewType: Int,
    val lifecycleOwner: LifecycleOwner
) :
    ViewerPageHolder(adapter) {
    override var layoutId = R.layout.viewer_page_ad

    /**
     * Stays true for every view type except 8 and 9. It decides which lookups the constructor
     * requires and so which binding class binding holds. Changing it after construction does not
     * rebuild binding.
     */
    var isButtonAd = true

    /**
     * Set once in init. bindItem narrows it with as?, so a link type that does not match the
     * inflated layout binds nothing instead of throwing.
     */
    val binding: ViewBinding

    init {
        // view types 8 and 9 show the flexible link layout
        if (viewType == 8 || viewType == 9) {
            layoutId = R.layout.viewer_page_ad_flexible_link
            isButtonAd = false
        }
        inflateView(parent)
        val view = itemView
        // missingId always holds the id of the lookup about to run, so when a lookup returns null
        // and the block exits early, the exception below names that view. For example, if link3 is
        // absent, missingId was last set to R.id.link3 and the message uses its resource name.
        var missingId = R.id.heightAdjuster
        val bound: ViewBinding? = if (isButtonAd) {
            run find@{
                val heightAdjuster = ViewBindings.findChildViewById<View>(view, R.id.heightAdjuster)
                    ?: return@find null
                // The space view is looked up, but its result is not checked, so a layout without
                // it still binds.
                ViewBindings.findChildViewById<Space>(view, R.id.space)
                missingId = R.id.viewerAdButton
                val button = ViewBindings.findChildViewById<Button>(view, R.id.viewerAdButton)
                    ?: return@find null
                missingId = R.id.viewerAdImage
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.viewerAdImage)
                    ?: return@find null
                // The root cast throws ClassCastException if the inflated root is not a
                // CommonViewerItemLayout.
                CommonViewerItemBinding(view as CommonViewerItemLayout, heightAdjuster, button, image)
            }
        } else {
            run find@{
                val heightAdjuster = ViewBindings.findChildViewById<View>(view, R.id.heightAdjuster)
                    ?: return@find null
                // Links are checked in the order 1, 10, then 2 to 9, the order the binding
                // constructor takes them. If several are missing, the message names the first one
                // in this order.
                missingId = R.id.link1
                val link1 = ViewBindings.findChildViewById<View>(view, R.id.link1) ?: return@find null
                missingId = R.id.link10
                val link10 = ViewBindings.findChildViewById<View>(view, R.id.link10) ?: return@find null
                missingId = R.id.link2
                val link2 = ViewBindings.findChildViewById<View>(view, R.id.link2) ?: return@find null
                missingId = R.id.link3
                val link3 = ViewBindings.findChildViewById<View>(view, R.id.link3) ?: return@find null
                missingId = R.id.link4
                val link4 = ViewBindings.findChildViewById<View>(view, R.id.link4) ?: return@find null
                missingId = R.id.link5
                val link5 = ViewBindings.findChildViewById<View>(view, R.id.link5) ?: return@find null
                missingId = R.id.link6
                val link6 = ViewBindings.findChildViewById<View>(view, R.id.link6) ?: return@find null
                missingId = R.id.link7
                val link7 = ViewBindings.findChildViewById<View>(view, R.id.link7) ?: return@find null
                missingId = R.id.link8
                val link8 = ViewBindings.findChildViewById<View>(view, R.id.link8) ?: return@find null
                missingId = R.id.link9
                val link9 = ViewBindings.findChildViewById<View>(view, R.id.link9) ?: return@find null
                missingId = R.id.viewerAdFlexibleImage
                val flexibleImage = ViewBindings.findChildViewById<ImageView>(view, R.id.viewerAdFlexibleImage)
                    ?: return@find null
                ViewerAdFlexibleBinding(
                    view as CommonViewerItemLayout, heightAdjuster, link1, link10, link2, link3,
                    link4, link5, link6, link7, link8, link9, flexibleImage
                )
            }
        }
        // A null from either block means a required view was absent, so construction fails and the
        // holder is never left half bound.
        binding = bound
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun bindItem(item: AdItem) {
        // The item's raw linkType is mapped to a LinkType. Kinds without a branch bind nothing,
        // and so does a layout whose binding class does not match.
        when (EnumUtils.fromValue(item.linkType, LinkType.values()) as LinkType) {
            LinkType.BUTTON -> {
                (binding as? CommonViewerItemBinding)?.let { binding ->
                    ImageUtils.loadImage(lifecycleOwner, binding.icon, item.imageUrl)
                    binding.actionButton.apply {
                        text = item.buttonText
                        // The button listener uses PAGE_LINK, so a tap reaches the adapter's
                        // ad-button callback with the ad id.
                        setOnClickListener(PageActionListener(this@AdPageHolder, item, PAGE_LINK))
                    }
                }
            }

            LinkType.LINK -> {
                (binding as? ViewerAdFlexibleBinding)?.let { binding ->
                    ImageUtils.loadImage(lifecycleOwner, binding.flexibleImage, item.imageUrl)

                    // every link type other than PAGE_LINK is handled the same way by the listener
                    for (actionIndex in item.actions.indices) {
                        // Each entry of actions names a link area from 1 to 10 and wires that
                        // area. Other values are skipped, and a repeated value just replaces the
                        // earlier listener. Areas not named get no listener from this call; for
                        // example, actions [2, 5] sets listeners on link2 and link5 only.
                        when (item.actions[actionIndex]) {
                            // Every type number passed in these branches is nonzero, never
                            // PAGE_LINK, so a tap reports the ad id and its applicable flag.
                            1 -> binding.link1.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    2
                                )
                            )

                            2 -> binding.link2.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    1
                                )
                            )

                            3 -> binding.link3.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    10
                                )
                            )

                            4 -> binding.link4.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    9
                                )
                            )

                            5 -> binding.link5.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    8
                                )
                            )

                            6 -> binding.link6.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    7
                                )
                            )

                            7 -> binding.link7.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    6
                                )
                            )

                            8 -> binding.link8.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    5
                                )
                            )

                            9 -> binding.link9.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    4
                                )
                            )

                            10 -> binding.link10.setOnClickListener(
                                PageActionListener(
                                    this,
                                    item,
                                    3
                                )
                            )
                            else -> {}
                        }
                    }
                }
            }

            // NO_LINK sets no listeners; it only loads the image, and only when the flexible
            // layout was inflated.
            LinkType.NO_LINK -> {
                (binding as? ViewerAdFlexibleBinding)?.let { binding ->
                    ImageUtils.loadImage(lifecycleOwner, binding.flexibleImage, item.imageUrl)
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Listener type that goes to the adapter's ad-button callback. The link numbers bindItem
         * passes are all between 1 and 10, so none equals it.
         */
        const val PAGE_LINK = 0
    }
}
