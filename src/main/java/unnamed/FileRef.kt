/*
 * Passes a file, an optional second file and a reason straight to FileSystemError.
 */
package unnamed

import java.io.File

class FileRef(file: File, other: File? = null, reason: String? = null) : FileSystemError(file, other, reason)
