package unnamed

/**
 * What the user did on a pop-up or dialog, as the analytics pop_up_click event reports it (also read
 * as `wd`, `DialogAction` and `ConfirmAction`). The members are the ones the callers name; the sent
 * value is the lower-case name (the real analytics ids are unknowable).
 */
enum class ActionType {
    CANCEL,
    CLOSE,
    CONFIRM,
    SELECT_SKU;

    val value: String get() = name.lowercase()
}
