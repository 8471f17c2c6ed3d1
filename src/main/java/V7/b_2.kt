package V7

/**
 * kotlin-reflect's JavaResolverComponents under its shrunk name: the collaborators that resolve
 * Java declarations, held as given (a is the storage manager, o the module).
 */
class b_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e_3: Any?,
    @JvmField val f: Any?,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
    @JvmField val j: Any?,
    @JvmField val k: Any?,
    @JvmField val l: Any?,
    @JvmField val m: Any?,
    @JvmField val n: Any?,
    @JvmField val o: M7.D_2,
    @JvmField val p: Any?,
    @JvmField val q: Any?,
    @JvmField val r: Any?,
    @JvmField val s: Any?,
    @JvmField val t: Any?,
    @JvmField val u: Any?,
    @JvmField val v: Any?,
    @JvmField val w: Any?
)
