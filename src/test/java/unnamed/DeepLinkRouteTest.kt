package unnamed

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J2 (in part, until MainActivity builds): a lito:// link becomes its screen key; other links are refused. */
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
}
