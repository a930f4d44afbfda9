package unnamed;

import protocol.im.LitoImMessage$IMMessage;
import protocol.im.LitoImMessage$IMMessageData;

public final class IMMessageBuilder extends jh3 {
    public final void setData(LitoImMessage$IMMessageData data) {
        c();
        LitoImMessage$IMMessage message = (LitoImMessage$IMMessage) this.b;
        int i = LitoImMessage$IMMessage.TYPE_FIELD_NUMBER;
        message.setData(data);
    }

    public final void setDataFromHolder(ImMessageDataBuilder builder) {
        c();
        LitoImMessage$IMMessage message = (LitoImMessage$IMMessage) this.b;
        LitoImMessage$IMMessageData data = (LitoImMessage$IMMessageData) builder.b();
        int i = LitoImMessage$IMMessage.TYPE_FIELD_NUMBER;
        message.setData(data);
    }

    public final void setType(ImMessageType type) {
        c();
        LitoImMessage$IMMessage message = (LitoImMessage$IMMessage) this.b;
        int i = LitoImMessage$IMMessage.TYPE_FIELD_NUMBER;
        message.setType(type);
    }

    public IMMessageBuilder(nh3 message) {
        super(message);
    }
}
