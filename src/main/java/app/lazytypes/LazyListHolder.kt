package app.lazytypes

/**
 * A list that is made only when it is asked for: DispatchLambda's last kind returns what
 * [producer] makes, or null while there is no producer.
 */
class LazyListHolder(@JvmField var producer: (() -> List<*>?)? = null)
