/*
 * Turns one argument into a result, chosen by the kind given at construction, with captured
 * holding the state each kind reads. Each branch first casts value and captured to the types its
 * kind expects, so a kind paired with the wrong argument throws ClassCastException instead of
 * returning. Kinds 8 and 18 ignore value, kind 17 tries several sources in turn, and kind 20
 * writes into its argument and returns Unit. Kind 21 and the else branch build new values from
 * what captured holds.
 */
package app.content2

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * The kotlin-reflect lambdas that the shrinker merged into DispatchLambda as its kinds 7, 8, 16 to
 * 18, 20, 21 and every kind above 21 (package fragment and class lookups of the deserializer, type
 * parameter upper bounds, refined intersection types, raw type erasure). kotlin-reflect runs its
 * own; nothing in the app builds these kinds, so they stand aside here and stay out of the build.
 */
class DispatchLambdaLibraries(val captured: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        7 -> {
            (value as J7.y_2).e().q(captured as PrimitiveType)
        }
        // Returns captured itself after the cast, so every call on one instance yields the same
        // object whatever value is.
        8 -> {
            captured as y8.v_2
        }
        16 -> {
            val fqName = value as FqName
            val provider = captured as I7.o_2
            // A null from provider.e is the result as it stands; D0 runs, with provider.c, only on
            // a found value, before that value is returned.
            provider.e(fqName)?.also {
                it.D0(provider.c)
            }
        }
        // run gives the return@run labels a target, so each early exit becomes this branch's
        // value, null or a descriptor, instead of leaving invoke.
        17 -> run {
            val key = value as u8.f_2
            val deserializer = captured as u8.g_2
            val components = deserializer.a
            val classId = key.a
            // Class providers are asked first; the first one that knows the class wins.
            for (factory in components.k) {
                val descriptor = factory.c(classId)
                if (descriptor != null) {
                    return@run descriptor
                }
            }
            // Ids in the set u8.g_2.c give null after the providers have had their turn but before
            // any class data is read.
            if (classId in u8.g_2.c) {
                return@run null
            }
            // Class data carried by the key wins; components.d.c is asked only when key.b is null,
            // and a null from both makes the result null.
            val classData = key.b ?: components.d.c(classId) ?: return@run null
            val outerClassId = classId.f()
            val metadataVersion = classData.c
            val nameResolver = classData.a
            val classProto = classData.b
            // A class without an outer id takes its context from a package fragment. A nested one
            // reuses its outer class's context, found through the same deserializer, so the lookup
            // recurses once per level of nesting.
            val context = if (outerClassId == null) {
                val packageFqName = classId.g()
                val fragment = J7.w_2.i(components.f, packageFqName).firstOrNull { fragment ->
                    fragment !is v8.b_2 || (fragment.y() as w8.n_2).m().contains(classId.i())
                } ?: return@run null
                val typeTable = TypeTable(classProto.G)
                val versionRequirementTable = com.facebook.appevents.i_2.d(classProto.I)
                components.a(fragment, nameResolver, typeTable, versionRequirementTable, metadataVersion, null)
            } else {
                // Nested classes are created through their outer class.
                val outerClass = deserializer.a(outerClassId, null) as? w8.h_2 ?: return@run null
                // The outer class must list this class's classId.i() value, or the nested lookup
                // gives null.
                if (!outerClass.r0().m().contains(classId.i())) {
                    return@run null
                }
                outerClass.n
            }
            w8.h_2(context, classProto, nameResolver, metadataVersion, classData.d)
        }
        18 -> {
            SourceElement.NO_SOURCE
        }
        20 -> {
            val result = value as y8.e
            with(captured as y8.g_2) {
                h()
                var effectiveUpperBounds = result.a
                // When result.a holds no bounds, the value of g() is used alone instead, or an
                // empty list when g() is null.
                if (effectiveUpperBounds.isEmpty()) {
                    effectiveUpperBounds =
                        g()?.let { listOf(it) }
                            ?: emptyList()
                }

                val types = effectiveUpperBounds as? List<y8.v_2>
                    ?: effectiveUpperBounds.toList()
                // The outcome is stored in result.b and the branch hands back Unit, so callers
                // read it from result.
                result.b = k(types)
            }
            Unit
        }
        21 -> {
            val typeComponents = value as z8.f_2
            with(captured as y8.u) {
                val list = b
                // initial turns true once any element of b is mapped, so it ends true exactly when
                // b is not empty.
                var initial = false
                val types = list.map { type ->
                    val convertedType = type.v0(typeComponents)
                    initial = true
                    convertedType
                }
                // Example: with b holding two types, both are converted with typeComponents and a
                // new y8.u carries them together with the converted a; with b empty, f() runs on
                // this unchanged.
                val refined = if (initial) {
                    val convertedBaseType = a?.v0(typeComponents)
                    y8.u(y8.u(types).b).also { it.a = convertedBaseType }
                } else {
                    null
                }
                (refined ?: this).f()
            }
        }
        else -> {
            val value2 = value as y8.N_2
            val typeParameter = value2.a
            val eraser = captured as p4.l_2
            val attributes = value2.b
            val explicitTypeParameters = attributes.f
            // A type parameter already named in attributes.f goes straight to eraser.c, without
            // its bounds being looked at.
            if (explicitTypeParameters != null && explicitTypeParameters.contains(typeParameter.a())) {
                eraser.c(attributes)
            } else {
                val defaultType = typeParameter.h()
                val subtypingRepresentatives = mutableSetOf<J7.Q_2>().apply {
                    com.facebook.appevents.i_2.j(
                        defaultType,
                        defaultType,
                        this,
                        explicitTypeParameters
                    )
                }

                // Each gathered parameter is keyed by its n() value; explicit ones map through
                // y8.Y.k, the rest through O1.e.o with attributes rebuilt by X7.a_2.a from
                // g7.O_2.y of attributes.f and typeParameter, or from g7.O_2.C of typeParameter
                // when attributes.f is null.
                val substitutedArguments =
                    subtypingRepresentatives.associateBy({ it.n() }) { parameter ->
                        if (explicitTypeParameters != null && explicitTypeParameters.contains(parameter)) {
                            y8.Y.k(parameter, attributes)
                        } else {
                            val visited = attributes.f
                            O1.e.o(
                                parameter,
                                attributes,
                                eraser,
                                eraser.d(
                                    parameter,
                                    X7.a_2.a(
                                        attributes, 0, false, if (visited != null) g7.O_2.y(
                                            visited,
                                            typeParameter
                                        ) else g7.O_2.C(typeParameter), null, 47
                                    )
                                )
                            )
                        }
                    }
                val parameterSubstitutor = y8.L_2(substitutedArguments, false)
                val parameterSubstituorMap = y8.W_2(parameterSubstitutor)
                val upperBounds = typeParameter.upperBounds
                val computedUpperBound = eraser.f(
                    parameterSubstituorMap,
                    upperBounds,
                    attributes
                )
                // There are three outcomes: an empty computedUpperBound.b falls back to eraser.c,
                // a k of 1 goes to g7.u.B0, and any other value throws IllegalArgumentException.
                when {
                    computedUpperBound.b.isEmpty() -> {
                        eraser.c(attributes)
                    }
                    computedUpperBound.b.k == 1 -> {
                        g7.u.B0(computedUpperBound)
                    }
                    else -> {
                        throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                    }
                }
            }
        }
    }
}
