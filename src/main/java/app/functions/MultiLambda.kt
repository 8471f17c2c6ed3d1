package app.functions

import A7.B_2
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
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.fragment.app.Fragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Genre
import com.calvotor.mage2.generated.model.Minigame
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.top.views.TopBonusEpisodeLayout
import app.ui.titledetail.EpisodeListAdapter as EpisodeList
import app.top.TopFragment as HomeFragment
import app.comic.model.ViewedTitleEntity as TitleItem
import kotlin.jvm.internal.Lambda
import scroll.GridScrollJob
import scroll.ScrollJob
import app.search2.TitleListAdapter as TitleList
import app.imageload.DateUtility
import app.keys.l_2
import y8.O_2
import y8.W_2

/**
 * A no-argument function whose behaviour is selected by [caseId]; most cases hand [argument] to [receiver].
 */
class MultiLambda(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?>
{
    /**
     * Fixes caseId to 15, which hands data to callback.
     */
    constructor(callback: (ComicReservationDialogData) -> Unit, data: ComicReservationDialogData) : this(15, callback, data)

    /**
     * Fixes caseId to 18, which passes the genre's id and name to callback rather than the genre
     * itself.
     */
    constructor(callback: (Int?, String?) -> Unit, genre: Genre) : this(18, callback, genre)

    /**
     * Each case casts receiver and argument to the types it expects, so a mismatched pair throws
     * ClassCastException. Callback cases return Unit; the others return the value they build, and
     * case 17 may return null.
     */
    override fun invoke(): Any? {
        when(caseId) {
            0 -> {
                (receiver as (TitleItem) -> Unit)(argument as TitleItem)
                return Unit
            }
            1 -> {
                (receiver as (TitleItem) -> Unit)(argument as TitleItem)
                return Unit
            }
            // Resolves the single function of the container that matches the JVM signature
            2 -> {
                val function = receiver as E_2

                val container = function.h

                val name = argument as String

                val signature = function.i

                // The name "<init>" takes every member from container.e(); any other name is
                // looked up in the container by that name.
                val functions = (if (name == "<init>") (container.e() as Iterable<*>).toList() else container.j(h8.f_2.e(name))) as Iterable<*>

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
                if (typeArguments.isEmpty()) return emptyList<B_2>()

                // With PUBLICATION the initializer may run on several threads at once, but only
                // the first result is kept and seen by all.
                val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, k0_2(type, 0))

                return (typeArguments as Iterable<*>).mapIndexed { index, item ->
                    val typeProjection = item as O_2
                    // When c() holds, the shared B_2.c is used and no argument type is built.
                    if (typeProjection.c()) {
                        B_2.STAR
                    } else {
                        // A Java type is only computed when this type has a way to compute one
                        val computeJavaType = if ((argument as Function0<*>?) == null) null else B4.c_2(type, index, parameterizedTypeArguments, 1)
                        val argumentType = l0_2(typeProjection.b(), computeJavaType)
                        // Variance codes map 0 to INVARIANT, 1 to IN and 2 to OUT; any other code
                        // throws.
                        when (h.f_2.c(typeProjection.a())) {
                            0 -> B_2(A7.C_2.INVARIANT, argumentType)
                            1 -> B_2(A7.C_2.IN, argumentType)
                            2 -> B_2(A7.C_2.OUT, argumentType)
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
            5 -> {
                val obj = argument as EventInfo
                (receiver as (Any?, Any?) -> Any?).invoke(obj.eventId, obj.paidPoint)
                return Unit
            }
            6 -> {
                (receiver as (Any?) -> Any?).invoke((argument as TitleItem).title.titleId)
                return Unit
            }
            7 -> {
                val activity = receiver as MainActivity
                // Navigation is reset before HomeFragment is shown, and a link is handled only
                // after Home is showing.
                activity.resetNavigation(true)
                activity.showFragment(HomeFragment(), true)
                val uri = argument as Uri?
                if (uri != null) {
                    com.facebook.appevents.g_2.o().eventTracker.handleUri(activity, uri)
                    // The pending link is cleared only when a uri was handled.
                    activity.stateHolder.pendingUri = null
                }
                return Unit
            }
            8 -> {
                val block = argument as Block
                // An empty gridList throws IndexOutOfBoundsException here.
                val grid = block.gridList[0]
                (receiver as (Any?, Any?) -> Any?).invoke(block, grid)
                return Unit
            }
            // Opens the support page for this user
            9 -> {
                val application: MageApplication = com.facebook.appevents.g_2.o()
                val fragment: Fragment = receiver as Fragment
                val context = fragment.requireContext()

                // Both the support id resource and the current user's id go into the URL together
                // with the argument.
                val tags = fragment.resources.getString(R.string.common_support_id)
                val customParams = com.facebook.appevents.g_2.o().notifier.account.userId()

                val analytics = argument as String
                application.eventTracker.openUrl(context, DateUtility.replaceQueryParameter(analytics, tags, customParams))

                return Unit
            }
            10 -> {
                val settings = receiver as I7.g_2
                val module = settings.a
                val containingDeclaration = settings.b.invoke(module) as j_2
                val supertypes = com.facebook.appevents.g_2.q(module.g.e()) as Collection<*>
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
                val module = customizer.g().a
                val classId = I7.g_2.h
                val notFoundModule = customizer.g().a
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
                val childContext = p4.f_2(copiedComponents, context.d as V7.g_2, context.f as Lazy<*>)
                val containingDeclaration = descriptor.f_5()
                val outerClass = argument as J7.e
                return W7.j_2(childContext, containingDeclaration, descriptor.j, outerClass)
            }
            14 -> {
                val mapper = (receiver as TitleList).onTitleClick

                // With no click handler set, the click is ignored.
                mapper?.invoke(argument as Title)
                return Unit
            }
            15 -> {
                (receiver as (ComicReservationDialogData) -> Unit)(argument as ComicReservationDialogData)
                return Unit
            }
            16 -> {
                (receiver as (ComicReservationDialogData) -> Unit)(argument as ComicReservationDialogData)
                return Unit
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
            18 -> {
                val genre = argument as Genre
                (receiver as (Int?, String?) -> Unit)(genre.genreId, genre.genreName)
                return Unit
            }
            // Cases 19 and 21 behave the same.
            19, 21 -> {
                (receiver as (Title) -> Unit)(argument as Title)
                return Unit
            }
            20 -> {
                (receiver as (EventInfo) -> Unit)(argument as EventInfo)
                return Unit
            }
            22 -> {
                (receiver as (ComicDetail) -> Unit)(argument as ComicDetail)
                return Unit
            }
            23 -> {
                (receiver as (Episode) -> Unit)(argument as Episode)
                return Unit
            }
            24 -> {
                (receiver as ((String) -> Unit)?)?.invoke(argument as String)
                return Unit
            }
            25 -> {
                (receiver as EpisodeList).episodeListener?.invoke(argument as Episode)
                return Unit
            }
            26 -> {
                val result = GridScrollJob(argument as LazyGridState, null)
                // Cases 26 and 27 differ only in the scroll job: a grid state here, a plain scroll
                // state in case 27.
                O8.E_2.y(receiver as T8.e, null, 0, result, 3)
                return Unit
            }
            27 -> {
                val state = argument as ScrollState
                val result = ScrollJob(state, null)
                O8.E_2.y(receiver as T8.e, null, 0, result, 3)
                return Unit
            }
            28 -> {
                // Only IndexOutOfBoundsException is caught and logged; any other exception still
                // reaches the caller.
                try {
                    (receiver as TopBonusEpisodeLayout).onShowDialogImage?.invoke((argument as Minigame).dialogImageUrl)
                }
                catch (e: IndexOutOfBoundsException) {
                    Log.e("TopBonusEpisodeLayout", e.message.toString(), e)
                }

                return Unit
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
