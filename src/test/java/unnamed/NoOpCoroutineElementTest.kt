package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertSame
import org.junit.Test

class NoOpCoroutineElementTest {
    @Test
    fun isFoundUnderItsOwnKeyAndRemovedByIt() {
        val context = EmptyCoroutineContext + NoOpCoroutineElement.INSTANCE
        assertSame(NoOpCoroutineElement.INSTANCE, context[NoOpCoroutineElement.INSTANCE])
        assertSame(EmptyCoroutineContext, context.minusKey(NoOpCoroutineElement.INSTANCE))
    }
}
