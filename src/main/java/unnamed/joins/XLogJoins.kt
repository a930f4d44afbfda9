package unnamed

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator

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
