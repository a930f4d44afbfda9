/*
 * Immutable value that holds a dataset id, a service URL and an access key, and is compared and
 * hashed by all three fields.
 */
package unnamed;

/**
 * CloudBridge credentials.
 */
public final class CloudBridgeCredentials {
    public final String datasetId;
    public final String cloudBridgeUrl;
    public final String accessKey;

    public CloudBridgeCredentials(String datasetId, String cloudBridgeUrl, String accessKey) {
        this.datasetId = datasetId;
        this.cloudBridgeUrl = cloudBridgeUrl;
        this.accessKey = accessKey;
    }

    /**
     * The same reference returns true at once; otherwise two instances are equal only when all
     * three strings match by String.equals. Fields on this side must be non-null, because a null
     * field makes the call throw NullPointerException.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CloudBridgeCredentials) {
                CloudBridgeCredentials credentials = (CloudBridgeCredentials) other;
                if (this.datasetId.equals(credentials.datasetId) && this.cloudBridgeUrl.equals(credentials.cloudBridgeUrl) && this.accessKey.equals(credentials.accessKey)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same three fields that equals compares: the dataset id hash times 31 is combined
     * with the URL, and the access key hash is added on top.
     */
    @Override
    public final int hashCode() {
        return this.accessKey.hashCode() + HashCombiner.combine(this.datasetId.hashCode() * 31, 31, this.cloudBridgeUrl);
    }

    /**
     * Lists the three fields in declaration order; the last value and the closing ')' go through
     * HashCombiner.appendAndClose.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CloudBridgeCredentials(datasetID=");
        sb.append(this.datasetId);
        sb.append(", cloudBridgeURL=");
        sb.append(this.cloudBridgeUrl);
        sb.append(", accessKey=");
        return HashCombiner.appendAndClose(sb, this.accessKey, ')');
    }
}
