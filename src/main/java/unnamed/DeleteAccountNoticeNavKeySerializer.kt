package unnamed

import java.util.UUID

object DeleteAccountNoticeNavKeySerializer : ph3<Any?> {
    private val descriptor: z48

    init {
        val builder = xu6("com.lorvodor.core.navigation.RouteNavKey.DeleteAccountNoticeNavKey", this, 1)
        builder.k("sessionId", true)
        descriptor = builder
    }

    override fun a(encoder: uq2, value: Any?) {
        val key = value as DeleteAccountNoticeNavKey
        val sessionId = key.sessionId
        val desc = descriptor
        val output = encoder.c(desc)
        // When f(desc) is false, the id is checked against a fresh random UUID and written unless
        // equal. It is therefore written in practice.
        if (!output.f(desc)) {
            // The session id is only written when it differs from a fresh default.
            val generated = UUID.randomUUID().toString()
            if (sessionId != generated) {
                output.w(desc, 0, sessionId)
            }
        } else {
            output.w(desc, 0, sessionId)
        }
        output.a(desc)
    }

    override fun c(): Array<dt4<*>> = arrayOf(dm8.a)

    override fun d(decoder: c02): Any? {
        val desc = descriptor
        val input = decoder.c(desc)
        var reading = true
        // Bit 1 marks sessionId as read. The constructor gets the mask to tell a missing id from a
        // decoded one.
        var seen = 0
        var sessionId: String? = null
        while (reading) {
            val index = input.j(desc)
            // Index -1 ends decoding. Any index other than 0 goes to g33.g and returns null.
            if (index != -1) {
                if (index == 0) {
                    sessionId = input.n(desc, 0)
                    seen = 1
                    continue
                }
                g33.g(index)
                return null
            }
            reading = false
        }
        input.a(desc)
        return DeleteAccountNoticeNavKey(seen, sessionId)
    }

    override fun e(): z48 = descriptor
}
