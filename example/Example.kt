// Example: resolve an endpoint, build an UpdateChannel request, and read a success and a 404 response.
import aws.sdk.kotlin.services.mediapackage.internal.DefaultEndpointResolver
import aws.sdk.kotlin.services.mediapackage.model.NotFoundException
import aws.sdk.kotlin.services.mediapackage.model.UpdateChannelRequest
import aws.sdk.kotlin.services.mediapackage.serde.UpdateChannelOperationDeserializer
import aws.sdk.kotlin.services.mediapackage.serde.UpdateChannelOperationSerializer
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking

fun main() {
    // One context instance is shared by the serializer and the deserializer below.
    val context = ExecutionContext()
    // Blocks main until resolve, run inside runBlocking, returns the endpoint for the given
    // service name and region.
    val endpoint = runBlocking { DefaultEndpointResolver().resolve("mediapackage", "eu-west-1") }
    println("endpoint: ${endpoint.url}")

    val request = UpdateChannelOperationSerializer().serialize(context, UpdateChannelRequest(id = "sports/1", description = "Live sports"))
    // Assumes the serializer produced an HttpBody.Bytes body; the cast throws ClassCastException
    // for any other body type, and the bytes are decoded as UTF-8.
    println("request:  ${request.method} ${request.url} ${(request.body as HttpBody.Bytes).bytes.decodeToString()}")

    val deserializer = UpdateChannelOperationDeserializer()
    // Builds an HttpCall from the request above and a response with the given status and empty
    // headers; the body string becomes UTF-8 bytes that serve as the response body and are also
    // passed separately as the payload argument.
    fun respond(status: Int, body: String) = body.encodeToByteArray().let { payload ->
        deserializer.deserialize(context, HttpCall(request, HttpResponse(HttpStatusCode(status), Headers(), HttpBody.fromBytes(payload))), payload)
    }
    val updated = respond(200, """{"id":"sports/1","description":"Live sports","tags":{"team":"video"}}""")
    println("updated:  id=${updated.id} description=${updated.description} tags=${updated.tags}")

    try {
        // Expected to throw rather than return; only NotFoundException is caught, so any other
        // error escapes main.
        respond(404, """{"code":"NotFoundException","message":"channel sports/1 not found"}""")
    } catch (e: NotFoundException) {
        println("error:    ${e::class.simpleName}: ${e.message} (code ${e.sdkErrorMetadata.errorCode})")
    }
}
