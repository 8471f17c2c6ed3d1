package Y0

/** Firebase datatransport's SynchronizationGuard.CriticalSection under its shrunk name, implemented by the app's merged callbacks. */
interface g_2
