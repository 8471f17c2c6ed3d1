/*
 * One lambda object serves many roles, with caseId picking which body invoke runs and captured
 * holding that role's state. Each case casts captured and the argument to the types its role
 * expects, so a mismatched pair fails with a ClassCastException. Most cases return a resolved
 * descriptor, type, list, flag or map built from the captured context. Cases 23 and 25 change the
 * captured object and return Unit. The secondary constructor builds only case 13.
 */
package app.purchase

import cache.DiskCache
import binary.MemberSignature
import app.metadata.ThreeMaps
import checker.ClassicTypeContext
import checker.TypeSystemFunctions
import context.LazyAnnotations
import context.TypeParameterResolver
import data.ContextUtils
import data.MemberAnnotationVisitor
import data.ResolverContext
import declarations.CallableDescriptor
import declarations.ClassDescriptor
import descriptors.ClassMemberIndex
import descriptors.LazyJavaClassDescriptor
import descriptors.LazyJavaClassMemberScope
import descriptors.LazyTypeParameterDescriptor
import enhancement.BuilderWrapper
import enhancement.TypeWithQualifiers
import java.lang.reflect.Method
import loader.ClassIdNameMap
import mapping.AnnotationMapping
import names.Name
import names.SpecialNames
import parameters.ValueParameterDescriptorImpl
import processing.AnnotationArguments
import raw.RawSubstitution
import raw.RawTypeImpl
import raw.TypeAttributes
import resolve.DescriptorUtils
import runtime.ClassInfo
import runtime.ReflectAnnotationSource
import structure.JavaAnnotation
import structure.JavaClass
import structure.JavaClassifierType
import structure.JavaMethod
import structure.JavaTypeParameter
import structure.ReflectClassUtil
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.UnwrappedType
import utils.SmartSet
import kotlin.jvm.internal.Lambda

/**
 * The library lambdas that the shrinker merged into SwitchLambda: kotlin-reflect's as cases 1, 2, 6,
 * 7, 13, 15, 16, 17 and 25 (Java annotation and type parameter resolution, member indexes, class
 * ids, qualified types, value parameters, binary class annotations, SmartSet) and Coil's disk cache
 * journal as case 23. The libraries run their own; nothing in the app builds these cases, so they
 * stand aside here and stay out of the build.
 */
