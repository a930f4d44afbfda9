package unnamed

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.zalriren.lito.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A lito:// link becomes its screen key, other links are refused; MainActivity reads a link from the intent or a push extra. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRouteTest {
    @Test fun linksBecomeTheirKeysAndOthersAreRefused() {
        assertEquals(7L, (DeepLinkValidator.parseRoute(Uri.parse("LITO://profile?uid=7")) as UserInfoNavKey).userId)
        assertEquals(9L, (DeepLinkValidator.parseRoute(Uri.parse("lito://profile/9")) as UserInfoNavKey).userId)
        assertNull(DeepLinkValidator.parseRoute(Uri.parse("https://profile?uid=7")))
        assertNull(DeepLinkValidator.parseRoute(Uri.parse("lito://profile?uid=x")))
        assertNull(DeepLinkValidator.parseRoute(Uri.parse("lito://moment?momentId=0")))
        assertNull(DeepLinkValidator.parseRoute(Uri.parse("lito://web?url=https://user@example.test/")))
        assertNull(DeepLinkValidator.parseRoute(Uri.parse("lito://unknown")))
    }

    @Test fun aPushRouterExtraIsAPushEntryAndARefusedLinkNone() {
        val entry = MainActivity.resolveDeepLink(Intent().putExtra("router", " lito://moments ").putExtra("google.message_id", "m1"))!!
        assertEquals(EntrySource.PUSH_NOTIFICATION to "lito://moments", entry.entrySource to entry.entryUrl)
        assertNull(MainActivity.resolveDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/profile?uid=7"))))
    }
}
