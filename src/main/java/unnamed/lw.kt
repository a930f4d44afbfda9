package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/** (part/libother owns this name; drop this file if theirs lands.) kotlinx JobKt members. */
object lw {
    /** ensureActive: throws the job's CancellationException once it is cancelled. */
    @JvmStatic
    fun u(context: CoroutineContext) = context.ensureActive()

    /** (part/login) The weight of the login screen's terms links (R8 put this getter here); which weight survives nowhere: SemiBold. */
    @JvmStatic fun z(): androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
}
