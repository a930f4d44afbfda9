/*
 * Copies a chat image into a directory and returns a copy of the upload-failure record with its
 * width, height and retained file name filled in. Width and height come from the record when both
 * are positive. Otherwise they are read from the source file, falling back to 0 by 0 on any error.
 * The copy is written to a file named by the request id. On IOException the partial target is
 * deleted, the error may be logged, and remotePath stays null.
 */
package unnamed

import java.io.File
import java.io.IOException

/**
 * Three bodies share untyped fields whose meaning depends on caseIndex. Case 0 routes UiEvents to
 * callbacks held in State, case 1 handles form events (both moved to UiEventRoutingLambda.kt), and
 * case 2 copies a chat image file and returns an updated message.
 */
class ChatImageSaver : SuspendLambda, Function2<Any?, Any?, Any?> {
    var input: Any? = null
    val caseIndex: Int
    val directory: Any?
    val request: Any?
    val source: Any?
    val callbacks: Any?
    val image: Any?

    constructor(
        image: Any?,
        directory: Any?,
        request: Any?,
        source: Any?,
        callbacks: Any?,
        completion: kotlin.coroutines.Continuation<*>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.image = image
        this.directory = directory
        this.request = request
        this.source = source
        this.callbacks = callbacks
    }

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): Continuation {
        when (caseIndex) {
            else -> {
                // Every created instance gets caseIndex 2, whatever caseIndex this instance has.
                val saver = ChatImageSaver(image, directory, request, source, callbacks, completion, 2)
                saver.input = value
                return saver
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation) as ChatImageSaver).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            else -> {
                CoreHelpers.throwOnFailure(result)
                val handle = image as ImMediaUploadFailure
                // Example: a record of 640 by 0 fails the check, so both values are read from the
                // source file instead.
                val dimensions: Pair<*, *> = if (handle.width > 0 && handle.height > 0) {
                    handle.width to (image as ImMediaUploadFailure).height
                } else {
                    val source = this.source as File
                    try {
                        // The cast to Pair sits inside the try, so a failed read and an unexpected
                        // result type both produce 0 by 0.
                        ImSdkClient.readImageSize(source.path) as Pair<*, *>
                    } catch (e: Throwable) {
                        0 to 0
                    }
                }
                val target = File(directory as File, (request as ImChatImageRequest).id)
                var retainedPath: String? = null
                try {
                    (directory as File).mkdirs()
                    FileOps.copy(source as File, target)
                    // Only the target's file name, which is the request id, is kept as remotePath,
                    // not its full path.
                    retainedPath = target.name
                } catch (e: IOException) {
                    // Deleting the target removes a partly written copy left by the failed copy.
                    target.delete()
                    // 6 is the error log level.
                    if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                        CoreHelpers.logger("TencentImChatRepository").e("Cannot retain failed chat image", e)
                    }
                }
                return handle.copy(
                    width = (dimensions.first as Number).toInt(),
                    height = (dimensions.second as Number).toInt(),
                    remotePath = retainedPath,
                )
            }
        }
    }
}
