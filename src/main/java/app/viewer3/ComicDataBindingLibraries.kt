/*
 * Serves as a network response callback, or as the reader of a calendar style from the theme,
 * depending on the constructor. The callback constructors store three untyped values, and
 * onResponseReceived casts them back and forwards the status code, error and body with them. The
 * Context constructor fills the same three fields from resource ids in the style.
 */
package app.viewer3

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Paint
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import app.common.ViewBindingSource
import app.content.MediaItemBuilder
import app.coroutines.ContinuationWrapper
import com.calvotor.mage2.model.sqlite.entity.EpisodeItem
import app.logging.AppLog
import app.material.AttributeResolver
import app.material.ResourceUtils
import app.purchase.BillingManager
import app.styleable.Styleables
import com.google.android.gms.measurement.internal.zznv
import com.google.android.gms.measurement.internal.zzoj
import com.google.android.material.datepicker.k_2
import com.calvotor.mage2.R
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl
import java.io.IOException

/**
 * The library roles that the shrinker merged into ComicDataBinding: Play Services measurement's
 * network response callback (on package-private zznv and zzoj) and the Material date picker's
 * calendar style. The libraries run their own; nothing in the app builds these, so they stand
 * aside here and stay out of the build.
 */
class ComicDataBindingLibraries : ViewBindingSource {
    /**
     * The meaning of each field depends on the constructor; onResponseReceived expects the layout
     * the zznv constructor produces.
     */
    val listener: Any?
    val database: Any?
    val viewedComicDao: Any?

    constructor(database: Any?, viewedComicDao: Any?, listener: Any?) {
        this.database = database
        this.viewedComicDao = viewedComicDao
        this.listener = listener
    }

    /**
     * Reorders its arguments so that listener holds the measurement object, database the url and
     * viewedComicDao the callback.
     */
    constructor(measurement: zznv?, url: String?, callback: zzoj?) : this(url, callback, measurement)

    constructor(context: Context) {
        // The style's resource id is looked up from the theme before its attributes are read.
        val materialCalendarStyle: TypedArray = context.obtainStyledAttributes(
            AttributeResolver.resolveTypedValue(context, R.attr.materialCalendarStyle, k_2::class.java.canonicalName)
                .data,
            Styleables.materialCalendar
        )

        // An attribute missing from the style yields resource id 0, which is passed on unchanged.
        MediaItemBuilder.create(materialCalendarStyle.getResourceId(3, 0), context)
        listener = MediaItemBuilder.create(materialCalendarStyle.getResourceId(1, 0), context)
        MediaItemBuilder.create(materialCalendarStyle.getResourceId(2, 0), context)
        MediaItemBuilder.create(materialCalendarStyle.getResourceId(4, 0), context)
        val color: ColorStateList = ResourceUtils.getColorStateList(
            context, materialCalendarStyle, 6
        )
        database = MediaItemBuilder.create(materialCalendarStyle.getResourceId(8, 0), context)
        MediaItemBuilder.create(materialCalendarStyle.getResourceId(7, 0), context)
        viewedComicDao = MediaItemBuilder.create(materialCalendarStyle.getResourceId(9, 0), context)

        val paint: Paint = Paint()
        paint.color = color.defaultColor

        // Returns the TypedArray to the system; it must not be read after this line.
        materialCalendarStyle.recycle()
    }

    override fun onResponseReceived(url: String?, statusCode: Int, e: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (listener as zznv).q(database as String?, statusCode, e, body, (viewedComicDao as zzoj?))
    }

}
