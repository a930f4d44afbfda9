package unnamed

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator

// The app's logger is XLog: a logger is XLog's builder for a tag, and every log call is gated
// first by the one threshold in LogSettings. The other names the code gives them hand on here.

fun loggerFor(tag: String): com.elvishew.xlog.Logger.Builder = XLog.tag(tag)

fun logger(tag: String): com.elvishew.xlog.Logger.Builder = loggerFor(tag)

fun com.elvishew.xlog.Logger.Builder.error(message: String) = e(message)

fun com.elvishew.xlog.Logger.Builder.error(message: String, throwable: Throwable?) = e(message, throwable)

fun com.elvishew.xlog.Logger.Builder.warn(message: String) = w(message)

fun com.elvishew.xlog.Logger.Builder.warn(message: String, throwable: Throwable?) = w(message, throwable)

fun com.elvishew.xlog.Logger.Builder.info(message: String) = i(message)

fun com.elvishew.xlog.Logger.Builder.debug(message: String) = d(message)

object Logging {
    @JvmStatic
    fun createLogger(tag: String) = loggerFor(tag)

    @JvmStatic
    fun logger(tag: String) = loggerFor(tag)

    @JvmStatic
    fun tagged(tag: String) = loggerFor(tag)

    @JvmStatic
    fun withTag(tag: String) = loggerFor(tag)
}

object Logger {
    var minLevel: Int by LogSettings::minPriority

    @JvmStatic
    fun createLogger(tag: String) = loggerFor(tag)

    @JvmStatic
    fun tag(tag: String) = loggerFor(tag)

    @JvmStatic
    fun withTag(tag: String) = loggerFor(tag)
}

object AppLog {
    var minPriority: Int by LogSettings::minPriority

    @JvmStatic
    fun tag(tag: String) = loggerFor(tag)

    @JvmStatic
    fun tagged(tag: String) = loggerFor(tag)
}

object AppLogger {
    @JvmStatic
    fun tag(tag: String) = loggerFor(tag)

    @JvmStatic
    fun d(tag: String, message: String) = loggerFor(tag).d(message)

    @JvmStatic
    fun w(tag: String, message: String) = loggerFor(tag).w(message)
}

object RestResponseBody {
    @JvmStatic
    fun createLogger(tag: String) = loggerFor(tag)
}

object CoreDiagnostics {
    var minLogLevel: Int by LogSettings::minPriority
}

object LogPolicy {
    var minPriority: Int by LogSettings::minPriority
}

object LogLevels {
    var minPriority: Int by LogSettings::minPriority
}

object Log2 {
    var minPriority: Int by LogSettings::minPriority
    var minLogLevel: Int by LogSettings::minPriority
    var minLevel: Int by LogSettings::minPriority
    var cachedState: Int by LogSettings::minPriority

    /** A failed call's code for a log (GiftLogReporter): an HTTP error's status, else none (WebJoins). */
    @JvmStatic fun getErrorCode(error: Throwable): Int? = error.getErrorCode()

    /** A failed call's message for a log (GiftLogReporter). */
    @JvmStatic fun getErrorMessage(error: Throwable): String? = error.message
}

/** A logger for [tag], under StoredListDecoder's name. */
fun logTag(tag: String) = loggerFor(tag)

// The app's log is XLog: the names LitoApplication uses for its builders, joined to the library.

typealias LogPrinter = LogConfiguration.Builder

fun LogConfiguration.Builder.addDefaultHandlers(): LogConfiguration.Builder = enableThreadInfo()

fun LogConfiguration.Builder.enableFileOutput(): LogConfiguration.Builder = enableBorder()

typealias FileLogPrinterBuilder = FilePrinter.Builder

fun FilePrinter.Builder.fileNamer(namer: DateFileNameGenerator): FilePrinter.Builder = fileNameGenerator(namer)

fun FilePrinter.Builder.sizeLimit(limit: FileSizeBackupStrategy2): FilePrinter.Builder = backupStrategy(limit)

fun FilePrinter.Builder.retention(retention: FileLastModifiedCleanStrategy): FilePrinter.Builder =
    cleanStrategy(retention)

fun FilePrinter.Builder.formatter(formatter: com.elvishew.xlog.flattener.Flattener2): FilePrinter.Builder =
    flattener(formatter)

/** One file per day; the number is the merged class's kind and picks nothing. */
object LogFileNamer {
    operator fun invoke(kind: Int): DateFileNameGenerator = DateFileNameGenerator()
}

/** A new file once the current one reaches maxBytes; old files are kept without a limit. */
object LogSizeLimit {
    operator fun invoke(maxBytes: Long): FileSizeBackupStrategy2 =
        FileSizeBackupStrategy2(maxBytes, FileSizeBackupStrategy2.NO_LIMIT)
}

/** Log files last modified more than [days] days ago are deleted. */
object LogRetention {
    operator fun invoke(days: Int): FileLastModifiedCleanStrategy =
        FileLastModifiedCleanStrategy(days * 24L * 60L * 60L * 1000L)
}
