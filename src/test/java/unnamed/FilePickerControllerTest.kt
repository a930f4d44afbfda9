package unnamed

import android.app.Activity
import android.content.Intent
import android.content.MutableContextWrapper
import android.net.Uri
import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web page's file picker hands the image the user picks back to the pick, one pick at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class FilePickerControllerTest {
    @Test fun anImageIsPickedAndASecondPickMeanwhileIsBusy() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val picker = FilePickerController()
        picker.attachToContext(MutableContextWrapper(activity))
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        fun pick() = scope.async { picker.pickFiles(PickRequest(UploadType.IMAGE, emptyList(), 1)) }

        val first = pick()
        val second = pick()
        assertEquals("BUSY", (second.getCompletionExceptionOrNull() as BridgeException).code)

        val started = shadowOf(activity).nextStartedActivityForResult
        val picked = Uri.parse("content://media/picked/1")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(listOf(picked), first.getCompleted())
    }

    /** A document pick offers the types the page asks for. */
    @Test fun aDocumentPickOffersTheRequestedTypes() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val picker = FilePickerController()
        picker.attachToContext(MutableContextWrapper(activity))
        CoroutineScope(SupervisorJob() + Dispatchers.Unconfined).async { picker.pickFiles(PickRequest(UploadType.FILE, listOf("application/pdf"), 1)) }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(listOf("application/pdf"), started.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
    }
}
