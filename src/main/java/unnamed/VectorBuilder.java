/*
 * Builds an image vector description from a stack of GroupParams whose bottom entry is the root
 * group. addPath appends a path element to the children of whichever group is on top of the stack.
 * build pops every group above the root, turning each into a VectorGroupNode inside its new top,
 * then wraps the root and the builder's size, tint and mirror settings into a TextStyleParams. The
 * builder is single use: after build sets consumed, both addPath and build fail through
 * throwIllegalState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VectorBuilder {
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;

    /**
     * Never empty: the root is pushed in the constructor and build stops popping when one entry is
     * left.
     */
    public final ArrayList groupStack;
    /**
     * A second reference to the stack's bottom entry, so build can wrap the root after the loop
     * without reading the stack.
     */
    public final GroupParams rootGroup;
    public boolean consumed;

    // Set bits in "defaults" select the default value for the matching argument.
    public VectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor, int tintBlendMode, boolean autoMirror, int defaults) {
        // Only bits 1, 32, 64 and 128 of defaults are consulted. The four size arguments are
        // always used as passed. Example: defaults 160 (128 + 32) gives ColorDefaults.UNSPECIFIED
        // and autoMirror false, and keeps the given name and blend mode.
        tintColor = (defaults & 32) != 0 ? ColorDefaults.UNSPECIFIED : tintColor;
        String resolvedName = (defaults & 1) != 0 ? "" : name;
        int resolvedBlendMode = (defaults & 64) != 0 ? 5 : tintBlendMode;
        autoMirror = (defaults & 128) != 0 ? false : autoMirror;
        this.name = resolvedName;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.tintColor = tintColor;
        this.tintBlendMode = resolvedBlendMode;
        this.autoMirror = autoMirror;
        this.groupStack = new ArrayList();
        GroupParams root = new GroupParams(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
        this.rootGroup = root;
        this.groupStack.add(root);
    }

    /**
     * Fails if the builder is already consumed. The new path element gets the given path data and
     * fill, with every other setting passed as a fixed value.
     */
    public static void addPath(VectorBuilder builder, ArrayList pathData, FillPaint fill) {
        if (builder.consumed) {
            ExceptionThrowers.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        ArrayList stack = builder.groupStack;
        ((GroupParams) stack.get(stack.size() - 1)).children
                .add(new VectorPathElement("", pathData, 0, fill, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f));
    }

    public final TextStyleParams build() {
        if (this.consumed) {
            ExceptionThrowers.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        // Example: a stack of root, A, B turns B into a node inside A's children, then A, now
        // holding B, into a node inside root's children. Each group's children list is passed on
        // to its node, not copied here.
        while (this.groupStack.size() > 1) {
            if (this.consumed) {
                ExceptionThrowers.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }
            GroupParams group = (GroupParams) this.groupStack.remove(this.groupStack.size() - 1);
            List parentChildren = ((GroupParams) this.groupStack.get(this.groupStack.size() - 1)).children;
            String groupName = group.name;
            float rotate = group.rotate;
            float pivotX = group.pivotX;
            float pivotY = group.pivotY;
            float scaleX = group.scaleX;
            float scaleY = group.scaleY;
            float translationX = group.translationX;
            float translationY = group.translationY;
            List clipPathData = group.clipPathData;
            ArrayList children = group.children;
            parentChildren.add(new VectorGroupNode(groupName, rotate, pivotX, pivotY, scaleX, scaleY, translationX, translationY, clipPathData, children));
        }
        int instanceCount = TextStyleParams.instanceCount;
        GroupParams root = this.rootGroup;
        String rootName = root.name;
        float rootRotate = root.rotate;
        float rootPivotX = root.pivotX;
        float rootPivotY = root.pivotY;
        float rootScaleX = root.scaleX;
        float rootScaleY = root.scaleY;
        float rootTranslationX = root.translationX;
        float rootTranslationY = root.translationY;
        List rootClipPathData = root.clipPathData;
        ArrayList rootChildren = root.children;
        // The root is wrapped the same way as the popped groups, with the name, transforms and
        // clip data it was created with in the constructor.
        VectorGroupNode rootNode = new VectorGroupNode(rootName, rootRotate, rootPivotX, rootPivotY, rootScaleX, rootScaleY, rootTranslationX, rootTranslationY, rootClipPathData, rootChildren);
        int blendMode = this.tintBlendMode;
        boolean mirror = this.autoMirror;
        TextStyleParams imageVector = new TextStyleParams(this.name, this.defaultWidth, this.defaultHeight, this.viewportWidth, this.viewportHeight, rootNode, this.tintColor, blendMode, mirror);
        // consumed is set only after TextStyleParams is built, so an exception during construction
        // leaves the builder usable.
        this.consumed = true;
        return imageVector;
    }
}
