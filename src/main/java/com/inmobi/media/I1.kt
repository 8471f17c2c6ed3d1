/*
 * Lets a J1_2 be called as a function, returning target.f().
 */
package com.inmobi.media

public final class I1(private val target: J1_2) : Function0<Any?> {

    override fun invoke(): Any? {
        return target.f()
    }
}
