package com.facebook

/** Shrunk name of the Facebook SDK's dialog error (description, error code, failing URL). */
typealias h_2 = FacebookDialogException
