package app.constants

import app.reflect.names.Identifier
import app.metadata.ValueParameter
import app.metadata.ClassDescriptor
import app.metadata.Descriptor
import app.viewer3.ViewerBinding

/**
 * Forwards every call to each element of the (empty) contributor list in iteration order. Every element must be an
 * AggregatingContributor, or the cast throws ClassCastException.
 */
public class AggregatingContributor : Defaults {
    fun addConstructors(binding: ViewerBinding, thisDescriptor: Descriptor, list: ArrayList<Any>): Unit {
        for (e in emptyList<Any>()) {
            (e as AggregatingContributor).addConstructors(binding, thisDescriptor, list)
        }
    }

    fun addFunctions(binding: ViewerBinding, thisDescriptor: Descriptor, name: Identifier, list: ArrayList<Any>): Unit {
        for (e in emptyList<Any>()) {
            (e as AggregatingContributor).addFunctions(binding, thisDescriptor, name, list)
        }
    }

    /**
     * Unlike the other add methods, this takes a ValueParameter rather than a list, and each
     * element receives the same parameter.
     */
    fun addProperties(binding: ViewerBinding, thisDescriptor: Descriptor, name: Identifier, parameter: ValueParameter): Unit {
        for (e in emptyList<Any>()) {
            (e as AggregatingContributor).addProperties(binding, thisDescriptor, name, parameter)
        }
    }

    fun addNestedClasses(binding: ViewerBinding, thisDescriptor: ClassDescriptor, name: Identifier, list: ArrayList<Any>): Unit {
        for (e in emptyList<Any>()) {
            (e as AggregatingContributor).addNestedClasses(binding, thisDescriptor, name, list)
        }
    }

    /**
     * If the contributor list is empty, this returns an empty list. Otherwise the results are concatenated in
     * element order, and duplicates are kept.
     */
    fun getConstructors(binding: ViewerBinding, thisDescriptor: Descriptor): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (e in emptyList<Any>()) {
            list.addAll((e as AggregatingContributor).getConstructors(binding, thisDescriptor))
        }
        return list
    }

    fun getFunctions(binding: ViewerBinding, thisDescriptor: Descriptor): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (e in emptyList<Any>()) {
            list.addAll((e as AggregatingContributor).getFunctions(binding, thisDescriptor))
        }
        return list
    }

    fun getNestedClasses(binding: ViewerBinding, thisDescriptor: ClassDescriptor): ArrayList<Any> {
        val list = ArrayList<Any>()
        for (e in emptyList<Any>()) {
            list.addAll((e as AggregatingContributor).getNestedClasses(binding, thisDescriptor))
        }
        return list
    }
}
