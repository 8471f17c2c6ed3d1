package O0

/** A Firebase callback interface under its shrunk name, implemented by the app's merged callbacks. */
interface g_2
