package app.viewer3

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import descriptors.ClassifierDescriptor
import com.calvotor.mage2.model.sqlite.entity.GetViewerResponse2
import holders.ValueHolder
import holders.ValueSource
import java.lang.reflect.Method
import pairs.ParameterizedPair
import projections.ProjectionList

/**
 * The library roles that the shrinker merged into ViewerResponseStore: kotlin-reflect's type
 * parameter projections and possibly-inner types, and the Kotlin runtime's module name lookup
 * (three reflected methods). The libraries run their own; nothing in the app builds these, so
 * they stand aside here and stay out of the build.
 */
public class ViewerResponseStoreLibraries {
  @JvmField
  public val first: Any?

  @JvmField
  public val second: Any?

  @JvmField
  public val third: Any?

  @Suppress("UNCHECKED_CAST")
  public constructor(pairs: List<*>) {
    // Keeps the source list. first and second each receive one entry per pair, at the same index
    // as that pair.
    this.third = pairs
    first = ArrayList<Any?>(pairs.size)
    this.second = ArrayList<Any?>(pairs.size)
    // An empty list leaves both lists empty, and an element that is not a ParameterizedPair throws
    // ClassCastException.
    for (i in 0 until pairs.size) {
      val projections: ArrayList<Any?> = first as ArrayList<Any?>
      val holder: ValueHolder = (pairs[i] as ParameterizedPair).first
      projections.add(ProjectionList(holder.values as List<*>))
      // create is called once per pair, during construction.
      val valueSource: ValueSource = (pairs[i] as ParameterizedPair).second
      (this.second as ArrayList<Any?>).add(valueSource.create())
    }
  }

  public constructor(first: Method?, second: Method?, third: Method?) {
    this.first = first
    this.second = second
    this.third = third
  }

  public constructor(
    classifierDescriptor: ClassifierDescriptor,
    arguments: List<*>,
    outer: ViewerResponseStoreLibraries?,
  ) {
    first = classifierDescriptor
    second = arguments
    this.third = outer
  }

}
