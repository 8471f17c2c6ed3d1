package J7

/** kotlin-reflect's FunctionDescriptor under its shrunk name: l0 starts a copy builder. */
interface t_2 : c_2 {
    fun isSuspend(): Boolean
    fun l0(): s_2
}
