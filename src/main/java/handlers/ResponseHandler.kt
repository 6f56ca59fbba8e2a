/*
 * Decodes a printer reply by the kind fixed at construction; every kind other than 2 returns the
 * reply bytes unchanged.
 */
package handlers

/**
 * Turns a printer's reply into a value. Kind 2 reads an identity text: an optional leading '_',
 * printable characters up to the first NUL, trimmed.
 */
class ResponseHandler(@JvmField val owner: Any?, @JvmField val kind: Int) {

    fun handle(reply: ByteArray): Any? = when (kind) {
        2 -> {
            val start = if (reply.isNotEmpty() && reply[0] == '_'.code.toByte()) 1 else 0
            val end = reply.indexOfFirst { it == 0.toByte() }.let { if (it < 0) reply.size else it }
            // Example: the bytes '_', 'A', 'B', ' ', 0, 'x' give start 1 and end 4, so "AB " is
            // decoded and then trimmed to "AB". With no NUL, the whole rest of the reply is used.
            String(reply, start, maxOf(end - start, 0), Charsets.UTF_8).filter { it >= ' ' && it != '\u007f' }.trim()
        }
        else -> reply
    }
}
