package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * Taps on the terms text of LoginScreenKt.TermsAgreementRow: a tap on a link opens that page, a tap
 * elsewhere flips the consent box. Nothing happens while the row is disabled.
 */
class TermsRowPointerHandler(
    private val enabled: Boolean,
    private val termsText: AnnotatedString,
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onCommunityClick: () -> Unit,
    private val checked: Boolean,
    private val textLayout: MutableState<Any?>,
    private val onCheckedChange: State<*>,
) : PointerInputEventHandler {
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { offset ->
            if (!enabled) return@detectTapGestures
            when (LoginScreenKt.findLinkKind(textLayout.value as TextLayoutResult?, termsText, offset.packedValue)) {
                TermsKind.Terms -> onTermsClick()
                TermsKind.Privacy -> onPrivacyClick()
                TermsKind.Community -> onCommunityClick()
                null -> (onCheckedChange.value as (Boolean) -> Unit).invoke(!checked)
            }
        }
    }
}
