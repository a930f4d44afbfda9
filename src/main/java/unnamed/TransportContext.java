/*
 * Immutable value of a backend name, an optional payload and a priority, with value equality and a
 * builder whose priority starts at nz6.DEFAULT. withPriority builds a new context with the same
 * name and payload and the given priority.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] payload;
    public final nz6 priority;

    public TransportContext(String backendName, byte[] payload, nz6 priority) {
        this.backendName = backendName;
        this.payload = payload;
        this.priority = priority;
    }

    public static uy9 builder() {
        uy9 builder = new uy9();
        builder.c = nz6.DEFAULT;
        return builder;
    }

    public final TransportContext withPriority(nz6 priority) {
        uy9 builder = builder();
        builder.G(this.backendName);
        if (priority == null) {
            // A null priority is reported through g33.r, and the method then returns null instead
            // of a context.
            g33.r("Null priority");
            return null;
        }
        builder.c = priority;
        builder.b = this.payload;
        return builder.d();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportContext)) {
            return false;
        }
        TransportContext transportContext = (TransportContext) obj;
        // The payload is compared by content with Arrays.equals, so distinct arrays with the same
        // bytes, or two nulls, count as equal.
        return this.backendName.equals(transportContext.backendName) && Arrays.equals(this.payload, transportContext.payload) && this.priority.equals(transportContext.priority);
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with XOR and the multiplier 1000003 in a fixed order; a null payload
        // contributes 0 through Arrays.hashCode.
        return ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.payload)) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        byte[] bArr = this.payload;
        // Flag 2 is Base64.NO_WRAP, which gives a single-line encoding; a null payload prints as
        // empty.
        String encoded = bArr == null ? "" : Base64.encodeToString(bArr, 2);
        return m9.e(new StringBuilder("TransportContext(").append(this.backendName).append(", ").append(this.priority).append(", "), encoded, ")");
    }
}
