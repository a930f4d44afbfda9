/*
 * Runs one of several prompt-related coroutine bodies for a SessionViewModel2, chosen by
 * stateIndex when the lambda is invoked. Index 3 runs this same class with index 2 on
 * Dispatchers2.background, so the store edit happens off the caller's context. Indexes 0 and 4
 * collect flows into PromptCollector, each passing a different index.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class NotificationPromptLambda(
    private val viewModel: SessionViewModel2,
    private val stateIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    // 按 stateIndex 选择要执行的协程体
    override suspend fun invoke(scope: CoroutineScope) {
        // Any index other than 0 to 4 runs the forced account check.
        when (stateIndex) {
            0 -> readPromptState()
            1 -> checkAccountPrompt()
            2 -> editStore(viewModel.navigator.store, PromptUpdate(2, null, 8))
            3 -> dismissPrompt()
            4 -> (viewModel.dataSource as DataSourceImpl).events.flow.collect(PromptCollector(viewModel, 1))
            else -> forceCheckAccountStatus()
        }
    }

    private suspend fun readPromptState() {
        try {
            viewModel.navigator.promptState.collect(PromptCollector(viewModel, 0))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // 6 为错误级别
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                logger("MessageListViewModel").e("Failed to read notification permission prompt state", e)
            }
        }
    }

    // 两个值都不为空白时才检查账号状态
    private suspend fun checkAccountPrompt() {
        val controller = viewModel.alertDialogController
        val store = controller.store
        // If the first value is null or blank, the second value is never read.
        val first = KeyValueStore.readString(store, store.firstKey)
        if (!first.isNullOrBlank()) {
            val second = KeyValueStore.readString(store, store.secondKey)
            if (!second.isNullOrBlank()) {
                controller.checkAccountStatus()
            }
        }
    }

    private suspend fun dismissPrompt() {
        try {
            withContext(Dispatchers2.background, NotificationPromptLambda(viewModel, 2))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                logger("MessageListViewModel").e("Failed to dismiss notification permission prompt", e)
            }
        }
    }

    private suspend fun forceCheckAccountStatus() {
        viewModel.alertDialogController.checkAccountStatus()
    }
}
