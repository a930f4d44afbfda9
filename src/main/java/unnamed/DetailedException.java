/*
 * Exception whose message is the given text, followed by a newline and the cause when that is
 * non-null and not blank. For example, ("Load failed", "timeout") gives "Load failed\ntimeout".
 */
package unnamed;

import kotlin.text.StringsKt;

public final class DetailedException extends BaseException {
    public DetailedException(String message, String cause) {
        super(message.concat(cause != null && !(StringsKt.isBlank(cause)) ? "\n".concat(cause) : ""));
    }
}
