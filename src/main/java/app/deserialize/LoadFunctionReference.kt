package app.deserialize

import org.jetbrains.kotlin.serialization.deserialization.MemberDeserializer

/**
 * Unbound reference, so callers pass the MemberDeserializer receiver as the first argument.
 */
val LoadFunctionReference = MemberDeserializer::loadFunction
