package app.imageload

import java.util.Random

/** A repeatable sequence of numbers: setting the same [seed] gives the same numbers again. */
class SeededRandom {
    private var random = Random(0)

    var seed: Int = 0
        set(value) {
            field = value
            random = Random(value.toLong())
        }

    fun nextLong(): Long = random.nextLong()
}
