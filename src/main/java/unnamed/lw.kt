package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/** kotlinx JobKt members. */
object lw {
    /** ensureActive: throws the job's CancellationException once it is cancelled. */
    @JvmStatic
    fun u(context: CoroutineContext) = context.ensureActive()

    /** The weight of the login screen's terms links (R8 put this getter here); which weight survives nowhere: SemiBold. */
    @JvmStatic fun z(): androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
}
