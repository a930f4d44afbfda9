/*
 * Subclass of ParentSerializer that adds nothing; it forwards its config unchanged.
 */
package unnamed;

public final class HolderAdapter extends ParentSerializer {
    public HolderAdapter(ParentSerializerConfig parentSerializerConfig) {
        super(parentSerializerConfig);
    }
}
