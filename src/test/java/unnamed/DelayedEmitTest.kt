package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DelayedEmitTest {
    @Test
    fun emitsTheValueThenItsTransformOnlyWhenADelayIsGiven() = runBlocking {
        val seen = mutableListOf<Any?>()
        val collector = FlowCollector<Any?> { seen.add(it) }
        delayedEmit(collector, ReplyRewardEvaluation("a", 5L)) { "$it!" }
        assertEquals(listOf("a", "a!"), seen)
        seen.clear()
        delayedEmit(collector, ReplyRewardEvaluation("b", null)) { "$it!" }
        assertEquals(listOf("b"), seen)
    }
}
