/*
 * Exposes MemberDeserializer.loadFunction as a function reference value.
 */
package app.deserialize

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

val LoadFunctionReference = MemberDeserializer::loadFunction
