package unnamed

import java.io.File

/**
 * The client log archive's callbacks. Kind 8 makes one part of the device name safe for a file
 * name; kind 9 lets the walk enter a directory only when it is not reached through a link.
 */
class LogArchiveLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        8 -> (value as String?).orEmpty().replace(UNSAFE, "_")
        else -> (value as File).let { it.canonicalFile == it.absoluteFile }
    }

    private companion object {
        val UNSAFE = Regex("[^A-Za-z0-9.-]")
    }
}
