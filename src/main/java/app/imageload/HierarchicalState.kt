/*
 * Models a hierarchical state machine in which each state has a fixed parent and all states share
 * one StateMachine holding current, running and transitioning. dispatchEvent binds that
 * StateMachine and runs lifecycle hooks for negative codes, or passes other codes up the parent
 * chain until a handleEvent returns true. transitionTo and resetToInitial act only while running
 * is set and no transition is under way, so they work from inside a dispatch. stateMachine is
 * lateinit, so dispatchEvent must reach a state before either method is called on it.
 */
package app.imageload

abstract class HierarchicalState {

    /**
     * Null only for a top-level state; handling and exits walk this chain.
     */
    protected val parent: HierarchicalState?

    constructor(parent: HierarchicalState) {
        this.parent = parent
    }

    constructor() {
        parent = null
    }

    protected lateinit var stateMachine: StateMachine

    /**
     * Called when a state is entered.
     */
    protected open fun onEnter() {}

    /**
     * Called when a state is exited.
     */
    protected open fun onExit() {}
    protected open fun onReset() {}

    /**
     * Called to process an event.
     *
     * @return Whether or not this event was handled by this [HierarchicalState].
     */
    protected abstract fun handleEvent(event: Int, arg: Any?): Boolean

    /**
     * Code -3 runs no hook, -2 runs onExit and -1 runs onEnter; the final -1 enters the target.
     */
    fun transitionTo(state: HierarchicalState) {
        // Blocks nested transitions and calls made outside a dispatch.
        if (stateMachine.transitioning || !stateMachine.running) {
            return
        }
        stateMachine.transitioning = true
        var from = stateMachine.current as HierarchicalState?
        while (from != null && from !== this && from.parent != null) {
            from.dispatchEvent(stateMachine, -3, null)
            from = from.parent
        }
        // A self-transition exits and then re-enters this state.
        if (state === this) {
            dispatchEvent(stateMachine, -3, null)
            dispatchEvent(stateMachine, -2, null)
        } else {
            var ancestor: HierarchicalState? = this
            while (true) {
                // The target isn't an ancestor of this state. E.g. with root R, children A and B,
                // and A1 under A, going from A1 to B finds R, exits B, then enters B.
                if (ancestor == null) {
                    // nearest ancestor of this state that is also an ancestor of the target
                    var nearAncestor: HierarchicalState? = this
                    search@ while (nearAncestor != null) {
                        var transitionTo: HierarchicalState? = state
                        while (transitionTo != null) {
                            if (nearAncestor === transitionTo) {
                                break@search
                            }
                            transitionTo = transitionTo.parent
                        }
                        nearAncestor = nearAncestor.parent
                    }
                    while (from !== nearAncestor) {
                        from?.dispatchEvent(stateMachine, -3, null)
                        from = from?.parent
                    }
                    // Runs onExit on the target's chain below the common ancestor, outermost
                    // first.
                    exitUpTo(nearAncestor, state)
                    break
                }
                // The target is an ancestor: it is exited, then re-entered at the end.
                if (ancestor === state) {
                    while (from !== state) {
                        from?.dispatchEvent(stateMachine, -3, null)
                        from = from?.parent
                    }
                    state.dispatchEvent(stateMachine, -3, null)
                    state.dispatchEvent(stateMachine, -2, null)
                    break
                }
                ancestor = ancestor.parent
            }
        }
        stateMachine.transitioning = false
        // Current is set before onEnter, so that hook sees the new state.
        stateMachine.current = state
        state.dispatchEvent(stateMachine, -1, null)
    }

    fun dispatchEvent(dialogQueue: StateMachine, event: Int, arg: Any?) {
        stateMachine = dialogQueue
        stateMachine.running = true
        // negative codes are lifecycle events, all others are passed up the parent chain
        when (event) {
            -4 -> onReset()
            -3 -> {}
            -2 -> onExit()
            -1 -> onEnter()
            else -> {
                // Stops at the first state whose handleEvent returns true; if none does, the event
                // is dropped.
                var state: HierarchicalState? = this
                while (state != null) {
                    if (state.handleEvent(event, arg)) {
                        break
                    }
                    state = state.parent
                }
            }
        }
        stateMachine.running = false
    }

    /**
     * Same guards as transitionTo.
     */
    fun resetToInitial() {
        if (stateMachine.transitioning || !stateMachine.running) {
            return
        }
        stateMachine.transitioning = true
        var from = stateMachine.current as HierarchicalState?
        while (from != null && from !== this && from.parent != null) {
            from.dispatchEvent(stateMachine, -3, null)
            from = from.parent
        }
        dispatchEvent(stateMachine, -3, null)
        stateMachine.transitioning = false
        // The parent, or ROOT_STATE for a top-level state, becomes current and gets onReset rather
        // than onEnter.
        stateMachine.current = parent ?: ROOT_STATE
        (stateMachine.current as HierarchicalState).dispatchEvent(stateMachine, -4, null)
    }

    /**
     * Recurses up to commonParent first, so exits run from the outermost state down to state;
     * commonParent must be null or on state's parent chain.
     */
    private fun exitUpTo(commonParent: HierarchicalState?, state: HierarchicalState?) {
        if (commonParent === state) {
            return
        }
        exitUpTo(commonParent, state?.parent)
        state?.dispatchEvent(stateMachine, -2, null)
    }

    companion object {
        val ROOT_STATE: HierarchicalState = RootState(0)
    }
}
