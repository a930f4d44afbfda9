package unnamed

import java.io.File
import retrofit2.http.Body
import retrofit2.http.POST

// part/webprofile: names of the profile's album upload (PhotoUploadController), written from their callers.

/** One photo of the album being edited: a placeholder (no url yet, keyed by its clientId) until its upload ends. */
data class PhotoItem(
    val url: String = "",
    val clientId: String = "",
    val displayName: String = "",
    val isUploading: Boolean = url.isBlank(),
    val isPlaceholder: Boolean = false,
    val isProcessing: Boolean = false,
)

/** The album editor's state (PhotoUploadController.uiState). */
data class PhotoProcessingState(
    val items: List<PhotoItem> = emptyList(),
    val isUploading: Boolean = false,
    val isProcessing: Boolean = false,
)

/** The album's add call (SuspendDispatchLambda case 2 calls addAlbum with the uploaded file's url; the path was chosen here). */
interface AlbumService {
    @POST("api/v1/account/album/add")
    suspend fun addAlbum(@Body request: Map<String, String>): ApiResponse<AddAlbumResponse>
}

/**
 * An album photo: the file is uploaded as an image, then its url is added to the album
 * (SuspendDispatchLambda case 2). A blank url or an answer without a photo is a failure.
 */
suspend fun AccountRepository.loadFile(file: File): Result<PhotoInfo> {
    val uploaded = uploadPhoto(file).getOrElse { return Result.failure(it) }
    val url = uploaded?.response?.fileUrl?.takeUnless { it.isBlank() }
        ?: return Result.failure(IllegalStateException("album image upload returned no fileUrl"))
    return launcher.request { launcher.serviceFactory.create(AlbumService::class.java).addAlbum(mapOf("url" to url)) }
        .mapCatching { it?.albumInfo ?: throw IllegalStateException("addAlbum succeeded without photo") }
}

/** A string resource for code outside composition (ResourceStrings). */
fun resolveString(id: Int, args: Array<out Any?>?): String = ResourceStrings.get(id, args)

/** The message price as the settings screen reads it (DispatchLambda2 case 17: shown only when enabled is true). */
data class PriceEntry(val enabled: Boolean? = null)
