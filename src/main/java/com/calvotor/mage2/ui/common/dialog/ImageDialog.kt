/*
 * Builds an AlertDialog from fragment arguments: a title, a message, an OK button and an inflated
 * view whose image is loaded from a URL. createDialog runs three builder extensions in a fixed
 * chain: descriptions, then buttons, then layout. Each extension returns the same builder, so a
 * subclass can override one step, or just the layout and image view ids, and keep the rest.
 */
package com.calvotor.mage2.ui.common.dialog

import android.widget.ImageView
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import app.core.common.util.ImageLoader
import com.kodansha.kmanga.R

open class ImageDialog : DialogBase() {
    /**
     * Each argument is read lazily on first use. A missing bundle or key gives an empty string, so
     * the builder never receives null.
     */
    val titleText: String by lazy { arguments?.getString(KEY_TITLE_TEXT) ?: "" }
    val messageText: String by lazy { arguments?.getString(KEY_MESSAGE_TEXT) ?: "" }
    val imageUrl: String by lazy { arguments?.getString(KEY_IMAGE_URL) ?: "" }
    val portraitImageUrl: String by lazy { arguments?.getString(KEY_PORTRAIT_IMAGE_URL) ?: "" }

    /**
     * A subclass that replaces this layout must keep viewResourceImageId pointing at an ImageView
     * inside it, because setLayout looks the image up by that id.
     */
    open val viewResourceId: Int = R.layout.dialog_image
    open val viewResourceImageId: Int = R.id.imageView

    companion object {

        const val KEY_TITLE_TEXT = "titleText"
        const val KEY_MESSAGE_TEXT = "messageText"
        const val KEY_IMAGE_URL = "imageUrl"
        const val KEY_PORTRAIT_IMAGE_URL = "portraitImageUrl"
    }

    open fun createDialog(): AlertDialog {
        return instantiateDialogBuilder()
                .setDescriptions()
                .setButtons()
                .setLayout()
                .create()
    }

    /**
     * The framework calls this, and all construction goes through the overridable createDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog()
    }

    open fun AlertDialog.Builder.setButtons() = apply {
        setPositiveButton(android.R.string.ok, onClickListener)
    }

    open fun AlertDialog.Builder.setDescriptions() = apply {
        setTitle(titleText)
        setMessage(messageText)
    }

    open fun AlertDialog.Builder.setLayout() = apply {
        // Inflated with no parent, because setView attaches the view to the dialog instead.
        val view = LayoutInflater.from(context).inflate(viewResourceId, null)
        ImageLoader.loadImage(view.findViewById<ImageView>(viewResourceImageId), imageUrl)
        setView(view)
    }

}
