package reservation.dialog

import com.calvotor.mage2.app.MageApplication

/**
 * Kinds 3 and 4 read the notifier on each invoke; any kind above 3 returns settingsState.
 */
enum class ReservationSettingsLambda(
    private val kind: Int
) : Function0<Any> {
    noOp(0),
    emptyCallback(1),
    emptyAction(2),
    reservationState(3),
    settingsState(4);

    // Kinds 0 to 2 do nothing; the others read from the application's notifier.
    override fun invoke(): Any = when (kind) {
        0, 1, 2 -> Unit
        3 -> MageApplication.getInstance().notifier.reservationState
        else -> MageApplication.getInstance().notifier.settingsState
    }
}
