package unnamed

import kotlinx.serialization.json.JsonObject

/** One country of a country group, kept as the server sends it: no caller reads a field of it yet. */
typealias CountryInfo = JsonObject
