/*
 * Holds a type code and two untyped slots that serve either as a view binding, with the root
 * layout in first, or as a DAO holder, with the persistent database in first and an insert adapter
 * in second, read through database and insertionAdapter.
 */
package app.viewer3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl

class TriggerRegistrar : ViewBinding {
    val type: Int
    var first: Any? = null
    var second: Any? = null

    /**
     * first stays null here, so getRoot and database throw on an instance built this way.
     */
    constructor() {
        type = 3
    }

    constructor(i: Int, obj1: Any?, obj2: Any?) {
        type = i
        first = obj1
        second = obj2
    }

    constructor(database: PersistentDatabase_Impl) {
        type = 0
        first = database
        second = RoomInsertAdapter(database, 0)
        RoomDeleteStatement(database, 0)
    }

    override fun getRoot(): View = when(type){
        4 -> (first as ConstraintLayout)
        5 -> (first as ConstraintLayout)
        else -> (first as ConstraintLayout)
    }

    // The DAO's database and insertion adapter, under the names its callers use.
    val database: RoomDatabase get() = first as RoomDatabase
    val insertionAdapter: Any? get() = second
}
