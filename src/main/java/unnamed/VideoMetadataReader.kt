/*
 * Reads basic video metadata from a file and copies video files into the cache on an IO
 * dispatcher. readVideoMetadata opens the file with MediaExtractor, inspects only the first track
 * whose MIME type starts with video/, and always releases the extractor. copyToCache runs CopyTask
 * on Dispatchers3.io() and deletes whatever file the task recorded if anything throws.
 */
package unnamed

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext

class VideoMetadataReader(val context: Context) {
    companion object {
        @JvmStatic
        fun readVideoMetadata(file: File): VideoInfo {
            val extractor = MediaExtractor()
            var trackInfo: VideoInfo? = null
            try {
                try {
                    // IOException and IllegalArgumentException from opening the file both become
                    // the same InvalidVideoException.
                    extractor.setDataSource(file.absolutePath)
                } catch (e: IOException) {
                    throw InvalidVideoException("Selected file is not a readable video")
                } catch (e: IllegalArgumentException) {
                    throw InvalidVideoException("Selected file is not a readable video")
                }
                val trackFormats = (0 until extractor.trackCount).map { extractor.getTrackFormat(it) }
                var foundVideoTrack = false
                for (trackFormat in trackFormats) {
                    // A track with no MIME type reads as an empty string and is skipped like any
                    // non-video track.
                    val mime = trackFormat.getString(MediaFormat.KEY_MIME) ?: ""
                    if (!mime.startsWith("video/")) continue
                    foundVideoTrack = true
                    val width = if (trackFormat.containsKey(MediaFormat.KEY_WIDTH)) trackFormat.getInteger(MediaFormat.KEY_WIDTH) else 0
                    val height = if (trackFormat.containsKey(MediaFormat.KEY_HEIGHT)) trackFormat.getInteger(MediaFormat.KEY_HEIGHT) else 0
                    // A missing width or height counts as 0. The first video track must report
                    // both as positive, or the whole read fails, even if a later video track would
                    // be valid.
                    if (width <= 0 || height <= 0) {
                        throw InvalidVideoException("Selected video dimensions are invalid")
                    }
                    val videoMime = trackFormat.getString(MediaFormat.KEY_MIME) ?: ""
                    val durationUs = if (trackFormat.containsKey(MediaFormat.KEY_DURATION)) trackFormat.getLong(MediaFormat.KEY_DURATION) else 0L
                    // Audio MIME types are gathered from every track, not just the tracks after
                    // the video track.
                    val mimeTypes = trackFormats.mapNotNull { it.getString(MediaFormat.KEY_MIME) }
                    val audioMimes = ArrayList<String>()
                    for (item in mimeTypes) {
                        if (item.startsWith("audio/")) {
                            audioMimes.add(item)
                        }
                    }
                    trackInfo = VideoInfo(width, height, videoMime, durationUs, audioMimes)
                    break
                }
                if (!foundVideoTrack) {
                    throw InvalidVideoException("Selected file contains no video track")
                }
                // Non-null here, because a found video track either set trackInfo or threw.
                return trackInfo!!
            } finally {
                extractor.release()
            }
        }
    }

    suspend fun copyToCache(file: File, timestamp: Long): CopyResult {
        val pendingTarget = ValueRef()
        // Catching Throwable also covers coroutine cancellation, which is rethrown after the
        // cleanup.
        try {
            return withContext(Dispatchers3.io(), CopyTask(file, timestamp, this@VideoMetadataReader, pendingTarget, null))
        } catch (e: Throwable) {
            // The task records its partially written output here; drop it on failure.
            (pendingTarget.value as File?)?.delete()
            throw e
        }
    }
}
