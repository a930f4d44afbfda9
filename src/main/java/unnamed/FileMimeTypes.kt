package unnamed

import java.io.File
import java.net.URLConnection

/** The MIME type a file's name suggests, empty when it suggests none. */
object FileMimeTypes {
    @JvmStatic
    fun guess(file: File): String = URLConnection.guessContentTypeFromName(file.name).orEmpty()
}
