/*
 * Concrete ParentSerializer that only passes its config to the superclass constructor.
 */
package unnamed;

public final class ParentSerializerImpl extends ParentSerializer {
    public ParentSerializerImpl(ParentSerializerConfig parentSerializerConfig) {
        super(parentSerializerConfig);
    }
}
