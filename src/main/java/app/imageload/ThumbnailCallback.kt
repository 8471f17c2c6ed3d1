package app.imageload

import android.graphics.Bitmap

/** Receives a loaded thumbnail: the url it was loaded from and its bitmap. */
typealias ThumbnailCallback = (String, Bitmap) -> Unit
