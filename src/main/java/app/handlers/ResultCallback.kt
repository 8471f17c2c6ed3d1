package app.handlers

/** Marks the main screen's handlers of dialog results (see app.base.MainActivityResultListener). */
interface ResultCallback
