/*
 * Computes reflection-model values on demand for one target, with the kind picking which value: a
 * class's functions plus generated overrides of inherited ones, a wrapped scope's contents, a
 * rewrapped type, a package's top-level class names, the member and classifier names a class
 * offers, a type parameter's annotations, and error types. Each call casts the target to the type
 * its kind expects, and nothing is cached, so every call recomputes its result.
 */
package app.terms

import app.adapters.ComicDetailSection
import app.viewer3.AccountViewModel as TitleHolder
import app.util.CollectionUtils
import app.declarations.CallableMember
import app.declarations.FunctionMember
import app.declarations.PropertyMember
import app.descriptors.SimpleFunction
import app.deserialized.DeserializedClassModel
import app.deserialized.MemberNameScope
import app.deserialized.TypeParameterModel
import app.errors.ErrorKind
import app.errors.ErrorTypes
import app.loaders.ClassFilter
import app.loaders.LoaderComponents
import app.names.NameTable
import app.reflect.names.ClassIdentifier
import app.naming.SimpleName
import app.overrides.OverrideGenerator
import app.packages.PackageModel
import app.resolve.nameOf
import app.scopes.FunctionsScope
import app.scopes.OverrideCollector
import app.scopes.WrappingScope
import app.types.DelegatingType
import app.types.TypeConversions
import app.types.TypeSnapshot
import app.types.TypeSource
import app.types.WrappedType

/**
 * The kotlin-reflect lambdas that the shrinker merged into DispatchLambda as its kinds 2 to 4, 12,
 * 18 to 20 and 25 to 27 (fake overrides, wrapped scopes and types, a package's top-level classes,
 * member and classifier names, type parameter annotations, erased bounds). kotlin-reflect runs its
 * own; they stand aside here, out of the build, and the app's kinds stay in DispatchLambda.
 */
class DispatchLambdaReflect(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * A target of the wrong type for its kind fails its cast with ClassCastException, and an
     * unknown kind throws IllegalArgumentException.
     */
    override fun invoke(): Any? = when (kind) {
        2 -> {
            val scope = target as FunctionsScope
            val declaredFunctions = scope.declaredFunctions()
            val fakeOverrides = ArrayList<FunctionMember>(3)
            val containingClass = scope.containingClass
            // These are the callables of every direct supertype's member scope, keyed by name. For
            // example, two supertypes that each declare "f" give one "f" entry holding both
            // members.
            val inheritedByName = containingClass.typeConstructor.supertypes
                .flatMap { it.memberScope.descriptors() }
                .filterIsInstance<CallableMember>()
                .groupBy { it.name }
            for ((name, members) in inheritedByName) {
                // Members of the same name are resolved separately for functions and for everything else.
                for ((isFunction, sameKind) in members.groupBy { it is FunctionMember }) {
                    // The collector puts the generated overrides into fakeOverrides. Only the
                    // function group is matched against the class's own functions of that name, so
                    // properties never meet declared functions.
                    OverrideGenerator.instance.generateOverrides(
                        name,
                        sameKind,
                        if (isFunction) declaredFunctions.filter { it.name == name } else emptyList(),
                        containingClass,
                        OverrideCollector(fakeOverrides, scope),
                    )
                }
            }
            // The compacted generated overrides come first, followed by the functions the class
            // declares.
            CollectionUtils.compact(fakeOverrides) + declaredFunctions
        }
        3 -> {
            val scope = target as WrappingScope
            scope.wrapAll(scope.inner.descriptors())
        }
        4 -> {
            val unwrapped = (target as WrappedType).unwrap()
            WrappedType(unwrapped)
        }
        // Keeps only classes directly under the package root, not nested ones, and leaves out
        // those in ClassFilter.excluded. It then gives their short names in the map's key order.
        12 -> ((target as PackageModel).classIndex.classesById as LinkedHashMap<ClassIdentifier, *>).keys
            .filter { it.relativeName.parent().isRoot() && !ClassFilter.excluded.contains(it) }
            .map { it.shortName() }
        18 -> {
            val holder = target as TitleHolder
            // A single set gathers the names from the supertypes and from the class's own proto,
            // so a name found in both appears once.
            val names = HashSet<SimpleName>()
            val owner = holder.owner as DeserializedClassModel
            for (supertype in owner.typeConstructor.supertypes) {
                for (declaration in supertype.memberScope.descriptors()) {
                    if (declaration is SimpleFunction || declaration is PropertyMember) {
                        names.add(declaration.name)
                    }
                }
            }
            val classProto = owner.classProto
            // Both mapTo calls add to names and return that same set, so the result is the set of
            // every collected name.
            classProto.functionList.mapTo(names) { nameOf(owner.context.nameTable as NameTable, it.name) } +
                classProto.propertyList.mapTo(names) { nameOf(owner.context.nameTable as NameTable, it.name) }
        }
        19 -> {
            val scope = target as MemberNameScope
            val extraNames = scope.extraClassifierNames()
            // When there are no extra classifier names, the whole result is null rather than just
            // the other names.
            if (extraNames == null) null else scope.classNames() + scope.impl.typeAliases.keys + extraNames
        }
        20 -> {
            val parameter = target as TypeParameterModel
            // The annotations are read from the parameter's proto, with the context's name table
            // used to resolve names, and copied into a list.
            val context = parameter.context
            (context.components as LoaderComponents).annotationLoader
                .loadTypeParameterAnnotations(parameter.proto, context.nameTable as NameTable)
                .toList()
        }
        25 -> TypeSnapshot((target as DelegatingType).delegate())
        26 -> TypeConversions.convert((target as TypeSource).type)
        // Builds the error type for an erased bound that cannot be computed, labelled with the
        // target's toString.
        27 -> ErrorTypes.errorType(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (target as ComicDetailSection).toString())
        else -> throw IllegalArgumentException("kind $kind")
    }
}
