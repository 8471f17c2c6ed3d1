package common

import java.util.concurrent.atomic.AtomicInteger

/** Hands out increasing ids from 0, safely across threads. */
class IdCounter {
    val counter = AtomicInteger()
}
