// Stand-in for the runtime's operation package: only the members this library calls.
package aws.smithy.kotlin.runtime.operation

/** Passed along to every serializer and deserializer; nothing reads it. */
class ExecutionContext
