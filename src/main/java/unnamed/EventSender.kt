/*
 * Turns pending analytics events into outbox entities and writes them inside a database
 * transaction, and runs label-keyed queries for session and error reporting. sendEvents normalises
 * each event's log id and client timestamp, serialises the remaining properties to JSON and stamps
 * every entity with one shared batch time. hasPendingEvents calls sendPeriodically, so checking
 * for pending events also releases expired leases.
 */
package unnamed

class EventSender(val service: AnalyticsOutboxDao) {
    suspend fun sendPeriodically(): Int = run {
        val now = System.currentTimeMillis()
        // Leases are released before they are counted, and both calls use the same now.
        service.releaseExpiredLeases(now)
        service.countExpiredLeases(now) as Int
    }

    suspend fun sendEvents(events: ArrayList<PendingEvent>): Any? {
        if (!events.isEmpty()) {
            val currentTimeMillis = System.currentTimeMillis()
            val entities = ArrayList<AnalyticsOutboxEntity>(CollectionUtils2.sizeOrDefault(events, 10))
            for (event in events) {
                val properties = event.properties
                val rawLogId = properties.get("log_id")
                // Keep the caller's log id only when it is a well-formed UUID.
                val logId =
                    if (rawLogId != null) {
                        val idString = rawLogId.toString()
                        // A malformed id is replaced with a generated one rather than rejected.
                        if (uuidRegex.matches(idString)) idString else IdGenerator.generate()
                    } else {
                        IdGenerator.generate()
                    }

                val rawClientTs = properties.get("client_ts")
                val parsed: Long? =
                    when (rawClientTs) {
                        is Byte, is Short, is Int, is Long -> (rawClientTs as Number).toLong()
                        is String -> rawClientTs.trim().toLongOrNull()
                        else -> null
                    }
                // Integer types and trimmed numeric strings are accepted, so " 1700 " yields 1700,
                // while -5, 0, 3.5 or "abc" fall back to the batch time.
                val clientTs = parsed?.takeIf { it > 0L } ?: currentTimeMillis
                // Both reserved keys are dropped so they are not repeated in the JSON payload.
                val map = properties.filterKeys { it != "log_id" && it != "client_ts" }
                val eventName = event.eventName

                val currentUid = event.currentUid
                val json = JsonObjectBuilder(0)

                for (entry in map.entries) {
                    val key = entry.key
                    val element = JsonElements.wrap(entry.value, false)
                    // Entries whose wrap result is null are left out of the payload.
                    if (element != null) {
                        json.put(element, key)
                    }
                }

                val jsonObject = json.build()
                val payload = jsonObject.toString()
                // New rows start as "pending" with zero numeric fields and null optional fields,
                // and they are created at the batch time.
                entities.add(
                    AnalyticsOutboxEntity(
                        logId,
                        eventName,
                        clientTs,
                        currentUid,
                        payload,
                        "pending",
                        0,
                        0L,
                        null,
                        null,
                        currentTimeMillis,
                        null,
                    ),
                )
            }
            return runInTransaction(service.database, FetchContinuation(service, entities, currentTimeMillis, null))
        }
        // An empty list writes nothing and returns null.
        Logger2.warn("events must not be empty")
        return null
    }

    suspend fun hasPendingEvents(): Boolean = sendPeriodically() > 0

    suspend fun logSession(source: ErrorSource) {
        val label = source.label()
        database(service.database, DeleteQuery(label, 0), false, true)
    }

    suspend fun logError(source: ErrorSource, e: Throwable?) {
        val label = source.label()
        val currentTimeMillis = System.currentTimeMillis()
        database(
            service.database,
            StatusQuery2(
                e?.message?.let { StringSlicer.takeChars(500, it) },
                currentTimeMillis,
                label
            ),
            false,
            true
        )
    }

    companion object {
        /**
         * Matches the 8-4-4-4-12 hex layout in either case, and the fourth group must start with
         * 8, 9, a or b.
         */
        val uuidRegex = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F][0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}$".toRegex()
    }
}
