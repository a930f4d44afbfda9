package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The web view's URL policy lets only the H5 host (the setting lito.h5) through. */
class WebUrlPolicyTest {
    @After fun clear() { System.clearProperty("lito.h5") }

    @Test fun onlyTheH5HostIsAllowed() {
        System.setProperty("lito.h5", "https://127.0.0.1")
        val resolver = ApiUrlResolver()
        assertEquals("https://127.0.0.1:8443", resolver.resolveUrl("https://127.0.0.1:8443/h5/index.html"))
        assertEquals("https://127.0.0.1", resolver.resolveUrl("https://127.0.0.1/h5/"))
        assertFalse(resolver.isAllowedUrl("https://foreign.example/h5/"))
        assertNull(resolver.resolveUrl("http://127.0.0.1/h5/"))
        assertNull(resolver.resolveUrl("https://user@127.0.0.1/h5/"))
        assertTrue(resolver.isValidUri("https://127.0.0.1/h5/"))
        assertFalse(resolver.isValidUri("https://foreign.example/h5/"))
        assertFalse(resolver.isValidUri("javascript:alert(1)"))
    }
}
