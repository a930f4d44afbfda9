/*
 * Forwards events from a MediaKind's collectEvents flow into a buffered channel, exposed as flow,
 * where each event reaches only one collector. Each restart cancels the previous collection before
 * launching a new one in viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EventCollector : BaseViewModel() {
    private val _channel: Channel<Any> = Channel(Channel.BUFFERED)
    val flow: Flow<Any> = _channel.receiveAsFlow()

    private var job: Job? = null

    fun restartCollection(sourceFile: MediaKind, replaceCurrent: Boolean, pageEntry: AnalyticsPageEntry) {
        job?.cancel()
        job = viewModelScope.launch {
            sourceFile.collectEvents(pageEntry, replaceCurrent).collect { event ->
                _channel.send(event)
            }
        }
    }
}
