package events

/** The name the shrunk code gives the transport library's event. */
typealias Event = com.google.android.datatransport.Event<*>
