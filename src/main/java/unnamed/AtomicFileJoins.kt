package unnamed

import androidx.core.util.AtomicFile
import java.io.File
import java.io.FileOutputStream

// androidx.core's AtomicFile under the member names InstallEventReporter uses.
fun AtomicFile.readAllBytes(): ByteArray = readFully()

val AtomicFile.file: File get() = baseFile

fun AtomicFile.openForWrite(): FileOutputStream = startWrite()

fun AtomicFile.commitWrite(stream: FileOutputStream) = finishWrite(stream)

fun AtomicFile.abortWrite(stream: FileOutputStream) = failWrite(stream)
