package unnamed

/**
 * An input format that UnsupportedFormatException names in its message (through toString).
 */
interface FormatType
