/*
 * Wraps a LitoImMessage$IMMessage held in instance and sets its data or type. Each setter calls
 * copyOnWrite before touching instance, and any new setter should keep that order.
 */
package unnamed;

import protocol.im.LitoImMessage$IMMessage;
import protocol.im.LitoImMessage$IMMessageData;

public final class IMMessageBuilder extends ParentSerializer {
    public final void setData(LitoImMessage$IMMessageData data) {
        copyOnWrite();
        LitoImMessage$IMMessage message = (LitoImMessage$IMMessage) this.instance;
        int i = LitoImMessage$IMMessage.TYPE_FIELD_NUMBER;
        message.setData(data);
    }

    public final void setDataFromHolder(ImMessageDataBuilder builder) {
        copyOnWrite();
        LitoImMessage$IMMessage message = (LitoImMessage$IMMessage) this.instance;
        // The holder is built before the message is read, so the built data, not the holder, is
        // stored.
        LitoImMessage$IMMessageData data = (LitoImMessage$IMMessageData) builder.build();
        int i = LitoImMessage$IMMessage.TYPE_FIELD_NUMBER;
        message.setData(data);
    }

    public final void setType(IMMessageType type) {
        copyOnWrite();
        LitoImMessage$IMMessage message = (LitoImMessage$IMMessage) this.instance;
        int i = LitoImMessage$IMMessage.TYPE_FIELD_NUMBER;
        message.setType(type);
    }

    public IMMessageBuilder(ParentSerializerConfig message) {
        super(message);
    }
}
