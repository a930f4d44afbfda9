package unnamed

/** Whether the Play billing client is connected and ready for calls. */
enum class ConnectionState {
    DISCONNECTED,
    READY,
}
