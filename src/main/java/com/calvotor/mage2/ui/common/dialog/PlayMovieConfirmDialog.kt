/*
 * Confirmation dialog built from an inflated layout that holds a remote image and its own OK and
 * cancel buttons. The layout hook loads the image from the "imageUrl" argument and wires those
 * buttons. The description and button hooks return the builder unchanged, so no AlertDialog
 * buttons are added.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.kodansha.kmanga.R

import app.core.common.util.ImageLoader

class PlayMovieConfirmDialog : ImageDialog() {
    override val viewResourceId: Int
        get() = R.layout.play_movie_confirm_dialog

    override val viewResourceImageId: Int
        get() = R.id.playMovieConfirmImage

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog()
    }

    override fun AlertDialog.Builder.setLayout(): AlertDialog.Builder {
        val layout =
            LayoutInflater.from(this.context).inflate(viewResourceId, null)

        val image: ImageView = layout.requireViewById(viewResourceImageId)
        // A missing argument becomes an empty string, which is still passed to the loader.
        val url: String = arguments?.getString("imageUrl") ?: ""
        ImageLoader.loadImage(image, url)

        this.setView(layout)

        // OK reports RESULT_OK through sendResult, while cancel only dismisses and reports
        // nothing.
        layout.requireViewById<Button>(R.id.okButton).setOnClickListener {
            sendResult(Activity.RESULT_OK)
        }
        layout.requireViewById<Button>(R.id.cancelButton).setOnClickListener {
            dismiss()
        }

        return this
    }

    /**
     * ダイアログを表示
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Any exception from showing is swallowed, so callers get no signal when the dialog does
        // not appear.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // 明示的にthrowしない
        }
    }

    override fun AlertDialog.Builder.setDescriptions(): AlertDialog.Builder {
        return this
    }

    override fun AlertDialog.Builder.setButtons(): AlertDialog.Builder {
        return this
    }
}
