// Stand-in for the runtime's JSON serde package: only the members this library calls.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.io.IOException

/** The JSON key of a field. */
class JsonSerialName(val name: String) : FieldTrait

private val jsonFactory = JsonFactory()

private val SdkFieldDescriptor.jsonName: String
    get() = traits.filterIsInstance<JsonSerialName>().first().name

/** Writes compact JSON; the struct and list serializers it hands out are itself. */
class JsonSerializer : Serializer, StructSerializer, ListSerializer {
    private val out = ByteArrayOutputStream()
    private val gen = jsonFactory.createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer {
        gen.writeStartObject()
        return this
    }

    override fun field(descriptor: SdkFieldDescriptor, value: String) {
        gen.writeStringField(descriptor.jsonName, value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: Int) {
        gen.writeNumberField(descriptor.jsonName, value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) {
        gen.writeBooleanField(descriptor.jsonName, value)
    }

    override fun nestedField(descriptor: SdkFieldDescriptor): Serializer {
        gen.writeFieldName(descriptor.jsonName)
        return this
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        gen.writeArrayFieldStart(descriptor.jsonName)
        block()
        gen.writeEndArray()
    }

    override fun serializeString(value: String) {
        gen.writeString(value)
    }

    override fun endStruct() {
        gen.writeEndObject()
    }

    fun toByteArray(): ByteArray {
        gen.flush()
        return out.toByteArray()
    }
}

/**
 * One streaming cursor over the payload with one token of look-ahead. Nested document readers share
 * it: the iterators it hands out are itself, and open structs are kept on a stack.
 */
class JsonDeserializer(payload: ByteArray) :
    Deserializer, Deserializer.FieldIterator, Deserializer.ElementIterator, Deserializer.EntryIterator {
    private val parser: JsonParser = jsonFactory.createParser(payload)
    private var peeked: JsonToken? = null
    private var hasPeeked = false
    private val structs = ArrayDeque<SdkObjectDescriptor>()

    private fun peek(): JsonToken? {
        if (!hasPeeked) {
            peeked = try {
                parser.nextToken()
            } catch (e: IOException) {
                throw DeserializationException("invalid JSON: ${e.message}", e)
            }
            hasPeeked = true
        }
        return peeked
    }

    // After next() the parser's current token is the one returned, so its text and numbers can be read.
    private fun next(): JsonToken? {
        val token = peek()
        hasPeeked = false
        return token
    }

    private fun expect(vararg expected: JsonToken): JsonToken {
        val token = next()
        if (token == null || token !in expected) {
            throw DeserializationException("expected ${expected.joinToString(" or ")} but found $token")
        }
        return token
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        expect(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
        return this
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        expect(JsonToken.START_ARRAY)
        return this
    }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator {
        expect(JsonToken.START_OBJECT)
        return this
    }

    override fun findNextFieldIndex(): Int? {
        if (expect(JsonToken.FIELD_NAME, JsonToken.END_OBJECT) == JsonToken.END_OBJECT) {
            structs.removeLast()
            return null
        }
        val name = parser.currentName()
        // -2 for an unknown key: it matches no field, not even one never numbered by build (-1).
        return structs.last().fields.firstOrNull { it.jsonName == name }?.index ?: -2
    }

    override fun skipValue() {
        val token = next()
        if (token == null || token == JsonToken.FIELD_NAME || token.isStructEnd) {
            throw DeserializationException("expected a value but found $token")
        }
        if (token.isStructStart) {
            try {
                parser.skipChildren()
            } catch (e: IOException) {
                throw DeserializationException("invalid JSON: ${e.message}", e)
            }
        }
    }

    override fun hasNextElement(): Boolean {
        if (peek() == JsonToken.END_ARRAY) {
            next()
            return false
        }
        return true
    }

    override fun hasNextEntry(): Boolean {
        if (peek() == JsonToken.END_OBJECT) {
            next()
            return false
        }
        return true
    }

    override fun key(): String {
        expect(JsonToken.FIELD_NAME)
        return parser.currentName()
    }

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun deserializeString(): String {
        expect(JsonToken.VALUE_STRING)
        return parser.text
    }

    override fun deserializeInt(): Int {
        expect(JsonToken.VALUE_NUMBER_INT)
        return try {
            parser.intValue
        } catch (e: IOException) {
            throw DeserializationException("not an Int: ${e.message}", e)
        }
    }

    override fun deserializeBoolean(): Boolean = expect(JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE) == JsonToken.VALUE_TRUE

    override fun deserializeNull(): Nothing? {
        expect(JsonToken.VALUE_NULL)
        return null
    }
}
