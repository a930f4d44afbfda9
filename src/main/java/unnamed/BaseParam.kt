package unnamed

import kotlinx.serialization.json.JsonObject

/** The base parameters a login request carries, as a JSON object: no caller shows its fields. */
typealias BaseParam = JsonObject
