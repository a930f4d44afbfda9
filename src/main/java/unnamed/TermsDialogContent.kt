package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import com.zalriren.lito.R

/**
 * The body of LoginScreenKt.TermsAgreementDialog: the terms text, whose links open their pages (found on the
 * kept layout, as on the terms row), then cancel and confirm.
 */
class TermsDialogContent(
    private val termsText: AnnotatedString,
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onCommunityClick: () -> Unit,
    private val textLayout: MutableState<Any?>,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composer.callComposable {
            Surface(shape = RoundedCornerShape(16.dp)) {
                Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(termsText, Modifier.pointerInput(termsText) {
                        detectTapGestures { offset ->
                            when (LoginScreenKt.findLinkKind(textLayout.value as TextLayoutResult?, termsText, offset.packedValue)) {
                                TermsKind.Terms -> onTermsClick()
                                TermsKind.Privacy -> onPrivacyClick()
                                TermsKind.Community -> onCommunityClick()
                                null -> {}
                            }
                        }
                    }, onTextLayout = { textLayout.value = it })
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        TextButton(onDismiss) { Text(stringResource(R.string.common_cancel)) }
                        Button(onConfirm) { Text(stringResource(R.string.common_confirm)) }
                    }
                }
            }
        }
    }
}
