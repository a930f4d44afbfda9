/*
 * Shows the centred body of one moment's detail view. Based on the current MomentsViewState, it
 * picks an unavailable notice, an error message with a retry action, or a loading spinner.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalriren.lito.R

@Composable
fun MomentDetailBody(
    modifier: Modifier,
    momentId: Long,
    feedId: String,
    onAction: MomentsViewModel,
    detailState: State<MomentsViewState>,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Cases are checked in order, so an unavailable momentId shows the notice even when a load
        // error is also recorded. Reading detailState.value here makes the body recompose whenever
        // the state changes.
        when {
            momentId in detailState.value.unavailableMomentIds -> {
                Text(
                    text = stringResource(R.string.moment_detail_toast2),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // The error shows only when the failure belongs to this feedId, so a failure in
            // another feed leaves this body on the spinner.
            detailState.value.failedFeedId == feedId && detailState.value.loadError != null -> {
                val text = detailState.value.loadError ?: ""
                val commentHint = stringResource(R.string.moment_feed_text9)
                // The retry action hands both momentId and feedId back to the view model through
                // retryMoment.
                MomentRetryContent(
                    message = text,
                    actionText = commentHint,
                    onActionClick = { onAction.retryMoment(momentId, feedId) },
                )
            }
            else -> {
                CircularProgressIndicator()
            }
        }
    }
}
