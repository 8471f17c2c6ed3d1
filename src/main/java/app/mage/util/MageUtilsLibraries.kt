/*
 * Stateless static helpers, apart from the nullable measurementService field and the abstract
 * measure method. awaitLifecycleStarted suspends a coroutine until a lifecycle reaches STARTED.
 * renderName and renderPath back-quote identifiers that need it. renderFlexibleType folds a lower
 * and an upper type rendering into one string, using isNullableVariant to spot an upper bound that
 * differs only by nullability. getJvmMemberName prefixes a member name with its class's JVM
 * internal name. No helper depends on another having been called first.
 */
package app.mage.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.FilterQuality
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.constants.JvmClassNames
import app.functions2.DescriptorUtils
import app.util2.Measurable
import app.util3.ComposeUtil
import callers.InfoKeys
import com.facebook.appevents.i_2
import com.google.android.gms.measurement.internal.zzab
import common.AppGlobals
import config.TypeMappingConfig
import descriptors.Descriptor
import kotlinx.coroutines.suspendCancellableCoroutine
import lifecycleutil.LifecycleStartObserver
import mapping.JvmMapping
import app.reflect.names.Identifier
import rendering.BaseViewModel
import typemapping.InternalNameComputer
import types.TypeSubstitutor

/**
 * The library helpers that the shrinker merged into MageUtils: kotlin-reflect's argument count
 * check, type substitutor, name and flexible type rendering and JVM member names, the lifecycle
 * library's wait for STARTED, Coil's and Compose's image painter helpers, Firebase measurement's
 * service field and a layout measure. The libraries run their own; nothing in the app calls these,
 * so they stand aside here and stay out of the build.
 */
