/*
 * Exposes ValueParameterDescriptor's declaresDefaultValue as a reusable one-argument function
 * value.
 */
package app.functions2

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

val DeclaresDefaultValueFunction: Function1<ValueParameterDescriptor, Any?> = ValueParameterDescriptor::declaresDefaultValue
