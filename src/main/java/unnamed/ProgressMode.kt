package unnamed

/** How a page hears of an upload's progress: in the call's own result (native) or as bridge events (event). */
enum class ProgressMode {
    NATIVE,
    EVENT,
}
