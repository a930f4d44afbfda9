package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test

class PulseAnimationTest {
    private val clock = object : MonotonicFrameClock {
        var now = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            now += 16_000_000L
            return onFrame(now)
        }
    }

    @Test
    fun pulseSettlesAtFullScaleAndOtherKindsShrinkToZero() = runTest {
        val animator = Animatable(0.5f)
        withContext(clock) { pulseAnimation(animator, 3) }
        assertEquals(1.0f, animator.value, 0.0001f)
        withContext(clock) { pulseAnimation(animator, 0) }
        assertEquals(0.0f, animator.value, 0.0001f)
    }
}
