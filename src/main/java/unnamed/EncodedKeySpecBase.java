package unnamed;

import java.security.spec.EncodedKeySpec;

public abstract class EncodedKeySpecBase extends EncodedKeySpec {
    protected EncodedKeySpecBase() {
        // Passes the base an empty encoded key. Subclasses add no key bytes here.
        super(new byte[0]);
    }
}
