/*
 * Declares a visitor with one method per descriptor kind; each takes the descriptor and a
 * caller-supplied data value and returns any result.
 */
package J7

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

/** kotlin-reflect's DeclarationDescriptorVisitor under its shrunk name: one visit per descriptor kind. */
interface l_2 : a_2 {
    /**
     * Every descriptor parameter is nullable except the L_2 of e, which must be non-null.
     */
    fun A(descriptor: ValueParameterDescriptor?, data: Any?): Any?
    fun B(descriptor: M7.N_2?, data: Any?): Any?
    fun C(descriptor: M7.k_2?, data: Any?): Any?
    fun G(descriptor: M7.D_2?, data: Any?): Any?
    fun e(descriptor: M7.L_2, data: Any?): Any?
    fun f(descriptor: M7.x_2?, data: Any?): Any?
    fun i(descriptor: M7.B_2?, data: Any?): Any?
    fun k(descriptor: M7.z_2?, data: Any?): Any?
    fun o(descriptor: t_2?, data: Any?): Any?
    fun r(descriptor: M7.F_2?, data: Any?): Any?
    fun s(descriptor: w8.r_2?, data: Any?): Any?
    fun v(descriptor: M7.M_2?, data: Any?): Any?
    fun w(descriptor: M7.j_2?, data: Any?): Any?
}
