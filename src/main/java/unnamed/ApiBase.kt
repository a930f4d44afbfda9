package unnamed

/**
 * The API server address of each environment. No address is built in: it is the setting
 * `lito.api.<environment>` (a system property), else `lito.api`, else this machine; runs and tests
 * point it at the stand-in server.
 */
enum class ApiBase {
    Dev,
    Test,
    Production;

    val baseUrl: String
        get() = System.getProperty("lito.api.${name.lowercase()}")
            ?: System.getProperty("lito.api")
            ?: "https://127.0.0.1/"
}
