/*
 * Resolves one lookup per call, chosen by the kind passed in at construction, with target and
 * extra as the inputs that kind needs and the invoke argument as the key. Kind 7 cancels a pending
 * resume task on a Handler dispatcher. Kinds 12 to 14 resolve a member or class by name: a method
 * search, a nested class lookup, and a top-level class lookup in a package fragment. Kind 15 picks
 * a qualifier set by index, and kind 16 decides whether an annotation applies to a type. The
 * instance keeps no state between calls, so one instance can be invoked repeatedly.
 */
package app.callback2

import app.coroutines.ResumeTask
import app.coroutines.android.HandlerDispatcher
import app.reflect.annotations.AnnotationEntry
import app.reflect.builtins.BuiltInNames
import app.reflect.builtins.BuiltInTypes
import app.reflect.context.ResolverComponents
import app.reflect.descriptors.ComposedSource
import app.reflect.descriptors.SyntheticMember
import app.reflect.java.McpToolAnnotations
import app.reflect.java.ReflectClassIds
import app.reflect.java.ReflectJavaClass
import app.reflect.javascope.ComicRepository
import app.reflect.javascope.ComicViewerBindingSource
import app.reflect.javascope.ComicViewerRequest
import app.purchase.FlagSetter
import app.reflect.javascope.MemberScopeFunction
import app.reflect.javascope.NoneRepository
import app.reflect.javascope.TypeParameterUsage
import app.viewer3.ValuePickerBinding
import app.reflect.javascope.Wrapper
import app.reflect.kinds.HeaderKind
import app.reflect.lazy.Comparisons
import app.reflect.loading.ReflectClassReader
import app.reflect.lookup.Unit2
import app.reflect.metadata.MetadataVersion
import app.reflect.model.ClassDeclaration
import app.reflect.names.ClassIdentifier
import app.reflect.names.Identifier
import app.reflect.qualifiers.QualifierContext
import app.reflect.qualifiers.QualifierOverrides
import app.reflect.qualifiers.QualifierSet
import app.reflect.qualifiers.TypeTraversal
import app.adapters.ComposedAdapterLibraries
import app.reflect.runtime.ReflectKotlinClass
import app.reflect.storage.LazyValue
import app.reflect.synthetic.SyntheticPartsProvider
import app.reflect.targets.AnnotationArguments
import app.reflect.targets.AnnotationPosition
import app.reflect.types.ResolvedType
import app.reflect.util.ClassIds
import app.viewer3.ViewerBinding
import kotlin.jvm.internal.Lambda

/**
 * The library lambdas that the shrinker merged into DispatchLambda: the coroutines Handler
 * dispatcher's cancellation as kind 7, and kotlin-reflect's as kinds 12 to 16 (a class's nested
 * class, member and Java class lookups, qualifier overrides, TYPE_USE targets). The libraries run
 * their own; nothing in the app builds these kinds, so they stand aside here and stay out of the
 * build.
 */
