package unnamed

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import protocol.im.`CoinChanged$CoinChangedNotification`
import protocol.im.`LitoUploadLog$ReportLogNotification`
import protocol.notify.`LitoNotify$Notify`
import protocol.notify.`LitoNotify$NotifyBody`

/** The IM notify payload: each body part read from its protobuf field; an empty report log reads as nulls. */
class NotifyCodecTest {

    private fun parse(seqid: String, body: `LitoNotify$NotifyBody`): ImNotify {
        val notify = `LitoNotify$Notify`().apply { setSeqid(seqid); setBody(body) }
        return NotifyCodec.parseNotify(Base64.getEncoder().encodeToString(notify.toByteArray()))
    }

    @Test
    fun readsTheCoinChangeAndAnEmptyReportLog() {
        val coin = `LitoNotify$NotifyBody`().apply {
            setCoinChanged(`CoinChanged$CoinChangedNotification`().apply { setBalanceAfter(120L); setChangedTime(1_700L) })
        }
        assertEquals(ImNotify("n1", ImNotifyBody(memberRef = ImMemberRef(120L, 1_700L))), parse("n1", coin))

        val emptyLog = `LitoNotify$NotifyBody`().apply {
            setReportLog(`LitoUploadLog$ReportLogNotification`().apply { setDays(0); setId("") })
        }
        assertEquals(ImNotifyBody(tagInfo = ImTagInfo(null, null)), parse("n2", emptyLog).body)
    }
}
