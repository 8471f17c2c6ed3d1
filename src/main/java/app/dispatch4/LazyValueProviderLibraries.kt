/*
 * Produces one lazily computed value per call, chosen by kind: a close-button image view for an
 * interstitial activity, a member scope, a wrapped source, a resolved lookup, report-level
 * description strings, annotation argument maps or package part scopes. Each branch casts source
 * to the type its kind expects, so a mismatched kind and source fails with ClassCastException. The
 * object keeps no state between calls, so every invoke builds its value anew.
 */
package app.dispatch4

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import annotations.AnnotationNames
import annotations.TargetAnnotation
import annotations.TargetMapper
import annotations.ValueAnnotation
import builtins.BuiltinNames
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import constants.ConstantValue
import constants.EnumValueConstant
import deserialization.Components
import descriptors.LazyLookup
import app.reflect.names.Identifier
import app.reflect.names.ClassIdentifier as QualifiedId
import nodes.NodeComposables
import packagescope.PackageScope
import partscopes.PartScope
import reader.ReaderFlags
import reflectargs.ArrayArgument
import reflectargs.EnumArgument
import refinement.DefaultRefiner
import reporting.ReportSettings
import resolution.ScopeHolder
import scopes.MemberScope
import wrapping.SourceWrapper
import wrapping.WrappedSource

/**
 * The library cases that the shrinker merged into LazyValueProvider: the Amazon APS SDK's
 * interstitial close button (0) and kotlin-reflect's lazy values (1, 2, 3, 5, 14, 16, 17, 22: member
 * scopes, wrapped sources, lazy lookups, entries, Jsr305 report settings, Target and Retention
 * annotation arguments, package part scopes). The libraries run their own; nothing in the app
 * builds these kinds, so they stand aside here and stay out of the build.
 */
@Suppress("UNCHECKED_CAST")
class LazyValueProviderLibraries(
    private val source: Any,
    private val kind: Int,
) : () -> Any? {

    /**
     * The return type depends on kind, so each caller must cast the result to what its kind
     * yields.
     */
    override fun invoke(): Any? {
        when (kind) {
            // A new ImageView is built on every call; AppCompatResources loads the drawable, which
            // also lets vector drawables load on older platform versions.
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
            // The factory is cast unchecked, so a factory of another shape only fails when it is
            // invoked here.
            1 -> return ((source as ScopeHolder).scopeFactory as (DefaultRefiner) -> MemberScope).invoke(DefaultRefiner)
            2 -> return SourceWrapper(source as WrappedSource)
            3 -> {
                val lookup = source as LazyLookup
                // The key is first looked up in the container, and then the found entry is
                // resolved.
                return lookup.container.find(lookup.key).resolve()
            }
            5 -> return (source as ReaderFlags).lazyEntries.value as List<*>
            14 -> {
                val settings = source as ReportSettings
                // The order is fixed: the global level first, then the optional migration level,
                // then one "@key:description" entry per override. For example, global "warn",
                // migration "strict" and override foo→"ignore" give ["warn",
                // "under-migration:strict", "@foo:ignore"].
                return buildList {
                    add(settings.globalLevel.description)
                    settings.migrationLevel?.let { level ->
                        add("under-migration:" + level.description)
                    }
                    // Override entries follow the iteration order of the levelOverrides map.
                    for ((topicKey, level) in settings.levelOverrides) {
                        add("@" + topicKey + ":" + level.description)
                    }
                }.toTypedArray()
            }
            16 -> {
                val argument = (source as TargetAnnotation).argument
                val enumArgument = argument as? EnumArgument
                // Only an enum argument is mapped; an entry name missing from kindsByName gives
                // null, as does any other argument type.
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
                // An empty map is returned rather than null, so callers always get a map, even
                // when no target could be mapped.
                return map ?: emptyMap<Identifier, ConstantValue>()
            }
            17 -> {
                val argument = (source as ValueAnnotation).argument
                // An array argument is mapped element by element, and a single enum argument is
                // wrapped in a one-item list; any other argument gives an empty map.
                val value = if (argument is ArrayArgument) {
                    TargetMapper.mapKinds(argument.elements())
                } else if (argument is EnumArgument) {
                    TargetMapper.mapKinds(listOf(argument))
                } else {
                    null
                }
                val map = if (value != null) mapOf(AnnotationNames.valueArgumentName to value) else null
                return map ?: emptyMap<Identifier, ConstantValue>()
            }
            22 -> {
                val scope = source as PackageScope
                val list = ArrayList<PartScope>()
                // One part scope is requested per binary class of the fragment, and null results
                // are skipped.
                for (binaryClass in scope.packageFragment.binaryClasses.values) {
                    val components = scope.context.components as Components
                    val partScope = components.partScopeFactory.create(scope.packageFragment, binaryClass)
                    if (partScope != null) {
                        list.add(partScope)
                    }
                }
                return NodeComposables.nonEmptyScopes(list).toTypedArray()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
