package u8

import c8.G_2

/**
 * kotlin-reflect's AnnotationAndConstantLoader under its shrunk name: the annotations of each
 * kind of declaration and the constants of properties, read from metadata.
 */
interface a_2 {
    fun a(container: t_2, proto: G_2, expectedType: y8.v_2): Any?
    fun b(container: t_2, proto: i8.l_2, kind: Int): List<*>
    fun c(container: r_2, proto: c8.t_2): List<*>
    fun d(container: t_2, proto: G_2): List<*>
    fun e(container: t_2, proto: i8.l_2, kind: Int): List<*>
    fun f(container: r_2): ArrayList<*>
    fun g(proto: c8.W_2, nameResolver: e8.f_2): ArrayList<*>
    fun h(container: t_2, proto: G_2): List<*>
    fun i(container: t_2, callableProto: i8.l_2, kind: Int, parameterIndex: Int, parameterProto: c8.Z): List<*>
    fun j(container: t_2, proto: G_2, expectedType: y8.v_2): Any?
    fun k(proto: c8.Q_2, nameResolver: e8.f_2): ArrayList<*>
}
