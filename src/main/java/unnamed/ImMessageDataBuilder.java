package unnamed;

import protocol.account.LitoCommon$UserInfo;
import protocol.im.LitoImMessage$BussAttribute;
import protocol.im.LitoImMessage$IMMessageCustomData;
import protocol.im.LitoImMessage$IMMessageData;

/** Builder of the LitoImMessage$IMMessageData protobuf message. */
public final class ImMessageDataBuilder extends ParentSerializer {
    public ImMessageDataBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }

    public final LitoImMessage$IMMessageCustomData getCustomData() {
        return ((LitoImMessage$IMMessageData) this.instance).getCustomData();
    }

    public final void setCustomData(LitoImMessage$IMMessageCustomData customData) {
        copyOnWrite();
        ((LitoImMessage$IMMessageData) this.instance).setCustomData(customData);
    }

    public final LitoCommon$UserInfo getUserInfo() {
        return ((LitoImMessage$IMMessageData) this.instance).getUserInfo();
    }

    public final void setUserInfo(LitoCommon$UserInfo userInfo) {
        copyOnWrite();
        ((LitoImMessage$IMMessageData) this.instance).setUserInfo(userInfo);
    }

    public final LitoImMessage$BussAttribute getBussAttribute() {
        return ((LitoImMessage$IMMessageData) this.instance).getBussAttribute();
    }

    public final void setBussAttribute(LitoImMessage$BussAttribute bussAttribute) {
        copyOnWrite();
        ((LitoImMessage$IMMessageData) this.instance).setBussAttribute(bussAttribute);
    }
}
