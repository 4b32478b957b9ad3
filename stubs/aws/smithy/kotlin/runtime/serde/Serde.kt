// Stand-in for the runtime's serde package: only the members this library calls.
package aws.smithy.kotlin.runtime.serde

/**
 * The runtime's SerialKind also has Long, Double, Blob, Timestamp and other kinds.
 */
enum class SerialKind { Boolean, Integer, String, Enum, Struct, List, Map }

/** Marks extra facts about a field, such as its wire name. */
interface FieldTrait

class SdkFieldDescriptor(val kind: SerialKind, vararg val traits: FieldTrait) {
    /** Position in the owning object descriptor; -1 until SdkObjectDescriptor.build numbers it. */
    var index: Int = -1
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(field: SdkFieldDescriptor) {
            fields.add(field)
        }
    }

    companion object {
        /** Numbers the fields 0, 1, 2… in the order they were added. */
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor {
            val fields = Builder().apply(block).fields
            fields.forEachIndexed { i, field -> field.index = i }
            return SdkObjectDescriptor(fields.toList())
        }
    }
}

class DeserializationException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/**
 * The runtime's PrimitiveDeserializer also reads Long, Double, Byte and other types.
 */
interface PrimitiveDeserializer {
    fun deserializeString(): String
    fun deserializeInt(): Int
    fun deserializeBoolean(): Boolean
    fun deserializeNull(): Nothing?
}

interface Deserializer {
    fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator
    fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator

    interface FieldIterator : PrimitiveDeserializer {
        /** The next field's index, an index that matches no field for an unknown key, or null at the object's end. */
        fun findNextFieldIndex(): Int?
        fun skipValue()
    }

    interface ElementIterator : PrimitiveDeserializer {
        fun hasNextElement(): Boolean
        fun nextHasValue(): Boolean
    }

    interface EntryIterator : PrimitiveDeserializer {
        fun hasNextEntry(): Boolean
        fun key(): String
        fun nextHasValue(): Boolean
    }
}

fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.FieldIterator.() -> T): T =
    deserializeStruct(descriptor).block()

fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.ElementIterator.() -> T): T =
    deserializeList(descriptor).block()

fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: Deserializer.EntryIterator.() -> T): T =
    deserializeMap(descriptor).block()

interface Serializer {
    fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

interface StructSerializer {
    fun field(descriptor: SdkFieldDescriptor, value: String)
    fun field(descriptor: SdkFieldDescriptor, value: Int)
    fun field(descriptor: SdkFieldDescriptor, value: Boolean)

    /** Writes the field's key and returns the serializer that writes its value. */
    fun nestedField(descriptor: SdkFieldDescriptor): Serializer
    fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    fun endStruct()
}

interface ListSerializer {
    fun serializeString(value: String)
}

fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    val struct = beginStruct(descriptor)
    struct.block()
    struct.endStruct()
}

/** Writes a nested document as the field's value through its own serialize function. */
fun <T> StructSerializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: (Serializer, T) -> Unit) {
    serializeFn(nestedField(descriptor), value)
}
