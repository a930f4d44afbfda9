package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A load error's message with a tap-to-retry action (MomentDetailBody's error state); defined nowhere, written from its caller. */
@Composable
fun MomentRetryContent(message: String, actionText: String, onActionClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = message, color = Color.White, fontSize = 14.sp)
        Text(
            text = actionText,
            modifier = Modifier.padding(top = 12.dp).clickable(onClick = onActionClick),
            color = Color.White,
            fontSize = 14.sp,
        )
    }
}
