package unnamed

import java.io.File
import kotlinx.serialization.Serializable

/**
 * The image of a chat message whose upload did not finish, kept (as JSON) in the SDK message's local
 * custom data so the chat can show it failed and send it again from the kept file.
 */
@Serializable
data class ImMediaUploadFailure(val width: Int = 0, val height: Int = 0, val remotePath: String? = null) {
    val mediaKind: MediaType get() = ImageMedia

    /** The message body that shows the kept file. */
    fun createUploadPayload(file: File): UploadPayload = Image(file.toURI().toString(), width, height, isLocalUpload = true)
}
