package com.facebook.internal

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.FacebookException

/**
 * Shrunk name of the web dialog that MultiWebViewClient (type 2) drives: [c] is the redirect URL
 * that ends the dialog, [d] the listener told once ([k]) of the result.
 */
open class P_2(context: Context, @JvmField var c: String) : Dialog(context) {

    /** Told once of the dialog's result: the values of the redirect URL, or an error. */
    fun interface Listener {
        fun a(values: Bundle?, error: FacebookException?)
    }

    @JvmField var d: Listener? = null

    /** Whether the listener has been told. */
    @JvmField var k = false

    /** Whether the dialog has left its window. */
    @JvmField var l = false

    /** Whether the page has finished loading. */
    @JvmField var m = false

    @JvmField var g: ProgressDialog? = null
    @JvmField var i: WebView? = null
    @JvmField var f: ImageView? = null
    @JvmField var h: FrameLayout? = null

    /** The parameters of the redirect URL's query and fragment. */
    fun c(url: String): Bundle {
        val uri = Uri.parse(url)
        val values = Bundle()
        for (part in listOfNotNull(uri.query, uri.fragment)) {
            val params = Uri.parse("?$part")
            for (name in params.queryParameterNames) values.putString(name, params.getQueryParameter(name))
        }
        return values
    }

    /** Tells the listener of the error, once, and closes the dialog. */
    fun e(error: Throwable) {
        val listener = d
        if (listener != null && !k) {
            k = true
            listener.a(null, error as? FacebookException ?: FacebookException(error))
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        l = true
        super.onDetachedFromWindow()
    }
}
