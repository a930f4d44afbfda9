package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.Date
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