abstract class MageUtilsLibraries {
    companion object {
        @JvmStatic
        suspend fun awaitLifecycleStarted(lifecycle: Lifecycle) {
            // Returns at once when the lifecycle is already STARTED or RESUMED, so no observer is
            // added.
            if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                return
            }
            // Kept outside the suspend block so that finally can reach the observer registered
            // inside it.
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> {
                    val startObserver = LifecycleStartObserver(it)
                    observer = startObserver
                    lifecycle.addObserver(startObserver)
                }
                return
            } finally {
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        @JvmStatic
        fun checkArgumentCount(callableDescriptor: InfoKeys, args: Array<Any?>) {
            val expectedNumberOfArguments = AppGlobals.expectedArgumentCount(callableDescriptor)
            val actualNumberOfArguments = args.size
            // Sizes must match exactly; for example, 3 arguments to a callable expecting 2 throw,
            // and the message gives both counts.
            if (expectedNumberOfArguments != actualNumberOfArguments) {
                throw IllegalArgumentException("Callable expects $expectedNumberOfArguments arguments, but $actualNumberOfArguments were provided.")
            }
        }

        @JvmStatic
        fun createTypeSubstitutor(
            from: Descriptor,
            to: Descriptor
        ): TypeSubstitutor {
            from.declaredTypeParameters.size
            to.declaredTypeParameters.size

            // Pairs type parameters by position: the n-th parameter of from maps to the n-th of
            // to; zip drops extras from the longer list.
            val typeConstructors = from.declaredTypeParameters.map {
                it.typeConstructor
            }
            val typeProjections = to.declaredTypeParameters.map {
                i_2.a(it.defaultType)
            }

            return TypeSubstitutor(
                typeConstructors.zip(typeProjections).toMap(), false
            )
        }

        /** Coil's painter for [data], loading as it is drawn. */
        @Composable
        @JvmStatic
        fun rememberImagePainter(
            data: Any?,
            placeholder: Painter?,
            onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,
            onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
            contentScale: ContentScale,
            filterQuality: Int
        ): AsyncImagePainter = rememberAsyncImagePainter(
            model = data,
            placeholder = placeholder,
            onLoading = onLoading,
            onSuccess = onSuccess,
            contentScale = contentScale,
            filterQuality = FilterQuality(filterQuality)
        )

        @JvmStatic
        fun throwUnsupportedType(name: String): Nothing {
            val type = name
            val extra = ComposeUtil.concat3(
                "If you wish to display this ",
                type,
                ", use androidx.compose.foundation.Image."
            )
            // Never returns; the message names the type twice, once in the main text and once in
            // the suggestion.
            throw IllegalArgumentException(
                "Unsupported type: " + type + ". " + extra
            )
        }

        @JvmStatic
        fun renderName(identifier: Identifier): String {
            val name = identifier.asString()
            // A name in BaseViewModel.keywords is always back-quoted, whatever its characters.
            if (BaseViewModel.keywords.contains(name)) {
                return "`" + identifier.asString() + "`"
            } else {
                var index = 0
                while (index < name.length) {
                    val current = name[index]
                    // Any character other than a letter, digit or underscore forces quoting:
                    // "foo_1" stays as it is, "my-name" becomes "`my-name`".
                    if (!current.isLetterOrDigit() && current != '_') {
                        return "`" + identifier.asString() + "`"
                    }
                    index += 1
                }
                return identifier.asString()
            }

        }

        @JvmStatic
        fun renderPath(path: List<Identifier>): String {
            // Joins the rendered segments with dots; for example, segments a and "b c" give "a.`b
            // c`".
            val sb = StringBuilder()
            for (name in path) {
                if (sb.isNotEmpty())
                    sb.append(".")
                sb.append(renderName(name))
            }
            return sb.toString()
        }

        @JvmStatic
        fun renderFlexibleType(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            // Without both prefixes there is nothing to fold, so the result is null.
            if (lowerRendered.startsWith(lowerPrefix) &&
                upperRendered.startsWith(upperPrefix)
            ) {

                val lowerInner = lowerRendered.substring(lowerPrefix.length)
                val upperInner = upperRendered.substring(upperPrefix.length)

                // With lower "kotlin.collections.MutableList<String>" and prefix
                // "kotlin.collections.Mutable", upper "kotlin.collections.List<String>" and prefix
                // "kotlin.collections.", and folded prefix "kotlin.collections.(Mutable)", both
                // inners are "List<String>", giving "kotlin.collections.(Mutable)List<String>".
                val foldedInner = foldedPrefix + lowerInner
                if (lowerInner == upperInner)
                    return foldedInner

                if (isNullableVariant(lowerInner, upperInner))
                    // The trailing "!" marks a nullability difference; for example, inners
                    // "List<String>" and "List<String>?" get it.
                    return foldedInner + "!"
            }
            return null
        }

        @JvmStatic
        fun isNullableVariant(lower: String, upper: String): Boolean {
            // Dropping every "?" from upper and comparing catches cases such as "Int" against
            // "Int?".
            if (lower == upper.replace(
                    "?",
                    ""
                )
            ) return true
            // Otherwise upper must be lower plus "?", or lower wrapped in parentheses plus "?";
            // for example, "() -> Unit" matches "(() -> Unit)?".
            if ((!upper.endsWith(
                    "?"
                ) || lower + "?" != upper) && "("+lower+")?" != upper) {
                return false
            }
            return true
        }

        @JvmField
        var measurementService: zzab? = null

        @JvmStatic
        fun getJvmMemberName(
            classDescriptor: Descriptor,
            jvmMemberName: String
        ): String {
            val fqName = DescriptorUtils.getFqNameSafe(classDescriptor).toUnsafe()
            val classId = JvmMapping.mapToJavaClassId(fqName)
            // A class with a mapped Java class ID takes that class's internal name; any other
            // class has its internal name computed with the default config.
            val typeString = if (classId != null) {
                JvmClassNames.byClassId(classId).internalName
            } else {
                InternalNameComputer.computeInternalName(
                    classDescriptor,
                    TypeMappingConfig.DEFAULT
                )
            }

            // Joins with a dot, giving "<internal name>.<member>".
            return typeString + '.' + jvmMemberName
        }
    }

    /**
     * Subclasses implement this; none of the companion helpers calls it.
     */
    abstract fun measure(measurable: Measurable, maxWidth: Float, maxHeight: Float)
}
