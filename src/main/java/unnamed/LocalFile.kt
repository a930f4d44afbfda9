/*
 * Image source that points at a file on the local file system.
 */
package unnamed

import java.io.File

data class LocalFile(val file: File) : ImageSource
