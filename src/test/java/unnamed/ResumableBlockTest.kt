package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.junit.Assert.assertEquals
import org.junit.Test

class ResumableBlockTest {
    @Test
    fun resumeHandsBackResumedValueWithoutRerunningBlock() {
        var calls = 0
        var outcome: Result<Any?>? = null
        val completion = Continuation<Any?>(EmptyCoroutineContext) { outcome = it }
        val block = ResumableBlock(1, null) { calls++; COROUTINE_SUSPENDED }
        val running = block.create(null, completion) as ResumableBlock
        assertEquals(COROUTINE_SUSPENDED, running.invokeSuspend(Unit))
        running.resumeWith(Result.success("done"))
        assertEquals(1, calls)
        assertEquals(Result.success<Any?>("done"), outcome)
    }
}
