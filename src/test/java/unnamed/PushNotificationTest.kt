package unnamed

import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.lorvodor.core.push.LitoFirebaseMessagingService
import com.zalriren.lito.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An application holding the app's graph as LitoApplication does, without LitoApplication's init stages. */
class GraphApplication : Application(), ComponentOwner {
    private val holder = ComponentHolder { AppComponent(this) }
    override fun component(): Any = holder.component()
}

/** Push: the messaging service, injected from the graph, shows a message's title and body as a notification whose tap opens its router link in MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GraphApplication::class)
class PushNotificationTest {
    @Test
    fun aPushMessageIsShownAsANotification() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val service = Robolectric.setupService(LitoFirebaseMessagingService::class.java)

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "m1")
            putString("title", "Mia")
            putString("body", "sent you a gift")
            putString("router", "lito://appSign")
        }))

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals("sent you a gift", shadowOf(notifications.single()).contentText)
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(Uri.parse("lito://appSign"), tap.data)
        assertEquals(MainActivity::class.java.name, tap.component?.className)
    }
}
