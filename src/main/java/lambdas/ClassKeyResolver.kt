package lambdas

import app.viewer3.ValuePickerBinding
import java.util.concurrent.atomic.AtomicInteger

/** Gives a class name not seen before the next id of the registry's counter (kind 3). */
class ClassKeyResolver(private val registry: ValuePickerBinding, private val kind: Int) : (String) -> Any {
    override fun invoke(name: String): Any = (registry.second as AtomicInteger).getAndIncrement()
}
