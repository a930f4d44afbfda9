package unnamed;

import protocol.im.LitoImMessage$BussAttribute;

/** Builder of the LitoImMessage$BussAttribute protobuf message. */
public final class BussAttributeBuilder extends ParentSerializer {
    public BussAttributeBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }

    public final void clearClientCtx() {
        copyOnWrite();
        ((LitoImMessage$BussAttribute) this.instance).getMutableClientCtx().clear();
    }
}
