package protocol.im

import com.google.protobuf.InvalidProtocolBufferException
import org.junit.Assert.assertEquals
import org.junit.Test
import protocol.account.`LitoCommon$UserInfo`
import unnamed.IMMessageType

class ImMessageRoundTripTest {

    @Test
    fun imMessageRoundTripsThroughItsParser() {
        val custom = `LitoImMessage$IMMessageCustomData`().apply { setText("hello") }
        val user = `LitoCommon$UserInfo`().apply { setMid(42L); setNickname("Ann") }
        val tip = `LitoImMessage$MessageTip`().apply { setMid(7L) }
        val attribute = `LitoImMessage$BussAttribute`().apply {
            addAllTips(arrayListOf(tip))
            getMutableExt()["k"] = "v"
        }
        val data = `LitoImMessage$IMMessageData`().apply {
            setCustomData(custom)
            setUserInfo(user)
            setBussAttribute(attribute)
        }
        val builder = `LitoImMessage$IMMessage`.newBuilder()
        builder.setType(IMMessageType.IM_MESSAGE_TYPE_TEXT)
        builder.setData(data)
        val message = builder.build() as `LitoImMessage$IMMessage`

        val parsed = `LitoImMessage$IMMessage`.parseFrom(message.toByteArray())

        assertEquals(IMMessageType.IM_MESSAGE_TYPE_TEXT, parsed.type)
        assertEquals("hello", parsed.data.customData.text)
        assertEquals("Ann", parsed.data.userInfo.nickname)
        assertEquals(7L, (parsed.data.bussAttribute.tipsList[0] as `LitoImMessage$MessageTip`).mid)
        assertEquals(mapOf("k" to "v"), parsed.data.bussAttribute.extMap)
        assertEquals(message, parsed)
    }

    @Test(expected = InvalidProtocolBufferException::class)
    fun brokenBytesThrowTheErrorTheCodecCatches() {
        `LitoImMessage$IMMessage`.parseFrom(byteArrayOf(0x12, 0x05, 0x01))
    }
}
