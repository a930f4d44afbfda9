package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// PreviewViewModel is the language picker's view model: its OperationProvider is the LocaleRepository
// (loadOperations = getLocales) and an Operation is an AppLocale (Operation.DEFAULT = AppLocale.DEFAULT).
typealias OperationProvider = LocaleRepository
typealias Operation = AppLocale

fun LocaleRepository.loadOperations(): List<AppLocale> = getLocales()

/** The language picker's state: the locales offered, the selected one, the one previewed, and whether a preview is shown. */
data class PlayerState2(
    val operations: List<AppLocale>,
    val selectedOperation: AppLocale,
    val previewOperation: AppLocale,
    val isInPreviewMode: Boolean,
)

/** A read-only view of a shared flow (kotlinx.coroutines.flow.asSharedFlow), as ReadOnlyStateFlow is of a state flow. */
fun <T> ReadOnlySharedFlow(flow: MutableSharedFlow<T>): SharedFlow<T> = flow.asSharedFlow()

// MomentInfoSerializer is the serialization plugin's serializer of MomentInfo, written out: its element
// serializers are the plugin's own serializers of the element classes, and Interaction is MomentInteraction
// (ActionLambda copies MomentInfo.interaction as one). UserInfoSerializer.kt (out) is a written-out copy of
// UserInfo's generated serializer in obfuscated names; the generated one serves here.
typealias Interaction = MomentInteraction

val InteractionSerializer: KSerializer<MomentInteraction> = MomentInteraction.serializer()
val MomentContentSerializer: KSerializer<MomentContent> = MomentContent.serializer()
val UserInfoSerializer: KSerializer<UserInfo> = UserInfo.serializer()

/**
 * The plugin's deserializing constructor of MomentInfo (without its marker): bit n of [seen] tells that
 * element n was read. momentId, publishTime and userInfo (bits 0-2) are required; an unread optional
 * element takes its default.
 */
@OptIn(InternalSerializationApi::class)
fun MomentInfo(
    seen: Int,
    momentId: Long,
    publishTime: Long,
    userInfo: UserInfo?,
    content: MomentContent?,
    interaction: MomentInteraction?,
    isHi: Boolean,
    isFollowed: Boolean,
): MomentInfo {
    if (seen and 7 != 7) throwMissingFieldException(seen, 7, MomentInfoSerializer.descriptor)
    return MomentInfo(
        momentId,
        publishTime,
        userInfo!!,
        if (seen and 8 != 0) content else MomentContent(),
        if (seen and 16 != 0) interaction!! else MomentInteraction(),
        if (seen and 32 != 0) isHi else false,
        if (seen and 64 != 0) isFollowed else false,
    )
}

/** The moment buttons' count label. Its body survives nowhere: the count is written out in full. */
object ContextElements {
    @JvmStatic fun formatCount(count: Long): String = count.toString()
}

/**
 * The lowered TextStyle.copy (TextStyleCopy.a) with the platform style its callers pass: bit 19 of the
 * $default mask is platformStyle, which TextStyleCopy does not apply (as CheckInComponents writes it,
 * PlatformTextStyle(includeFontPadding = false)).
 */
object TextStyleFactory {
    @JvmStatic fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, a4: Any?, a5: Long, lineHeight: Long,
        platformStyle: PlatformTextStyle?, a8: Any?, default: Int,
    ): TextStyle {
        val copied = TextStyleCopy.a(style, color, fontSize, fontWeight, a4, a5, lineHeight, platformStyle, a8, default)
        return if (default and (1 shl 19) == 0) copied.copy(platformStyle = platformStyle) else copied
    }
}

/** DrawScope.drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode) with its $default mask (packed Offset/Size longs), for Java. */
object DrawScopes {
    @JvmStatic
    fun drawRectDefault(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?,
                        colorFilter: ColorFilter?, mask: Int) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        val offset = if (given(1)) Offset(Float.fromBits((topLeft ushr 32).toInt()), Float.fromBits(topLeft.toInt())) else Offset.Zero
        val rectSize = if (given(2)) Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt()))
        else Size(scope.size.width - offset.x, scope.size.height - offset.y)
        scope.drawRect(color.asColor(), offset, rectSize, if (given(3)) alpha else 1f, if (given(4)) style!! else Fill,
            if (given(5)) colorFilter else null)
    }
}
