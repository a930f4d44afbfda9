/*
 * Immutable request to open the camera, holding a position, whether switching is allowed and five
 * text fields, with value equality, hashing and a readable string form.
 */
package unnamed;

public final class OpenCameraRequest {
    public final CameraPosition position;
    public final boolean allowSwitch;
    public final String group;
    public final String permissionText;
    public final String title;
    public final String content;
    public final String des;

    public OpenCameraRequest(CameraPosition cameraPosition, boolean allowSwitch, String group, String permissionText, String title, String content, String des) {
        this.position = cameraPosition;
        this.allowSwitch = allowSwitch;
        this.group = group;
        this.permissionText = permissionText;
        this.title = title;
        this.content = content;
        this.des = des;
    }

    /**
     * The same object is equal at once; otherwise position must match by reference, allowSwitch
     * must match and all five strings must be equal, calling equals on this object's strings, so
     * they must be non-null.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OpenCameraRequest)) {
                return false;
            }
            OpenCameraRequest other2 = (OpenCameraRequest) other;
            if (this.position != other2.position || this.allowSwitch != other2.allowSwitch || !this.group.equals(other2.group) || !this.permissionText.equals(other2.permissionText) || !this.title.equals(other2.title) || !this.content.equals(other2.content) || !this.des.equals(other2.des)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds position, allowSwitch, group, permissionText, title and content in order, passing
        // 31 to each HashCombiner step, then adds des's hash; position and every string must be
        // non-null.
        return this.des.hashCode() + HashCombiner.hashStep(HashCombiner.hashStep(HashCombiner.hashStep(HashCombiner.hashStep(HashCombiner.hashStepBoolean(this.position.hashCode() * 31, 31, this.allowSwitch), 31, this.group), 31, this.permissionText), 31, this.title), 31, this.content);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("OpenCameraRequest(position=");
        sb.append(this.position);
        sb.append(", allowSwitch=");
        sb.append(this.allowSwitch);
        sb.append(", group=");
        StringBuilders.appendPair(sb, this.group, ", permissionText=", this.permissionText, ", title=");
        StringBuilders.appendPair(sb, this.title, ", content=", this.content, ", des=");
        // Produces OpenCameraRequest(position=..., allowSwitch=..., group=..., permissionText=...,
        // title=..., content=..., des=...) with fields in declaration order.
        return StringBuilders.appendAndBuild(sb, this.des, ")");
    }
}
