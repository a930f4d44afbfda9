package unnamed

import kotlinx.serialization.json.Json

/** The app's JSON format for what it stores (unknown keys of older or newer records are skipped). */
object JsonProvider {
    @JvmField val json: Json = Json { ignoreUnknownKeys = true }
}
