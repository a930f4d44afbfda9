/*
 * Immutable holder of three Kotlin function references, with equality, hashing and a readable
 * string built from all three.
 */
package unnamed;

import kotlin.reflect.KFunction;

/**
 * Equality and hash use all three function references, which must be non-null.
 */
public final class WebViewController {
    public final KFunction canGoBack;
    public final KFunction goBack;
    public final KFunction reload;

    public WebViewController(KFunction canGoBack, KFunction goBack, KFunction reload) {
        this.canGoBack = canGoBack;
        this.goBack = goBack;
        this.reload = reload;
    }

    public final boolean equals(Object other) {
        // Identical objects skip the comparisons. Otherwise the references are compared in the
        // order canGoBack, goBack, reload, and the first mismatch returns false.
        if (this != other) {
            if (!(other instanceof WebViewController)) {
                return false;
            }
            WebViewController controller = (WebViewController) other;
            if (!this.canGoBack.equals(controller.canGoBack) || !this.goBack.equals(controller.goBack) || !this.reload.equals(controller.reload)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Equals (canGoBack*31 + goBack)*31 + reload over the hashes, so hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026.
        return this.reload.hashCode() + ((this.goBack.hashCode() + (this.canGoBack.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LitoWebViewController(canGoBack=");
        sb.append(this.canGoBack);
        sb.append(", goBack=");
        sb.append(this.goBack);
        sb.append(", reload=");
        sb.append(this.reload);
        sb.append(")");
        return sb.toString();
    }
}
