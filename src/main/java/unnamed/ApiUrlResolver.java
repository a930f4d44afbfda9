/*
 * Checks whether a URL points at the app's own web origin and, if it does, returns that origin as
 * a string. The base URL and its host are computed once, in the constructor, from the Dev API
 * base. resolveUrl accepts a URL only if it is https, has no user info, has the same host ignoring
 * case and has a port in range; isAllowedUrl is a non-null test on that result. isValidUri is a
 * separate check that leaves the rule to AlphaUtils.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

public final class ApiUrlResolver {
    public final String baseUrl;
    public final String baseHost;

    public ApiUrlResolver() {
        try {
            ApiBase apiBase = ApiBase.Dev;
            this.baseUrl = H5Base.getH5BaseUrl(apiBase);
            this.baseHost = new URI(this.baseUrl).getHost();
        } catch (Throwable throwable) {
            // A malformed base URL makes new URI throw URISyntaxException, which is rethrown
            // unchecked, so the resolver cannot be constructed at all.
            throw sneakyThrow(throwable);
        }
    }

    public final boolean isAllowedUrl(String url) {
        if (resolveUrl(url) != null) {
            return true;
        }
        return false;
    }

    public final boolean isValidUri(String url) {
        URI uri;
        if (url != null) {
            try {
                uri = new URI(url);
            } catch (URISyntaxException unused) {
                uri = null;
            }
        } else {
            uri = null;
        }
        // Null or unparsable input returns false before AlphaUtils is consulted.
        if (uri == null || !AlphaUtils.isAcceptedUri(uri)) {
            return false;
        }
        return true;
    }

    public final String resolveUrl(String url) {
        URI uri;
        String base = this.baseUrl;
        if (base == null) {
            return null;
        }
        if (url != null) {
            try {
                uri = new URI(url);
            } catch (URISyntaxException unused) {
                uri = null;
            }
        } else {
            uri = null;
        }
        if (uri != null && kotlin.text.StringsKt.equals(uri.getScheme(), "https", true) && uri.getUserInfo() == null && kotlin.text.StringsKt.equals(uri.getHost(), this.baseHost, true) && -1 <= uri.getPort() && uri.getPort() < 65536) {
            if (uri.getPort() == -1 || uri.getPort() == 443) {
                return base;
            }
            return new StringBuilder(base).append(":").append(uri.getPort()).toString();
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
