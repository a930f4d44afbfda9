package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The full-width notification-permission rationale of DialogLambda (mode 1): a title, the reason and one
 * button. onPrimary is the button (ask for the permission), onSecondary closes the rationale.
 */
@Composable
fun PermissionRationale(
    title: String,
    message: String,
    confirmText: String,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier?,
) {
    Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            IconButton(onClick = onSecondary) { Icon(Icons.Filled.Close, contentDescription = null) }
        }
        Text(message, fontSize = 14.sp)
        Button(onClick = onPrimary, modifier = Modifier.fillMaxWidth()) { Text(confirmText) }
    }
}
