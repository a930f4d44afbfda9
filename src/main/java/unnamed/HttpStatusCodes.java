/*
 * Holds a fixed set of seven HTTP status codes as a shared constant.
 */
package unnamed;

import java.util.Set;

public final class HttpStatusCodes implements HttpStatusSource {
    public static final Set RETRYABLE_CODES = CollectionUtils.setOf(new Integer[]{300, 301, 404, 405, 410, 414, 501});
}
