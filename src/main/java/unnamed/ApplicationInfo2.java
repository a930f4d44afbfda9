/*
 * Holds one application's identity and build details as six immutable strings and gives them value
 * semantics. equals and hashCode read the same six fields, so two instances that match field by
 * field also share a hash, and toString renders them in a fixed Application{...} layout.
 */
package unnamed;

public final class ApplicationInfo2 extends ApplicationBase {
    public final String developmentPlatform;
    public final String developmentPlatformVersion;
    public final String displayVersion;
    public final String identifier;
    public final String installationUuid;
    public final String version;

    /**
     * Arguments map in order to identifier, version, displayVersion, installationUuid,
     * developmentPlatform and developmentPlatformVersion, which is not the order the fields are
     * declared in.
     */
    public ApplicationInfo2(String str, String str2, String str3, String str4, String str5, String str6) {
        this.identifier = str;
        this.version = str2;
        this.displayVersion = str3;
        this.installationUuid = str4;
        this.developmentPlatform = str5;
        this.developmentPlatformVersion = str6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ApplicationBase) {
            ApplicationInfo2 applicationInfo2 = (ApplicationInfo2) (ApplicationBase) obj;
            // identifier and version are compared by calling equals on this instance's values, so
            // they are treated as required: a null in either throws NullPointerException instead
            // of comparing.
            if (this.identifier.equals(applicationInfo2.identifier) && this.version.equals(applicationInfo2.version)) {
                String str = applicationInfo2.displayVersion;
                String str2 = this.displayVersion;
                // The four remaining fields are optional and compared null-safely: two nulls
                // match, and null against a value does not.
                if (str2 == null ? str == null : str2.equals(str)) {
                    String str3 = applicationInfo2.installationUuid;
                    String str4 = this.installationUuid;
                    if (str4 == null ? str3 == null : str4.equals(str3)) {
                        String str5 = applicationInfo2.developmentPlatform;
                        String str6 = this.developmentPlatform;
                        if (str6 == null ? str5 == null : str6.equals(str5)) {
                            String str7 = applicationInfo2.developmentPlatformVersion;
                            String str8 = this.developmentPlatformVersion;
                            if (str8 == null ? str7 == null : str8.equals(str7)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by XOR followed by a multiplication, in the same order equals
        // checks them; a null optional field contributes 0 at its step.
        int hashCode = (((this.identifier.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003;
        String str = this.displayVersion;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * (-721379959);
        String str2 = this.installationUuid;
        int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.developmentPlatform;
        int hashCode4 = (hashCode3 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        String str4 = this.developmentPlatformVersion;
        return hashCode4 ^ (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        sb.append(", organization=");
        // organization has no backing field and always prints as the text null.
        sb.append("null");
        sb.append(", installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        return StringBuilders.finishString(sb, this.developmentPlatformVersion, "}");
    }
}
