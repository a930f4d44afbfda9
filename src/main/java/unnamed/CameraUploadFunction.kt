/*
 * Serves camera-backed uploads as a bridge method: invoke parses the wr4 params, refuses with a
 * BUSY CancelledException while camera.config reports an active request, builds a single or multi
 * upload task, and suspends until that task's CompletableResult is completed. The UploadManager is
 * shared state: each call registers its task before launching it, and the launched block does the
 * upload work and completes the result. Kind 0 takes the single-file path and answers with the
 * result's JSON; every other kind takes the multi-file path and answers with an items array.
 */
package unnamed

public class CameraUploadFunction(
    private val camera: UploadManager,
    private val kind: Int,
) : BridgeMethod(name = if (kind == 1) "uploadFiles" else "uploadFile") {
    override suspend fun invoke(params: wr4): wr4 {
        val ktObject: wr4 = params
        when (this.kind) {
            0 -> {
                // 单文件上传一次只允许一个请求处于活动状态。
                val parsed: UploadRequestParams = UploadOptionsParser.parseUploadOptions(ktObject, true)
                val getPageTitle: String? = parsed.fileName
                if (this.camera.config.invoke()) throw CancelledException("BUSY", "A camera request is already active")
                // Without a fileName the request id is a random one, while the task's fileName
                // stays null.
                val getIsPrivacySection: String = getPageTitle ?: StringBuilders.randomId()
                val completion: CompletableResult<UploadFileResult> = CompletableResult<UploadFileResult>()
                val request: SingleUploadTask = SingleUploadTask(
                    requestId = getIsPrivacySection,
                    fileName = getPageTitle,
                    options = parsed.options,
                    completion = completion,
                )
                this.camera.registerUpload(request)
                this.camera.launchUpload(request, completion, { this.camera.processSingleFile(request, parsed) })
                // Suspends here until the launched block completes the result; the cast throws if
                // another type arrives.
                val awaited: Any? = completion.await()
                val result: UploadFileResult = awaited as UploadFileResult
                return result.toJsonObject()
            }

            else -> {
                val parsed: UploadRequestParams = UploadOptionsParser.parseUploadOptions(ktObject, false)
                val getPageTitle: String? = parsed.fileName
                if (this.camera.config.invoke()) throw CancelledException("BUSY", "A camera request is already active")
                val getIsPrivacySection: String = getPageTitle ?: StringBuilders.randomId()
                val completion: CompletableResult<UploadFilesResult> = CompletableResult<UploadFilesResult>()
                val task: MultiUploadTask = MultiUploadTask(
                    requestId = getIsPrivacySection,
                    fileName = getPageTitle,
                    options = parsed.options,
                    completion = completion,
                )
                this.camera.registerUpload(task)
                this.camera.launchUpload(task, completion, { this.camera.runUpload(task, parsed) })
                val filesResult: UploadFilesResult = completion.await() as UploadFilesResult
                // Build the "items" array from the upload result and wrap it in the response object.
                val itemsBuilder = sq4()
                // ItemsBlock receives the result and 10 and fills itemsBuilder, whose b() then
                // yields the array.
                ItemsBlock(filesResult, 10).invoke(itemsBuilder)
                return wr4(linkedMapOf("items" to itemsBuilder.b()))
            }
        }
    }
}
