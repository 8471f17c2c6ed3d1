package app.imageload

/**
 * Holds the current state of a [HierarchicalState] machine (the startup states of
 * AppStartupManager) and the flags that guard a dispatch and a transition. It starts in [initial];
 * nothing enters that state until an enter event (-1) is dispatched to it.
 */
class StateMachine(initial: HierarchicalState) {
    var current: Any? = initial
    var running = false
    var transitioning = false
    var isDisposed = false
}
