package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

// KeyUtils is the Compose runtime's merged helpers; these two are its snapshot-state builders,
// under the names NavigationRouter calls.

fun <K, V> KeyUtils.E(): SnapshotStateMap<K, V> = mutableStateMapOf()

fun <T> KeyUtils.j(calculation: () -> T): State<T> = derivedStateOf(calculation)
