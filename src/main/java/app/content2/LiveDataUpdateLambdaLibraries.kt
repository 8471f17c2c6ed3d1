package app.content2

import app.annotations.AnnotationLoader
import app.descriptor.EnumEntryClassDescriptor
import app.deserialization.DeserializationComponents
import app.deserialized.DeserializedAnnotations
import app.deserialized.DeserializedClass
import app.proto.EnumEntryProto
import app.reflect.names.Identifier
import app.source.SourceElement
import app.storage.LazyValue
import app.viewer3.AccountViewModel as TitleHolder
import kotlin.jvm.internal.Lambda

/**
 * The kotlin-reflect lambda that the shrinker merged into LiveDataUpdateLambda as its branch 26:
 * the lookup of a deserialized enum class's entry descriptor by name (built only by
 * kotlin-reflect's own enum entry table, in AccountViewModelLibraries). kotlin-reflect
 * runs its own; nothing in the app builds this branch, so it stands aside here and stays out of
 * the build.
 */
class LiveDataUpdateLambdaLibraries(
    val switchIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override operator fun invoke(result: Any?): Any? {
        when (this.switchIndex) {
            26 -> {
                val name = result as Identifier
                val holder = this.firstCapture as TitleHolder
                // Returns null when the name has no EnumEntryProto in holder.source. This is the
                // only branch that returns a value other than Unit.
                val entryProto = (holder.source as LinkedHashMap<*, *>)[name] as EnumEntryProto?
                var descriptor: EnumEntryClassDescriptor? = null
                if (entryProto != null) {
                    val classDescriptor = this.secondCapture as DeserializedClass
                    descriptor = EnumEntryClassDescriptor.create(
                        (classDescriptor.context.components as DeserializationComponents).storageManager,
                        classDescriptor,
                        name,
                        holder.store as LazyValue,
                        DeserializedAnnotations(
                            (classDescriptor.context.components as DeserializationComponents).storageManager,
                            AnnotationLoader(21, classDescriptor, entryProto)
                        ),
                        SourceElement.NONE
                    )
                }
                return descriptor
            }
            else -> throw IllegalArgumentException("branch $switchIndex")
        }
    }
}
