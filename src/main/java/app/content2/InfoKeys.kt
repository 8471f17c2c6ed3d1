package app.content2

import app.state.Resource
import com.calvotor.mage2.generated.model.GetPointResponse

/** The parts of the point answer that the account's live data hand on. */
enum class InfoKeys {
    /** The user's points. */
    TERMS,

    /** The user's tickets. */
    TITLE,

    /** The number of titles the user paid for. */
    EPISODE
}

/** The same state and message, with only the part [key] of the point answer as data. */
fun Resource<*>.forKey(key: InfoKeys): Resource<Any?> {
    val response = data as GetPointResponse?
    val part: Any? = when (key) {
        InfoKeys.TERMS -> response?.point
        InfoKeys.TITLE -> response?.ticket
        InfoKeys.EPISODE -> response?.paidTitleNum
    }
    return Resource(status, part, message)
}
