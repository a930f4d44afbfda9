package unnamed

/** The server environment the app talks to. */
enum class Environment(val value: String) {
    Dev("dev"),
    Test("test"),
    Production("production"),
}
