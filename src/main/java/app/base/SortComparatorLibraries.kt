package app.base

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * The Material library's comparator that the shrinker merged into SortComparator as its last
 * kind (7): MaterialButtonToggleGroup's order of its child buttons. The library runs its own;
 * nothing in the app builds this kind, so it stands aside here and stays out of the build.
 */
class SortComparatorLibraries(@JvmField val delegate: Any, @JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        7 -> {
            val button1 = o1 as MaterialButton
            val button2 = o2 as MaterialButton
            // Unchecked before checked, then unpressed before pressed, then by position in the
            // group.
            button1.isChecked.compareTo(button2.isChecked)
                .takeIf { it != 0 }
                ?: button1.isPressed.compareTo(button2.isPressed)
                    .takeIf { it != 0 }
                ?: (delegate as MaterialButtonToggleGroup).indexOfChild(button1)
                    .compareTo((delegate as MaterialButtonToggleGroup).indexOfChild(button2))
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
