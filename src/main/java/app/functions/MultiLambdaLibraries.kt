package app.functions

import D7.E_2
import D7.k0_2
import D7.l0_2
import D7.o0_2
import D7.v0_2
import J7.j_2
import J7.t_2
import M7.S_2
import M7.m_2
import M7.x_2
import app.keys.l_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.name.Name
import y8.O_2
import y8.W_2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * The library cases that the shrinker merged into MultiLambda: kotlin-reflect's function lookup by
 * JVM signature (2), type argument projections (3), annotation strings (4), JVM built-ins'
 * Cloneable class, settings and customizer (10, 11, 12), nested class resolution components (13),
 * type alias constructors (17) and a built-in class's default type (else). The library runs its
 * own; nothing in the app builds these cases, so they stand aside here and stay out of the build.
 */
class MultiLambdaLibraries(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?>
{
    override fun invoke(): Any? {
        when(caseId) {
            // Resolves the single function of the container that matches the JVM signature
            2 -> {
                val function = receiver as E_2

                val container = function.h

                val name = argument as String

                val signature = function.i

                // The name "<init>" takes every member from container.e(); any other name is
                // looked up in the container by that name.
                val functions = (if (name == "<init>") (container.e() as Iterable<*>).toList() else container.j(Name.identifier(name))) as Iterable<*>

                val functionsBySignature = functions.filter { f -> v0_2.c(f as t_2).c() == signature }

                // Both no match and more than one match are errors, so a shared name is resolved
                // only by its JVM signature.
                if (functionsBySignature.size != 1) {
                    // Lists every candidate with that name so the message shows what was compared
                    // against the signature.
                    val functionDetails = functions.joinToString("\n", transform = D7.b_2.j)

                    throw o0_2(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            (if (functionDetails.isEmpty()) " no members found" else "\n" + functionDetails),
                        0
                    )
                }

                return functionsBySignature.single() as t_2
            }
            // Builds the type projections for the arguments of a type
            3 -> {
                val type = receiver as l0_2

                val typeArguments = type.b.r0()
                // A type without arguments returns early and never creates the lazy value below.
                if (typeArguments.isEmpty()) return emptyList<KTypeProjection>()

                // With PUBLICATION the initializer may run on several threads at once, but only
                // the first result is kept and seen by all.
                val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, k0_2(type, 0))

                return (typeArguments as Iterable<*>).mapIndexed { index, item ->
                    val typeProjection = item as O_2
                    // When c() holds, the shared KTypeProjection.STAR is used and no argument type is built.
                    if (typeProjection.c()) {
                        KTypeProjection.STAR
                    } else {
                        // A Java type is only computed when this type has a way to compute one
                        val computeJavaType = if ((argument as Function0<*>?) == null) null else B4.c_2(type, index, parameterizedTypeArguments, 1)
                        val argumentType = l0_2(typeProjection.b(), computeJavaType)
                        // Variance codes map 0 to INVARIANT, 1 to IN and 2 to OUT; any other code
                        // throws.
                        when (h.f_2.c(typeProjection.a())) {
                            0 -> KTypeProjection(KVariance.INVARIANT, argumentType)
                            1 -> KTypeProjection(KVariance.IN, argumentType)
                            2 -> KTypeProjection(KVariance.OUT, argumentType)
                            else -> throw F.a_2(0)
                        }
                    }
                }
            }
            // String form of an annotation: @Name(arguments)
            4 -> {
                // For example, class a.B with entries x=1 and y=2 gives "@a.B(x=1, y=2)", and an
                // empty map gives "@a.B()".
                return buildString {
                    append('@')
                    append((receiver as Class<*>).canonicalName)
                    (argument as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = E7.c_2.d)
                }
            }
            10 -> {
                val settings = receiver as I7.g_2
                val module = settings.a
                val containingDeclaration = settings.b.invoke(module) as j_2
                val supertypes = listOf(module.g.e()) as Collection<*>
                val storageManager = argument as l_2
                val classDescriptor = m_2(containingDeclaration, I7.g_2.g, 4, 2, supertypes, storageManager)
                classDescriptor.r0(I7.a_2(storageManager, classDescriptor), emptySet<Any>(), null)
                return classDescriptor
            }
            11 -> {
                val builtIns = receiver as I7.i_2
                val module = builtIns.k()
                val settingsComputation = A4.f_2(builtIns, 29)
                return I7.n_2(module, argument as l_2, settingsComputation)
            }
            12 -> {
                val customizer = receiver as I7.n_2
                val module = customizer.g().ownerModuleDescriptor
                val classId = I7.g_2.h
                val notFoundModule = customizer.g().ownerModuleDescriptor
                return J7.w_2.f(module, classId, p4.v_2(argument as l_2, notFoundModule)).h()
            }
            // Creates a copy of the resolution components for a nested class
            13 -> {
                val descriptor = receiver as W7.j_2
                val context = descriptor.l
                val components = context.c as V7.b_2
                // The copy keeps the same component values; only the context built around it is
                // new.
                val copiedComponents = V7.b_2(
                    components.a,
                    components.b,
                    components.c,
                    components.d,
                    components.e_3,
                    components.f,
                    components.h,
                    components.i,
                    components.j,
                    components.k,
                    components.l,
                    components.m,
                    components.n,
                    components.o,
                    components.p,
                    components.q,
                    components.r,
                    components.s,
                    components.t,
                    components.u,
                    components.v,
                    components.w
                )
                // The child context shares d and f with the parent context.
                val childContext = p4.f_2(copiedComponents, context.d as TypeParameterResolver, context.f as Lazy<*>)
                val containingDeclaration = descriptor.f_5()
                val outerClass = argument as J7.e
                return W7.j_2(childContext, containingDeclaration, descriptor.j, outerClass)
            }
            // Creates a type alias constructor from the underlying constructor; null without a substitutor
            17 -> {
                val typeAliasConstructor = receiver as S_2
                val storageManager = typeAliasConstructor.G
                val underlyingConstructor = argument as M7.k_2
                val annotations = (underlyingConstructor as A.g_2).annotations
                val underlyingConstructorImpl = argument as M7.w_2
                val kind = underlyingConstructorImpl.kind
                val typeAlias = typeAliasConstructor.H
                val source = typeAlias.c()
                // The copy is built first but returned only when a substitutor exists.
                val copy: M7.w_2 = S_2(storageManager, typeAliasConstructor.H, underlyingConstructor, typeAliasConstructor, annotations, kind, source)
                // Without C0() there is no substitutor, and the method returns null.
                val substitutor = if (typeAlias.C0() == null) null else W_2.d(typeAlias.D0())
                if (substitutor != null) {
                    val dispatchReceiver = underlyingConstructorImpl.m?.b(substitutor)
                    val contextReceivers = underlyingConstructorImpl.d0().map { (it as x_2).b(substitutor) }
                    // Throws NullPointerException if j is null.
                    copy.H0(null, dispatchReceiver, contextReceivers, typeAlias.i(), typeAliasConstructor.z(), typeAliasConstructor.j!!, 1, typeAlias.h)
                    return copy
                }
                return null
            }
            // Default type of a built-in class looked up by its name
            else -> {
                return ((receiver as p4.f_2).c as V7.b_2).o.g.i(
                        (argument as T7.b_2).a
                ).h()
            }
        }
    }
}
