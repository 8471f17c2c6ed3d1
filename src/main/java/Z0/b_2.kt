package Z0

/** Firebase datatransport's scheduling callback interface under its shrunk name, implemented by the app's merged callbacks. */
interface b_2
