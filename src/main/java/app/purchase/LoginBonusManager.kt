package app.purchase

import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.generated.model.Loginbonus

/**
 * The login bonuses of the current top-screen visit: the loaded bonuses by id, the ids the
 * activity queues one dialog each for, the ids the user took with the OK button, and how many of
 * those dialogs have been dismissed; when all are, dismissedLiveData turns true.
 */
object LoginBonusManager {

    @JvmField
    val loginBonusMap = HashMap<Int, Loginbonus>()

    @JvmField
    val loginBonusIds = MutableLiveData<List<Int>?>()

    @JvmField
    val receivedIds = ArrayList<Int>()

    @JvmField
    var dismissCount = 0

    @JvmField
    val dismissedLiveData = MutableLiveData<Boolean>()
}
