package app.dispatch4

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelStoreOwner
import annotations.AnnotationNames
import annotations.TargetAnnotation
import annotations.TargetMapper
import annotations.ValueAnnotation
import app.settings.ProfileFragment
import app.settings.ResetPasswordFragment
import builtins.BuiltinNames
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.facebook.appevents.g_2
import com.kodansha.kmanga.R
import constants.ConstantValue
import constants.EnumValueConstant
import deserialization.Components
import descriptors.LazyLookup
import app.dialog.BaseDialogFragment
import app.dialog.DialogFactory
import episode.ChallengesAction
import episode.ChallengesTask
import episode.ChallengesViewModel
import app.purchase.EpisodeOpenRequest
import app.purchase.ComicViewer
import episode.LocaleProvider
import eventlist.EventListFragment
import app.state.LoadState
import loading.launchTask
import app.reflect.names.Identifier
import app.reflect.names.ClassIdentifier as QualifiedId
import nodes.NodeComposables
import packagescope.PackageScope
import partscopes.PartScope
import app.push.PushPermissionFragment as PreNotificationPermissionDialog
import reader.ReaderFlags
import reflectargs.ArrayArgument
import reflectargs.EnumArgument
import refinement.DefaultRefiner
import reporting.ReportSettings
import reservation.dialog.ReservationDialogArgumentProvider
import resolution.ScopeHolder
import scopes.MemberScope
import app.titledetail2.TitleDetailClickHandler
import app.titledetail2.TitleIdLambda
import app.comic.model.ForceMasterMode
import app.viewmodel.TitleDetailViewModel2
import wrapping.SourceWrapper
import wrapping.WrappedSource

/**
 * Zero-argument function whose result depends on kind. Source must match each branch's cast.
 * Branches returning Unit exist only for their side effects.
 */
