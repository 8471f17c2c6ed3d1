package U0

/** Firebase datatransport's LogEventDropped.Reason under its shrunk name (its constant names as the library spells them). */
enum class c_2 { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
