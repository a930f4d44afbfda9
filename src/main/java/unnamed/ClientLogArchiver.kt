/*
 * Builds one zip of recent client log files and returns it as a File, or null when nothing was
 * archived. invokeSuspend names the archive from the device fields, appId, the encoded suffix and
 * the timestamp. It then walks up to three log roots in a fixed order and copies each qualifying
 * file modified within the retention window into its own entry. create and invoke only rebuild the
 * object around a new completion and run invokeSuspend, so every run reads the same constructor
 * values.
 */
package unnamed

import android.os.Build
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ClientLogArchiver(
    val timestamp: Long,
    val suffix: String?,
    val directory: File,
    val appId: Long,
    val retentionDays: Int?,
    val environment: ClientLogFileProvider,
    completion: un1<Any?>?
) : hq8(2, completion), (Any?, Any?) -> Any? {

    /**
     * Returns a fresh instance with the same constructor values and the given completion; value is
     * ignored.
     */
    override fun create(value: Any?, completion: un1<*>): un1<*> {
        return ClientLogArchiver(timestamp, suffix, directory, appId, retentionDays, environment, completion as un1<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be an lp1 and p2 a un1 or the casts throw; the body always starts from Unit.
        return (create(p1 as lp1, p2 as un1<*>) as ClientLogArchiver).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        m0a.b0(result)
        // Locale.US keeps the digits of the yyyy_MM_dd_HH_mm stamp independent of the device
        // locale.
        val timestampString = SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.US).format(Date(timestamp))
        // URL encoding keeps path characters out of the file name, e.g. "a b/c" becomes "a+b%2Fc";
        // a null suffix is written as the text null.
        val safeSuffix = suffix?.let { URLEncoder.encode(it, "UTF-8") } ?: "null"
        var device = listOf(Build.BRAND, Build.MODEL, Build.VERSION.RELEASE)
            .joinToString("_", transform = LogArchiveLambdas(8) as (String) -> CharSequence)
        val archiveDirectory = directory
        if (!archiveDirectory.mkdirs()) {
            BloggerLog.warn("Unable to create client log archive directory")
            return null
        }
        // Name layout is android_<device>_<appId>_<suffix>_<timestamp>.zip; everything before its
        // first dot later becomes the top folder inside the zip.
        val builder = StringBuilder("android_")
        builder.append(device)
        builder.append("_")
        builder.append(appId)
        builder.append("_")
        builder.append(safeSuffix)
        builder.append("_")
        builder.append(timestampString)
        builder.append(".zip")
        val archive = builder.toString()
        val target = File(archiveDirectory, archive)
        // A null or non-positive retentionDays falls back to 2; with 3 days the cutoff is
        // timestamp minus 259200000 ms, and only files modified at or after it are copied.
        val days = retentionDays?.takeIf { it > 0 } ?: 2
        val cutoff = timestamp - TimeUnit.DAYS.toMillis(days.toLong())
        var entries = 0
        target.outputStream().buffered().let(::ZipOutputStream).use { output ->
            val context = environment.context
            // LinkedHashMap keeps insertion order, so roots are archived as app, imsdk,
            // imsdk_internal; imsdk is added only when external files storage exists, and app then
            // falls back to filesDir/logs.
            val distinctRoots = LinkedHashMap<String, File>()
            distinctRoots["app"] = File(context.getExternalFilesDir(null) ?: context.filesDir, "logs")
            context.getExternalFilesDir(null)?.let {
                distinctRoots["imsdk"] = File(it, "log/tencent/imsdk")
            }
            distinctRoots["imsdk_internal"] = context.filesDir
            for ((rootName, rootFile) in distinctRoots) {
                val root = rootFile.canonicalFile
                if (!root.exists()) {
                    continue
                }
                // the fallback root is the whole files dir, so only its top-level entries are listed
                val candidates = if (rootName == "imsdk_internal") {
                    root.listFiles()?.asSequence()
                        ?: throw IOException("Unable to read IM fallback log directory")
                } else {
                    root.walkTopDown()
                        .onEnter(LogArchiveLambdas(9) as (File) -> Boolean)
                        .onFail(WalkErrorLambdas(2) as (File, IOException) -> Unit)
                }
                candidates.forEach { candidate ->
                    lw.u(this.context)
                    // Directories are skipped, as is any file whose canonical path differs from
                    // its absolute path, such as a symlink.
                    if (candidate.isFile && candidate.canonicalFile == candidate.absoluteFile) {
                        val extension = candidate.extension.lowercase(Locale.ROOT)
                        // Only imsdk_internal filters by extension, accepting log and xlog in any
                        // case; the other roots take every file.
                        if (rootName != "imsdk_internal" || extension in setOf("log", "xlog")) {
                            val lastModified = candidate.lastModified()
                            if (lastModified >= cutoff) {
                                val prefix = target.name.substringBefore(".")
                                // Example: prefix P, root app and file sub/a.log under it give
                                // entry P/app/sub/a.log.
                                val logPath = candidate.relativeTo(root).path.replace(File.separatorChar, '/')
                                val archivedPath = "$prefix/$rootName/$logPath"
                                output.putNextEntry(ZipEntry(archivedPath))
                                candidate.inputStream().buffered().use { input ->
                                    var remaining = candidate.length()
                                    val buffer = ByteArray(8192)
                                    while (remaining > 0) {
                                        lw.u(this.context)
                                        val read = input.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                                        if (read < 0) {
                                            break
                                        }
                                        output.write(buffer, 0, read)
                                        remaining -= read.toLong()
                                    }
                                }
                                output.closeEntry()
                                entries += 1
                            }
                        }
                    }
                }
            }
        }
        if (entries != 0) {
            return target
        }
        BloggerLog.warn("No client logs from the last $days days")
        // The directory delete succeeds only when nothing else is left in it.
        target.delete()
        archiveDirectory.delete()
        return null
    }
}
