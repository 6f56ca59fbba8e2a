// Stand-in for a camera-pipe-integration deferred operation, under the name the merged code uses.
package app.flash

interface PendingOperation {
    suspend fun execute(): Any?
}
