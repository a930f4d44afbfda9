package unnamed

import android.content.Context
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Moved out of EmojiInitializer.kt unchanged (R8 merged the two classes there; kind 1 kept the application
// context): a copy of emoji2's EmojiCompatInitializer.BackgroundDefaultLoader.load, which is on the class path.
class EmojiCompatLoader(context: Context) : uo2 {
    val context: Context = context.applicationContext

    override fun a(callback: qy9) {
        val threadFactory = sj1("EmojiCompatInitializer", 0)
        val deque = LinkedBlockingDeque<Runnable>()
        val unit = TimeUnit.SECONDS
        // With zero core threads, a maximum of one and an unbounded deque, tasks queue instead of
        // adding threads, so at most one worker runs them.
        val threadPoolExecutor = ThreadPoolExecutor(0, 1, 15L, unit, deque, threadFactory)
        // Lets the lone worker exit after 15 idle seconds, so no thread stays alive once loading
        // is done.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(g0(this, callback, threadPoolExecutor, 14))
    }
}
