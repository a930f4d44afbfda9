package unnamed

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.lorvodor.core.push.FcmTokenRegistrationWorker
import com.lorvodor.core.push.LitoFirebaseMessagingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** GraphApplication with WorkManager's configuration, as LitoApplication gives it. */
class WorkGraphApplication : Application(), ComponentOwner, Configuration.Provider {
    private val holder = ComponentHolder { AppComponent(this) }
    override fun component(): Any = holder.component()
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
}

/** J17's token half: a new token, member 7 signed in, enqueues the unique registration work for member 7. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkGraphApplication::class)
class FcmTokenEnqueueTest {
    @Test
    fun aNewTokenEnqueuesTheRegistrationWorker() {
        val store = CredentialStore(ApplicationProvider.getApplicationContext<Application>())
        store.saveAccessToken("a")
        store.saveSessionSecret("s")
        store.writeString(store.memberId, "7")
        val service = Robolectric.setupService(LitoFirebaseMessagingService::class.java)

        service.onNewToken("t1")

        val work = WorkManager.getInstance(service).getWorkInfosForUniqueWork("fcm-token-registration").get().single()
        val specs = (WorkManager.getInstance(service) as WorkManagerImpl).workDatabase.workSpecDao()
        val spec = runBlocking(Dispatchers.IO) { specs.getWorkSpec(work.id.toString())!! }
        assertEquals(FcmTokenRegistrationWorker::class.java.name, spec.workerClassName)
        assertEquals(7L, spec.input.getLong("memberId", 0L))
    }
}