@Suppress("UNCHECKED_CAST")
class LazyValueProvider(
    private val source: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = source as ApsInterstitialActivity
                val closeBtn = ImageView(activity)
                closeBtn.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity,
                        2131231394
                    )
                )
                return closeBtn
            }
            // The cast of scopeFactory is unchecked, so a factory with the wrong parameter type
            // fails only when it is invoked.
            1 -> return ((source as ScopeHolder).scopeFactory as (DefaultRefiner) -> MemberScope).invoke(DefaultRefiner)
            2 -> return SourceWrapper(source as WrappedSource)
            3 -> {
                val lookup = source as LazyLookup
                return lookup.container.find(lookup.key).resolve()
            }
            4 -> {
                (source as ReservationDialogArgumentProvider).invoke()
                return Unit
            }
            5 -> return (source as ReaderFlags).lazyEntries.value as List<*>
            6 -> {
                (source as () -> Any?).invoke()
                return Unit
            }
            7 -> {
                (source as TitleDetailViewModel2).loadEpisodes()
                return Unit
            }
            8 -> {
                (source as TitleDetailClickHandler).invoke()
                return Unit
            }
            9 -> {
                (source as TitleDetailClickHandler).invoke()
                return Unit
            }
            10 -> {
                (source as TitleIdLambda).invoke()
                return Unit
            }
            11 -> {
                (source as () -> Any?).invoke()
                return Unit
            }
            // Unchecked generic cast: a non-Boolean state value is not caught here.
            12 -> return (source as State<Boolean>).value
            13 -> {
                (source as TitleDetailClickHandler).invoke()
                return Unit
            }
            14 -> {
                val settings = source as ReportSettings
                // Order: the global level first, then "under-migration:" only when migrationLevel
                // is non-null, then one "@key:level" per override in map order. Example: global
                // "warn", no migration, override x to "ignore" gives ["warn", "@x:ignore"].
                return buildList {
                    add(settings.globalLevel.description)
                    settings.migrationLevel?.let { level ->
                        add("under-migration:" + level.description)
                    }
                    for ((topicKey, level) in settings.levelOverrides) {
                        add("@" + topicKey + ":" + level.description)
                    }
                }.toTypedArray()
            }
            15 -> {
                val viewModel = (source as EventListFragment).viewModel
                // Loads only after initialization and never while a load is running, so repeated
                // calls during a load start no second one.
                if (viewModel.initialized) {
                    if (viewModel.status != LoadState.LOADING) {
                        viewModel.loadEvents()
                    }
                }
                return Unit
            }
            16 -> {
                // A non-enum argument or an entry name missing from kindsByName yields an empty
                // map, never null.
                val argument = (source as TargetAnnotation).argument
                val enumArgument = argument as? EnumArgument
                val kind = if (enumArgument != null) {
                    TargetMapper.kindsByName[Identifier.of(enumArgument.entry.name).asString()]
                } else {
                    null
                }
                val value = if (kind != null) {
                    EnumValueConstant(QualifiedId.topLevel(BuiltinNames.annotationTarget), Identifier.of(kind.name))
                } else {
                    null
                }
                val map = if (value != null) mapOf(AnnotationNames.targetArgumentName to value) else null
                return map ?: emptyMap<Identifier, ConstantValue>()
            }
            17 -> {
                val argument = (source as ValueAnnotation).argument
                // Only array and enum arguments can produce a value. Any other argument, or a null
                // mapKinds result, gives an empty map.
                val value = if (argument is ArrayArgument) {
                    TargetMapper.mapKinds(argument.elements())
                } else if (argument is EnumArgument) {
                    TargetMapper.mapKinds(g_2.q(argument))
                } else {
                    null
                }
                val map = if (value != null) mapOf(AnnotationNames.valueArgumentName to value) else null
                return map ?: emptyMap<Identifier, ConstantValue>()
            }
            18 -> {
                val challengesViewModel = source as ChallengesViewModel
                val action = ChallengesAction(challengesViewModel, 2)
                launchTask(
                    ChallengesTask(action, null),
                    ChallengesAction(challengesViewModel, 0)
                )
                return Unit
            }
            // Index 0 of the configuration's locale list is the highest-priority locale.
            19 -> return (source as LocaleProvider).context.resources.configuration.locales.get(0)
            20 -> {
                val request = source as EpisodeOpenRequest
                val info = request.statusInfo
                ComicViewer.publishViewerEvent(
                    info.titleId,
                    info.episodeId,
                    info.viewingDirection,
                    null,
                    null,
                    ForceMasterMode.FORCE_MASTER,
                    suppressLocked = request.isOfflineViewerPrioritized,
                    origin = request.transitionSource,
                    ignoreMembership = request.updateTitleByAnotherEpisodeViewed,
                )
                return Unit
            }
            21 -> {
                // The result is set before dismissing, so it is posted while the dialog is still
                // attached.
                val bundle = bundleOf("result" to -1)
                val dialog: BaseDialogFragment = source as PreNotificationPermissionDialog
                dialog.setFragmentResult("PreNotificationPermissionDialogDismiss", bundle)
                dialog.dismissDialog()
                return Unit
            }
            22 -> {
                val scope = source as PackageScope
                val list = ArrayList<PartScope>()
                // Fragments for which the factory returns null are skipped. The rest go through
                // NodeComposables.nonEmptyScopes before being returned as an array.
                for (binaryClass in scope.packageFragment.binaryClasses.values) {
                    val components = scope.context.components as Components
                    val partScope = components.partScopeFactory.create(scope.packageFragment, binaryClass)
                    if (partScope != null) {
                        list.add(partScope)
                    }
                }
                return NodeComposables.nonEmptyScopes(list).toTypedArray()
            }
            23 -> return (source as () -> Any?)() as ViewModelStoreOwner
            24 -> return (source as () -> Any?)() as ViewModelStoreOwner
            25 -> return (source as () -> Any?)() as ViewModelStoreOwner
            26 -> return source as ViewModelStoreOwner
            // The source is another provider, and its result must be a ViewModelStoreOwner or the
            // cast throws.
            27 -> return (source as LazyValueProvider)() as ViewModelStoreOwner
            28 -> {
                val dialog = DialogFactory.create(
                    titleResId = R.string.common_dialog_title_profile,
                    messageResId = R.string.profile_dialog_message_saved,
                    requestKey = "request_key_profile_save_dialog"
                )
                (source as ProfileFragment).dialogQueue()?.enqueueDialog(dialog)
                return Unit
            }
            else -> return (source as ResetPasswordFragment)
        }
    }
}