class SwitchLambdaLibraries(@JvmField val captured: Any?, @JvmField val caseId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Only the declaration is kept, as captured. The substitution, type and attributes are
     * ignored.
     */
    constructor(
        declaration: ClassDescriptor?,
        substitution: RawSubstitution?,
        type: UnwrappedType?,
        attributes: TypeAttributes?
    ) : this(declaration, 13)

    /**
     * Each case either returns its result directly or falls through to the shared Unit at the end.
     * A caseId with no branch throws IllegalArgumentException.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (caseId) {
            1 -> {
                val annotation = p1 as JavaAnnotation
                val annotations = captured as LazyAnnotations
                // The captured annotations supply the context and the freshly-supported flag used
                // in the mapping.
                return AnnotationMapping.mapAnnotation(
                    annotation,
                    annotations.context,
                    annotations.areAnnotationsFreshlySupported
                )
            }
            2 -> {
                val typeParameter = p1 as JavaTypeParameter
                val resolver = captured as TypeParameterResolver
                // The lookup yields null when the parameter is not one of this resolver's own
                // parameters.
                val index = resolver.typeParameters[typeParameter]
                if (index != null) {
                    val parentContext = resolver.context
                    // The child context keeps the parent's components and lazy qualifiers but
                    // resolves through this resolver.
                    val childContext = ResolverContext(
                        parentContext.components,
                        resolver,
                        parentContext.lazyQualifiers
                    )
                    val owner = resolver.owner
                    val annotatedContext = ContextUtils.withAnnotations(childContext, owner.annotations)
                    // The descriptor's index is offset plus local index. For example, offset 2 and
                    // local index 1 gives index 3.
                    return LazyTypeParameterDescriptor(
                        annotatedContext,
                        typeParameter,
                        resolver.indexOffset + index,
                        owner
                    )
                }
                // Parameters unknown to this resolver resolve to null.
                return null
            }
            6 -> {
                val method = p1 as JavaMethod
                val index = captured as ClassMemberIndex
                // A method is accepted only if the captured filter passes it and it is not an
                // Object method redeclared in an interface. For example, an interface's
                // equals(Object) is rejected, while equals(String) or a class's own toString() is
                // accepted.
                val accepted = if (index.memberFilter.invoke(method)) {
                    val declaringClass = (method.member as Method).declaringClass
                    // Object methods redeclared in interfaces are filtered out
                    val isObjectMethodInInterface = if (declaringClass.isInterface) {
                        // Matching is by name and arity: toString and hashCode are rejected only
                        // with no parameters.
                        when (method.name.asString()) {
                            "toString" -> method.valueParameters.isEmpty()
                            "equals" -> {
                                // singleOrNull is null for zero parameters or for two or more, so
                                // such an equals stays accepted.
                                val parameterType = method.valueParameters.singleOrNull()?.type
                                val classifierType = parameterType as? JavaClassifierType
                                if (classifierType == null) {
                                    false
                                } else {
                                    val classifier = classifierType.classifier
                                    if (classifier is JavaClass) {
                                        // Only a parameter whose classifier is the Java class
                                        // java.lang.Object counts as the Object method.
                                        classifier.fqName.asString() == "java.lang.Object"
                                    } else {
                                        false
                                    }
                                }
                            }
                            "hashCode" -> method.valueParameters.isEmpty()
                            else -> false
                        }
                    } else {
                        false
                    }
                    !isObjectMethodInInterface
                } else {
                    false
                }
                return accepted
            }
            7 -> {
                val classDescriptor = captured as LazyJavaClassDescriptor
                val context = classDescriptor.context
                // The flag is true exactly when an additional supertype descriptor exists.
                val hasAdditionalSupertype = classDescriptor.additionalSupertypeDescriptor != null
                val jClass = classDescriptor.jClass
                val mainScope = classDescriptor.mainScope
                // Each call builds a new member scope from the descriptor's context, Java class
                // and main scope.
                return LazyJavaClassMemberScope(context, classDescriptor, jClass, hasAdditionalSupertype, mainScope)
            }
            13 -> {
                val classDescriptor = captured as ClassDescriptor?
                if (classDescriptor != null) {
                    DescriptorUtils.getClassId(classDescriptor)
                }
                return null
            }
            // Splits a qualified type into one qualified entry per type parameter of its
            // constructor.
            15 -> {
                val typeWithQualifiers = p1 as TypeWithQualifiers
                val parts = captured as BuilderWrapper
                val skipRawTypeArguments = parts.skipRawTypeArguments
                val typeContext = ClassicTypeContext.INSTANCE
                val type = typeWithQualifiers.type
                // When raw arguments are skipped and the type's lower bound is a raw type, the
                // type yields no argument list.
                if (skipRawTypeArguments) {
                    val rawType: RawTypeImpl? = if (type != null) {
                        val lowerBound = TypeSystemFunctions.lowerBoundIfFlexible(type)
                        if (lowerBound != null) {
                            // A lower bound that is not a SimpleType throws
                            // IllegalArgumentException with this message.
                            require(lowerBound is SimpleType) {
                                "ClassicTypeSystemContext couldn't handle: $lowerBound, ${lowerBound::class}"
                            }
                            lowerBound as? RawTypeImpl
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (rawType != null) {
                        return null
                    }
                }
                // A null type, or one without a constructor, yields null.
                if (type != null) {
                    val constructor = typeContext.typeConstructor(type)
                    if (constructor != null) {
                        require(constructor is TypeConstructor) {
                            "ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}"
                        }
                        val parameters = constructor.parameters
                        require(type is KotlinType) {
                            "ClassicTypeSystemContext couldn't handle: $type, ${type::class}"
                        }
                        // zip stops at the shorter list, so 2 parameters with 3 arguments give 2
                        // entries. A star projection keeps the outer qualifiers with no type. Any
                        // other argument merges the outer qualifiers with the argument type's own
                        // annotations.
                        return parameters.zip(type.arguments) { parameter, argument ->
                            val isStarProjection = TypeSystemFunctions.isStarProjection(argument)
                            val qualifiers = typeWithQualifiers.qualifiers
                            if (isStarProjection) {
                                TypeWithQualifiers(null, qualifiers, parameter)
                            } else {
                                val argumentType = TypeSystemFunctions.projectionType(argument)
                                val components = parts.context.components
                                val annotations = argumentType.annotations
                                val mergedQualifiers = components.qualifierResolver.mergeQualifiers(qualifiers, annotations)
                                TypeWithQualifiers(argumentType, mergedQualifiers, parameter)
                            }
                        }
                    }
                }
                return null
            }
            16 -> {
                val callable = p1 as CallableDescriptor
                // Returns the type of the parameter at the captured parameter's index in the given
                // callable. An index beyond its parameters throws.
                return callable.valueParameters[(captured as ValueParameterDescriptorImpl).index].type
            }
            // Uses reflection to walk the class's declared methods, then its constructors, then
            // its fields, feeding each annotation to the member visitor. The filled maps are
            // returned together.
            17 -> {
                val kotlinClass = p1 as ClassInfo
                val annotationNameCounter = captured as ClassIdNameMap
                val memberAnnotations = HashMap<MemberSignature, List<Any>>()
                val propertyConstants = HashMap<MemberSignature, Any>()
                val annotationParametersDefaultValues = HashMap<MemberSignature, Any>()
                val memberVisitor = MemberAnnotationVisitor(annotationNameCounter, memberAnnotations, propertyConstants)
                val klass = kotlinClass.klass

                for (method in klass.declaredMethods) {
                    val methodName = Name.identifier(method.name)
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(ReflectClassUtil.desc(parameterType))
                    }
                    // The signature is "(" followed by each parameter's desc, then ")" and the
                    // return type's desc. For parameters P and Q returning R, that is "(" +
                    // desc(P) + desc(Q) + ")" + desc(R).
                    val methodSignature = builder.append(")").append(ReflectClassUtil.desc(method.returnType)).toString()
                    val methodVisitor = memberVisitor.visitMethod(methodName, methodSignature)
                    for (annotation in method.declaredAnnotations) {
                        val annotationType = annotation.annotationClass.java
                        val classId = ReflectClassUtil.classId(annotationType)
                        val source = ReflectAnnotationSource(annotation)
                        // A null argument visitor means the annotation's arguments are not
                        // processed.
                        val argumentVisitor = methodVisitor.outer.loader.loadAnnotation(classId, source, methodVisitor.result)
                        if (argumentVisitor != null) {
                            AnnotationArguments.process(argumentVisitor, annotation, annotationType)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    // For methods, each annotation array index is used directly as the parameter
                    // position.
                    for (parameterIndex in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[parameterIndex]) {
                            val annotationType = annotation.annotationClass.java
                            val argumentVisitor = methodVisitor.visitParameterAnnotation(
                                parameterIndex,
                                ReflectClassUtil.classId(annotationType),
                                ReflectAnnotationSource(annotation)
                            )
                            if (argumentVisitor != null) {
                                AnnotationArguments.process(argumentVisitor, annotation, annotationType)
                            }
                        }
                    }
                    // Ends the method's visit only after all its own and its parameters'
                    // annotations are fed.
                    methodVisitor.visitEnd()
                }

                for (constructor in klass.declaredConstructors) {
                    val constructorName = SpecialNames.INIT
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(ReflectClassUtil.desc(parameterType))
                    }
                    // Constructors take the special init name and always end in ")V".
                    val constructorSignature = builder.append(")V").toString()
                    val constructorVisitor = memberVisitor.visitMethod(constructorName, constructorSignature)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationType = annotation.annotationClass.java
                        val classId = ReflectClassUtil.classId(annotationType)
                        val source = ReflectAnnotationSource(annotation)
                        val argumentVisitor = constructorVisitor.outer.loader.loadAnnotation(classId, source, constructorVisitor.result)
                        if (argumentVisitor != null) {
                            AnnotationArguments.process(argumentVisitor, annotation, annotationType)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    if (parameterAnnotations.isNotEmpty()) {
                        // annotations may be missing for leading synthetic parameters
                        val start = constructor.parameterTypes.size - parameterAnnotations.size
                        for (index in parameterAnnotations.indices) {
                            for (annotation in parameterAnnotations[index]) {
                                val annotationType = annotation.annotationClass.java
                                val argumentVisitor = constructorVisitor.visitParameterAnnotation(
                                    index + start,
                                    ReflectClassUtil.classId(annotationType),
                                    ReflectAnnotationSource(annotation)
                                )
                                if (argumentVisitor != null) {
                                    AnnotationArguments.process(argumentVisitor, annotation, annotationType)
                                }
                            }
                        }
                    }
                    constructorVisitor.visitEnd()
                }

                for (field in klass.declaredFields) {
                    val fieldName = Name.identifier(field.name)
                    val fieldType = ReflectClassUtil.desc(field.type)
                    val signature = MemberSignature(fieldName.asString() + "#" + fieldType)
                    val fieldAnnotations = ArrayList<Any>()
                    for (fieldAnnotation in field.declaredAnnotations) {
                        val annotationType = fieldAnnotation.annotationClass.java
                        val classId = ReflectClassUtil.classId(annotationType)
                        val source = ReflectAnnotationSource(fieldAnnotation)
                        // Field annotations are loaded into a local list through the member
                        // visitor's loader.
                        val argumentVisitor = memberVisitor.loader.loadAnnotation(classId, source, fieldAnnotations)
                        if (argumentVisitor != null) {
                            AnnotationArguments.process(argumentVisitor, fieldAnnotation, annotationType)
                        }
                    }
                    // A field gets an entry only when it has at least one annotation.
                    if (fieldAnnotations.isNotEmpty()) {
                        memberVisitor.memberAnnotations[signature] = fieldAnnotations
                    }
                }
                return ThreeMaps(memberAnnotations, propertyConstants, annotationParametersDefaultValues)
            }
            // The captured disk cache is flagged, and the case returns Unit.
            23 -> {
                (captured as DiskCache).hasJournalErrors = true
            }
            // The add result is discarded, so this case also returns Unit.
            25 -> (captured as SmartSet).add(p1)
            else -> throw IllegalArgumentException("case $caseId")
        }
        // Reached only by cases 23 and 25, since every other case returns or throws first.
        return unit
    }
}
