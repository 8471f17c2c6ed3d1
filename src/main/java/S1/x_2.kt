package S1

/** A Material components listener interface under its shrunk name, implemented by the app's merged callbacks. */
interface x_2
