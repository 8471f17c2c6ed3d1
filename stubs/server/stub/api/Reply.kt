package stub.api

import com.squareup.moshi.Json
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/** A failed call: the server's numeric code (app.purchase.ApiErrorCode) and its message. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/**
 * Builds the JSON object of one model of com.calvotor.mage2.generated.model as a map: the given
 * values under the model's JSON names, and a zero value ("", 0, false, [] or an empty object) for
 * every other non-null field, so that the app's models always find what they require. A name that
 * the model lacks is a mistake of the stub and fails at once.
 */
fun obj(type: KClass<*>, vararg values: Pair<String, Any?>): Map<String, Any?> {
    val fields = fieldsOf(type)
    val given = values.toMap()
    given.keys.firstOrNull { it !in fields }?.let { error("${type.simpleName} has no field $it") }
    val out = LinkedHashMap<String, Any?>()
    for ((name, fieldType) in fields) {
        when {
            name in given -> out[name] = given[name]
            !fieldType.isMarkedNullable -> out[name] = zero(fieldType)
        }
    }
    return out
}

/** A successful answer of the response model [type]. */
fun ok(type: KClass<*>, vararg values: Pair<String, Any?>): Map<String, Any?> =
    obj(type, *values, "status" to "success", "response_code" to 0, "error_message" to "")

/** A failed answer: the response model's zero values with the error's code and message. */
fun failure(type: KClass<*>, e: ApiError): Map<String, Any?> =
    obj(type, "status" to "error", "response_code" to e.code, "error_message" to (e.message ?: ""))

private val fieldCache = HashMap<KClass<*>, Map<String, KType>>()

private fun fieldsOf(type: KClass<*>): Map<String, KType> = synchronized(fieldCache) {
    fieldCache.getOrPut(type) {
        val properties = type.memberProperties.associateBy { it.name }
        type.primaryConstructor!!.parameters.associate { p ->
            val name = p.findAnnotation<Json>()?.name ?: properties[p.name]?.findAnnotation<Json>()?.name ?: p.name!!
            name to p.type
        }
    }
}

private fun zero(type: KType): Any = when (val c = type.classifier) {
    Int::class, Long::class, Float::class, Double::class -> 0
    String::class -> ""
    Boolean::class -> false
    Array<Any>::class, List::class, IntArray::class -> emptyList<Any>()
    is KClass<*> -> if (c.java.isArray) emptyList<Any>() else obj(c)
    else -> error("no zero value for $type")
}
