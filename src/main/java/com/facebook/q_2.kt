package com.facebook

/** Shrunk name of the Facebook SDK's error that wraps a request error. */
typealias q_2 = FacebookServiceException
