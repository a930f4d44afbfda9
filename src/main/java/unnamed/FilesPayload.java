/*
 * Immutable value pairing a list of files with an optional orgId. Equality, hashing and the string
 * form are all based on both fields.
 */
package unnamed;

import java.util.List;

public final class FilesPayload extends Payload {
    public final List files;
    public final String orgId;

    public FilesPayload(List files, String str) {
        this.files = files;
        this.orgId = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FilesPayload)) {
            return false;
        }
        // files is compared with equals and must not be null. orgId may be null, and two nulls
        // count as equal.
        FilesPayload payload = (FilesPayload) ((Payload) obj);
        if (!this.files.equals(payload.files)) {
            return false;
        }
        String str = this.orgId;
        String orgId = payload.orgId;
        if (str == null) {
            if (orgId != null) {
                return false;
            }
        } else if (!str.equals(orgId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0xf4243 is 1000003. The files hash is XORed with it and then multiplied by it, and the
        // result is XORed with the orgId hash, which is 0 when orgId is null.
        int files = 0xf4243;
        int filesHash = (files ^ this.files.hashCode()) * 1000003;

        String str = this.orgId;
        int orgHash = 0;
        if (str != null) {
            orgHash = this.orgId.hashCode();
        }
        return orgHash ^ filesHash;
    }

    @Override
    public String toString() {
        return "FilesPayload{files=" + this.files + ", orgId=" + this.orgId + "}";
    }
}
