package unnamed

import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.builtins.nullable

/** The gift panel's name for the catalog that GiftCatalogCache answers; its groups are the catalog's tabs. */
typealias CatalogResult = GiftCatalog

val GiftCatalog.groups: List<GiftListItem>? get() = tabs

/** The gift panel reads a catalog gift's id. */
val GiftItem.id: String get() = giftId

/** Throws if the context's job was cancelled (kotlinx's CoroutineContext.ensureActive). */
fun ngxUrlReport(context: CoroutineContext) = context.ensureActive()

/** The gift a send log names (GiftLogReporter.buildGiftLog writes its id, icon and name). */
class FilterOption(
    @JvmField val id: String,
    @JvmField val icon: String,
    @JvmField val name: String,
)

/** Where a gift was sent from; GiftLogReporter only null-checks it, none of it reaches the log. */
class ReportContext

/**
 * GiftLogReporter.reportGift's upload: builds the send log and reports it over the reporter's UploadApi.
 * A failure other than cancellation is only logged, at warning level. Its parameters are those of
 * giftLogUpload (GiftLogUploadLambda.kt), whose check that the entry is still the session's active one
 * reads members that GiftLogReporter does not have (activeEntryIds, watchEntry), so it is not called.
 */
class GiftLogUploadLambda(
    private val owner: GiftLogReporter,
    @Suppress("unused") private val sessionId: Long,
    private val entryId: Long,
    private val receiverId: Long,
    private val gift: FilterOption,
    private val source: ReportContext,
    private val startedAt: Date,
    private val error: Throwable?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val entry = GiftLogReporter.buildGiftLog(entryId, receiverId, gift, source, startedAt, error)
            owner.config.submitLog(entry).getOrThrow()
        } catch (error: kotlin.coroutines.cancellation.CancellationException) {
            throw error
        } catch (throwable: Throwable) {
            if (LogConfig.minLevel != Int.MAX_VALUE && 5 >= LogConfig.minLevel) {
                logger("SendGift").warn("送礼日志上报失败，异常类型=" + throwable.javaClass.simpleName)
            }
        }
    }
}

/** GiftPanelNavKeySerializer's names for kotlinx's composite decoder and encoder, and for `.nullable`. */
typealias StructureDecoder = kotlinx.serialization.encoding.CompositeDecoder
typealias StructureEncoder = kotlinx.serialization.encoding.CompositeEncoder

object SerializerUtils {
    fun <T : Any> nullable(serializer: kotlinx.serialization.KSerializer<T>) = serializer.nullable
}

// Names of ResourceTextBinder's gift and send collectors, written from them.

/** A gift send's outcome, as ResourceTextBinder.GiftResultCollector switches on it: GiftSent or GiftFailed. */
sealed interface GiftResult : UiEvent

/** GiftFailed's error with the server's message (GiftResultCollector shows it as it is). */
typealias MessageError = UiErrorMessage

/** GiftFailed's error with a string resource (GiftResultCollector shows its text). */
typealias ResourceError = UiErrorResource

val UiErrorResource.resId: Int get() = messageRes

/**
 * The outcome that ResourceTextBinder.SendResultCollector shows: SendSuccess (its success message) or SendFailure (the
 * failure's message, else its default). The chat's SendResult (ConversationSendSuccess/Failure3) is another class.
 */
sealed interface SendOutcome

data object SendSuccess : SendOutcome

data class SendFailure(val message: String?) : SendOutcome

/** A gift send's outcome on GiftPanelViewModel's events (ResourceTextBinder.GiftResultCollector's GiftSent / GiftFailed). */
data class GiftSent(val gift: GiftItem) : GiftResult

data class GiftFailed(val error: UiError) : GiftResult

/**
 * What the gift preview's media load reports (StartedState, CompletedResult, FailedResult;
 * ChatGiftFailureCollector logs the failures of the chat gift animation).
 */
interface ImageResult

/**
 * The gift preview's media request that a result answers. The callers still out name its id three
 * ways (previewId in DispatchLambda2, id in PresenceFlowLambda, key in SwitchLambda3); none of the
 * built files reads one.
 */
class ImageRequest

/** The media format a preview load asks for or found; AUTO accepts any (MediaFileResolver). */
enum class ImageFormat { AUTO }

/**
 * A gift effect the web bridge asks to play (PreviewGiftEffect: a gift's animation by url;
 * CommandDispatchContinuation hands it to the gift preview).
 */
interface GiftEffect

/**
 * StateFunction0's (Java) calls that Kotlin mangles for the Offset value class: a bounds' top-left as
 * its packed value, and the gift anchors built from a packed offset.
 */
internal object GiftAnchorGeometry {
    @JvmStatic
    fun topLeft(bounds: androidx.compose.ui.geometry.Rect): Long = bounds.topLeft.packedValue

    @JvmStatic
    fun homeAnchors(button: Long, avatar: NodeResult): HomeGiftAnchors =
        HomeGiftAnchors(androidx.compose.ui.geometry.Offset(button), avatar)

    @JvmStatic
    fun userInfoAnchors(button: Long, avatar: NodeResult): UserInfoGiftAnchors =
        UserInfoGiftAnchors(androidx.compose.ui.geometry.Offset(button), avatar)
}

// ---- HomeGiftAnchors / UserInfoGiftAnchors ----

/** The gift button's anchor: an offset (boxed). */
typealias tf6 = androidx.compose.ui.geometry.Offset

typealias PackedOffset = androidx.compose.ui.geometry.Offset

/** The avatar's bounds (FocusModifierNode bounds, NodeResult.ZERO when detached). */
typealias NodeResult = androidx.compose.ui.geometry.Rect
