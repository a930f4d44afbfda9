package unnamed

import java.util.UUID

object ReportFeedbackNavKeySerializer : ph3<Any?> {
    private val descriptor: z48

    init {
        // Indices 0 to 3 follow this declaration order. userId and launchType are required, and
        // sessionId and from are optional.
        val builder = xu6("com.lorvodor.core.navigation.RouteNavKey.ReportFeedbackNavKey", this, 4)
        builder.k("userId", false)
        builder.k("launchType", false)
        builder.k("sessionId", true)
        builder.k("from", true)
        descriptor = builder
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(encoder: uq2, value: Any?) {
        val key = value as ReportFeedbackNavKey
        val desc = descriptor
        val output = encoder.c(desc)
        val serializers = ReportFeedbackNavKey.fieldSerializers
        val userId = key.userId
        val from = key.from
        val sessionId = key.sessionId
        output.j(desc, 0, userId)
        // launchType uses the serializer at fieldSerializers[1], the same one used by c() and by
        // decoding.
        output.o(desc, 1, serializers[1].value as dt4<ReportType>, key.launchType)
        if (!output.f(desc)) {
            // The session id is only written when it differs from a fresh default.
            val generated = UUID.randomUUID().toString()
            if (sessionId != generated) {
                output.w(desc, 2, sessionId)
            }
        } else {
            output.w(desc, 2, sessionId)
        }
        // An empty from is omitted unless f(desc) forces every field out.
        if (output.f(desc) || from != "") {
            output.w(desc, 3, from)
        }
        output.a(desc)
    }

    override fun c(): Array<dt4<*>> {
        val serializers = ReportFeedbackNavKey.fieldSerializers
        val stringSerializer = dm8.a
        // Serializer order must match the descriptor indices: userId, launchType, sessionId, from.
        return arrayOf(bg5.a, serializers[1].value as dt4<*>, stringSerializer, stringSerializer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(decoder: c02): Any? {
        val desc = descriptor
        val input = decoder.c(desc)
        val serializers = ReportFeedbackNavKey.fieldSerializers
        // Bitmask of fields read, with 1, 2, 4 and 8 for indices 0 to 3. Reading only userId and
        // launchType gives 3, which the constructor receives.
        var seen = 0
        var userId = 0L
        var launchType: ReportType? = null
        var sessionId: String? = null
        var from: String? = null
        var reading = true
        while (reading) {
            val index = input.j(desc)
            if (index != -1) {
                when (index) {
                    0 -> {
                        userId = input.D(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The previously decoded launchType is passed along as the old value.
                        launchType = input.r(desc, 1, serializers[1].value as dt4<ReportType>, launchType)
                        seen = seen or 2
                    }
                    2 -> {
                        sessionId = input.n(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        from = input.n(desc, 3)
                        seen = seen or 8
                    }
                    else -> {
                        // An unknown index stops decoding with null.
                        g33.g(index)
                        return null
                    }
                }
                continue
            }
            reading = false
        }
        input.a(desc)
        return ReportFeedbackNavKey(seen, userId, launchType, sessionId, from)
    }

    override fun e(): z48 = descriptor
}