class DispatchLambdaLibraries(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

	/**
	 * p1 is the lookup key, whose type depends on kind; an unknown kind throws
	 * IllegalArgumentException.
	 */
	override fun invoke(p1: Any?): Any? {
		val k = kind; val g = extra; val f = target
		return when (k) {
	7 -> {
		val scrollLoop = f as HandlerDispatcher
		// Removes every pending post of this same ResumeTask instance from the dispatcher's
		// handler; the result is always Unit.
		scrollLoop.handler.removeCallbacks(g as ResumeTask)
		Unit
	}
	12 -> {
		val namePair = p1 as Identifier
							val member = f as SyntheticMember

							// A member that already has the requested name is returned alone, and
							// the scope is not searched.
							if (member.name == namePair) {
								listOf(member)
							} else {
								val scope = g as FlagSetter
								val checked = FlagSetter.searchMethods(scope, namePair)
								// Inherited methods come first in the list, followed by the
								// scope's own matches.
								FlagSetter.searchInheritedMethods(scope, namePair) + checked
							}
	}
	13 -> {
		val typeResource = p1 as Identifier
							val scope = f as FlagSetter
							// The name is tried in order against nested class names, then
							// generated class names, then enum entries; the first set that
							// contains it decides the result.
							val contains = (scope.nestedClassNames.invoke() as Set<*>).contains(typeResource)
							val viewerBindingExtra = g as ViewerBinding
							val owner = scope.ownerDescriptor

							if (contains) {
								val components = viewerBindingExtra.components as ResolverComponents
								val ownerClassId = ClassIds.of(owner)!!
								val info = ownerClassId.createNested(typeResource)
								val finder = components.javaClassFinder
								val packageName = info.packageFqName
								// The binary name joins nesting levels with '$'. For example,
								// package com.a with relative name Outer.Inner gives
								// com.a.Outer$Inner, and a root package gives Outer$Inner alone.
								val eligibleForName = info.relativeClassName.asString().replace('.', '$')
								val name = if (!packageName.isRoot()) packageName.asString() + "." + eligibleForName else eligibleForName
								val loadedClass = Unit2.tryLoadClass(finder.classLoader, name)
								val classKey = if (loadedClass != null) ReflectJavaClass(loadedClass) else null

								// If the class loader cannot load the name, the result is null
								// rather than a binding source.
								if (classKey != null) ComicViewerBindingSource(viewerBindingExtra, owner, classKey, null) else null
							} else if ((scope.generatedClassNames.invoke() as Set<*>).contains(typeResource)) {
								// The provider adds into this set, so duplicate declarations
								// collapse into one before the count is checked.
								val uniqueClassKeys = buildSet<ClassDeclaration> {
									((viewerBindingExtra.components as ResolverComponents).syntheticPartsProvider as SyntheticPartsProvider)
										.generateClasses(viewerBindingExtra, owner, typeResource, this)
								}
								// With no generated class the result is null, with one it is that
								// class, and more than one throws IllegalStateException.
								when (uniqueClassKeys.size) {
									0 -> null
									1 -> uniqueClassKeys.single()
									else -> throw IllegalStateException("Multiple classes with same name are generated: $uniqueClassKeys")
								}
							} else {
								val value = (scope.enumEntryIndex.invoke() as Map<*, *>)[typeResource] as McpToolAnnotations?
								if (value != null) {
									val storageManager = (viewerBindingExtra.components as ResolverComponents).storageManager
									val syntheticClassKey = LazyValue(storageManager, MemberScopeFunction(scope, 2), 0)
									val components = viewerBindingExtra.components as ResolverComponents
									ComposedSource.create(
										components.storageManager,
										scope.ownerDescriptor,
										typeResource,
										syntheticClassKey,
										Comparisons.resolveAnnotations(viewerBindingExtra, value),
										components.sourceFactory.sourceFor(value),
									)
								} else {
									// A name found in none of the three sources resolves to null.
									null
								}
							}
	}
	14 -> {
		val requestedType = p1 as ComicViewerRequest

							val launchInfo = f as ValuePickerBinding

							// This id places the requested name in the fragment's package; the
							// Kotlin finder and the Java fallback below both use it.
							val requestedClassId = ClassIdentifier(launchInfo.packageFragment.fqName, requestedType.name)
							val contextExtra = g as ViewerBinding
							val ownContext = launchInfo.context
							val components = contextExtra.components as ResolverComponents
							var knownClass = requestedType.knownClass

							// A known class is loaded by its fully qualified name and its header
							// read. Otherwise the Kotlin finder searches by class id at the
							// current metadata version. Either path may give null.
							val matchingList = if (knownClass != null) {
								val loadedClass = Unit2.tryLoadClass(components.kotlinClassFinder.classLoader, knownClass.fqName().asString())
								if (loadedClass != null) {
									val kotlinClass = ReflectClassReader.read(loadedClass)
									if (kotlinClass != null) ComposedAdapterLibraries(kotlinClass, 27) else null
								} else {
									null
								}
							} else {
								components.kotlinClassFinder.findKotlinClass(requestedClassId, MetadataVersion.current)
							}

							val classDescriptor = matchingList?.value as ReflectKotlinClass?
							val foundClassId = if (classDescriptor != null) ReflectClassIds.classIdOf(classDescriptor.klass) else null

							// Only top-level, non-local classes are looked up here
							if (foundClassId == null || foundClassId.relativeClassName.parent().isRoot() && !foundClassId.isLocal) {
								// The value stays ComicRepository when no Kotlin class was found
								// or its data could not be deserialized, and that case leads to
								// the Java fallback below.
								var iterator: Unit2 = ComicRepository
								if (classDescriptor != null) {
									// A Kotlin class whose header kind is not CLASS becomes
									// NoneRepository, which yields null without trying the Java
									// fallback.
									if ((classDescriptor.header.kind as HeaderKind) == HeaderKind.CLASS) {
										val resolver = (ownContext.components as ResolverComponents).descriptorResolver
										val classData = resolver.readClassData(classDescriptor)
										val descriptor = if (classData == null) {
											null
										} else {
											resolver.components().classDeserializer.deserialize(ReflectClassIds.classIdOf(classDescriptor.klass), classData)
										}
										if (descriptor != null) {
											iterator = Wrapper(descriptor)
										}
									} else {
										iterator = NoneRepository
									}
								}

								when (iterator) {
									is Wrapper -> iterator.descriptor
									is NoneRepository -> null
									is ComicRepository -> {
										// Only when the request carried no known class is one
										// loaded here, using the same '$' binary-name rule as kind
										// 13.
										if (knownClass == null) {
											val finder = components.javaClassFinder
											val packageName = requestedClassId.packageFqName
											val relativeName = requestedClassId.relativeClassName.asString().replace('.', '$')
											val name = if (!packageName.isRoot()) packageName.asString() + "." + relativeName else relativeName
											val loadedClass = Unit2.tryLoadClass(finder.classLoader, name)
											knownClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
										}
										val classPackage = knownClass?.fqName()
										// The Java class is accepted only when its name's parent
										// equals the fragment's package. For example, com.a.B in
										// fragment com.a matches, while a name at the root gives
										// null.
										if (classPackage != null && !classPackage.isRoot()) {
											val parentName = classPackage.parent()
											val packageFragment = launchInfo.packageFragment
											if (parentName == packageFragment.fqName) {
												ComicViewerBindingSource(contextExtra, packageFragment, knownClass, null)
											} else {
												null
											}
										} else {
											null
										}
									}
									else -> throw NoWhenBranchMatchedException()
								}
							} else {
								null
							}
	}
	15 -> {
		// Lookup order is the overrides' per-index entry, then the array element, then
		// QualifierSet.NONE.
		val index = (p1 as Number).toInt()

							(f as QualifierOverrides?)?.byIndex?.get(index)
								?: (if (index >= 0 && index <= (g as Array<QualifierSet>).size - 1) g[index] else null)
								?: QualifierSet.NONE
	}
	16 -> {
		val typeParameterId = p1 as AnnotationEntry
					val ownerClass = f as QualifierContext
		val traversalContext = g as TypeTraversal

					// A type-parameter usage applies at once when it is marked or when the
					// position is TYPE_PARAMETER_BOUNDS, before the type is examined.
					if (typeParameterId is TypeParameterUsage) {
						if (typeParameterId.isMarked) {
							return true
						}
						if (ownerClass.position == AnnotationPosition.TYPE_PARAMETER_BOUNDS) {
							return true
						}
					}

					// Otherwise only a type whose constructor declares a primitive type can
					// qualify, and then the decision comes from the annotation's Target argument.
					val visited = traversalContext.type
					if (visited != null) {
						val anonymousFlag = (visited as ResolvedType).typeConstructor().declarationDescriptor()
						if (anonymousFlag != null && BuiltInTypes.primitiveType(anonymousFlag) != null) {
							val diagnosticSinkAdapter = AnnotationArguments.find(typeParameterId, BuiltInNames.target)
							if (diagnosticSinkAdapter != null) {
								val local = AnnotationArguments.enumNames(diagnosticSinkAdapter, false)
								// A non-empty list of Target enum names gives true if and only if
								// one of them is "TYPE".
								if (local.isNotEmpty()) {
									for (invocationHandler in local) {
										if (invocationHandler == "TYPE") {
											return true
										}
									}
									return false
								}
							}
						}
					}

					// A missing type, a non-primitive type, no Target argument, or an empty name
					// list all end here as false.
					false
	}
	else -> throw IllegalArgumentException("kind $k")
		}
	}
}
