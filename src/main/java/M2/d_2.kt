package M2

import com.google.firebase.encoders.ObjectEncoder

/**
 * Firebase's JSON data encoder configuration under its shrunk name: a the object encoders, b the
 * value encoders, c the fallback encoder, d tells null values are left out.
 */
class d_2(@JvmField val a: Map<*, *>, @JvmField val b: Map<*, *>, @JvmField val c: ObjectEncoder<*>?, @JvmField val d: Boolean)
