package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.zalriren.lito.R

/**
 * Composables of the root whose bodies survive nowhere: only their calls and restart lambdas (ComposeLambda case 1,
 * GlobalRechargeContentLambda) do.
 */
internal object ComposeScreens {
    /** Called with the root's router before the navigation controller is built. It draws nothing here. */
    @JvmStatic fun ProvideKeyedContent(router: NavigationRouter, composer: Composer, changed: Int) {}

    /**
     * The low-balance recharge dialog of [viewModel], drawn over the signed-in screens; GlobalRechargeContentLambda
     * restarts it.
     */
    @JvmStatic fun RenderViewModelContent(viewModel: GlobalRechargeViewModel, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1764470433)
        composer.callComposable { GlobalRechargeDialog(viewModel) }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(GlobalRechargeContentLambda(viewModel) as (Composer, Int) -> Unit)
    }
}

/**
 * While the view model shows its dialog (DialogShown, after an insufficient balance): the recharge title and the
 * first-purchase offer and SKUs it fetched, each bought as on the recharge screen; closing it calls closeDialog.
 */
@Composable
private fun GlobalRechargeDialog(viewModel: GlobalRechargeViewModel) {
    val shown = viewModel.uiStateFlow.collectAsState().value as? DialogShown ?: return
    Dialog(onDismissRequest = viewModel::closeDialog) {
        Column(
            Modifier.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp)).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.recharge), style = MaterialTheme.typography.titleMedium)
            RechargeProducts(shown.skus, shown.offer, true)
            TextButton(onClick = viewModel::closeDialog) { Text(stringResource(R.string.common_close)) }
        }
    }
}
