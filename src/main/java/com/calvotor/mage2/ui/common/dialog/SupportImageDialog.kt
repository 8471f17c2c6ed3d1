/*
 * Shows an image with a title and message, sized to 90% of screen width. setLayout inflates the
 * layout and loads the inherited image URL, falling back to the portrait URL when it is empty;
 * onResume then resizes the window and shrinks the image to fit the space left. Orientation is
 * recorded in onCreateDialog, and a change of it dismisses the dialog and asks the host activity
 * to show it again.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt
import com.kodansha.kmanga.R
import base.app.core.ui.activity.ActivityInteraction
import app.core.common.util.ImageLoader

/**
 * 画像を使用したサポートダイアログ
 * 画像とタイトル、本文を表示することができます
 */
class SupportImageDialog : ImageDialog() {


    companion object {

        private const val DIALOG_WIDTH_RATE = 0.9f
    }

    var dialogView: View? = null

    /**
     * Null until onCreateDialog; compared on each configuration change and read by the image fit
     * to pick the height formula.
     */
    private var currentOrientation: Int? = null

    /**
     * Becomes "portraitImageUrl" in setLayout when imageUrl is empty and the portrait URL is
     * loaded instead.
     */
    var setImageType: String = "imageUrl"

    override val viewResourceId: Int = R.layout.dialog_support_image
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentConfig = currentOrientation
        val newConfig = newConfig.orientation

        // Only an orientation change rebuilds the dialog; this same instance is passed back for
        // showing, when the activity implements ActivityInteraction.
        if (currentConfig == null || currentConfig != newConfig) {
            currentOrientation = newConfig
            dismiss()
            (activity as? ActivityInteraction)?.requestToShowDialog(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        currentOrientation = resources.configuration.orientation
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onResume() {
        super.onResume()
        updateLayout()
    }

    private fun updateLayout() {
        dialog?.let {
            with(it) {
                val parentWidth = resources.displayMetrics.widthPixels
                // For example, 1080 px of width gives a 972 px dialog.
                val dialogWidth = (parentWidth * DIALOG_WIDTH_RATE).roundToInt()
                window?.let { notNullWindow ->
                    notNullWindow.attributes = notNullWindow.attributes.apply {
                        width = dialogWidth
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }
        dialogView?.let {
            val imageView = it.requireViewById<ImageView>(R.id.dialogSupportImage)
            var count = 0
            // Each onResume registers a new listener with its own counter.
            imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    val imageLayoutParams = imageView.layoutParams
                    val imageConstraintLayoutParams = imageLayoutParams as ConstraintLayout.LayoutParams
                    // Outside portrait the image may use the whole view height minus its margins;
                    // in portrait only the part below the TextView its top is constrained to. E.g.
                    // view from 0 to 1200, margins 16 each, landscape gives 1168.
                    val imageHeight = if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                        it.bottom - it.top - imageConstraintLayoutParams.bottomMargin - imageConstraintLayoutParams.topMargin
                    } else {
                        val itemBottom = it.requireViewById<TextView>(imageConstraintLayoutParams.topToBottom).bottom
                        it.bottom - itemBottom - imageConstraintLayoutParams.bottomMargin - imageConstraintLayoutParams.topMargin
                    }
                    // Only shrinks: a non-positive result or one not below the measured height
                    // leaves the height as is.
                    if (imageHeight > 0 && imageHeight < imageView.measuredHeight) {
                        imageConstraintLayoutParams.height = imageHeight
                        imageView.layoutParams = imageConstraintLayoutParams
                    }
                    // 3回レイアウトされたら監視を終了する
                    count++
                    if (count >= 3) {
                        imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    override fun AlertDialog.Builder.setLayout(): AlertDialog.Builder {
        // Inflated without a parent and kept in dialogView so updateLayout can find its image
        // later.
        dialogView = LayoutInflater.from(this@setLayout.context).inflate(viewResourceId,null)?.apply {

            if (imageUrl.isEmpty()) {
                setImageType = "portraitImageUrl"
                ImageLoader.loadImage(findViewById<ImageView>(R.id.dialogSupportImage), portraitImageUrl)
            } else {
                ImageLoader.loadImage(findViewById<ImageView>(R.id.dialogSupportImage), imageUrl)
            }

            requireViewById<TextView>(R.id.dialogSupportTitle).text = titleText
            requireViewById<TextView>(R.id.dialogSupportMessage).text = messageText
            this@setLayout.setView(this)
        }
        return this
    }

    override fun AlertDialog.Builder.setDescriptions(): AlertDialog.Builder {
        return this
    }

}
