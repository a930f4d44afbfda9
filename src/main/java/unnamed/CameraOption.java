/*
 * Holds one option as an id, a required value class and an optional capture-request key token, and
 * gives it value semantics. Two options are equal when all three parts match, with a null token
 * matching only another null token, and hashCode mixes the same three parts so equal options hash
 * alike.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class CameraOption {
    public final String id;
    public final Class valueClass;
    public final Object token;

    public CameraOption(String id, Class valueClass, CaptureRequest.Key token) {
        this.id = id;
        // A null valueClass is rejected here because equals and hashCode call its methods; id is
        // not checked, yet both of those methods call its methods too.
        if (valueClass == null) {
            Failures.throwNull("Null valueClass");
            throw null;
        }
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public final boolean equals(Object object) {
        if (object != this) {
            if (object instanceof CameraOption) {
                CameraOption other = (CameraOption) object;
                if (this.id.equals(other.id) && this.valueClass.equals(other.valueClass)) {
                    Object otherToken = other.token;
                    Object token = this.token;
                    if (token == null ? otherToken == null : token.equals(otherToken)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = ((this.id.hashCode() ^ 1000003) * 1000003 ^ this.valueClass.hashCode()) * 1000003;
        Object token = this.token;
        return (token == null ? 0 : token.hashCode()) ^ i;
    }

    @Override
    public final String toString() {
        return "Option{id=" + this.id + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
    }
}
