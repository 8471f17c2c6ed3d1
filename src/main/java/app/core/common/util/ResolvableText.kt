package app.core.common.util

import android.content.Context

/** A text given as a string resource or as a plain string, read with the view's context. */
class ResolvableText private constructor(private val resId: Int, private val text: String?) {
    constructor(resId: Int) : this(resId, null)
    constructor(text: String) : this(0, text)

    fun resolve(context: Context): String = text ?: context.getString(resId)
}
