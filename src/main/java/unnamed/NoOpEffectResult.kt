package unnamed

import androidx.compose.runtime.DisposableEffectResult

/** An effect that has nothing to undo when it leaves the composition. */
class NoOpEffectResult(kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
