package app.purchase

import app.state.LoadState
import app.state.Resource

/**
 * Observes one request of the first agreement: once it has succeeded, its flag is set through
 * FlagSetter (kind 0 terms, 1 privacy policy, any other birth year and month).
 */
class StartupFlagObserver(status: UserAgreementApiStatus, manager: AppStartupManager, kind: Int) : (Any?) -> Unit {
    private val setter = FlagSetter(status, manager, kind)

    override fun invoke(value: Any?) {
        if ((value as Resource<*>?)?.status == LoadState.SUCCESS) {
            setter(Unit)
        }
    }
}
