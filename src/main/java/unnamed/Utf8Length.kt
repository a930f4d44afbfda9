package unnamed

/** The UTF-8 byte count of a string field (protobuf's own Utf8.encodedLength is package-private). */
object Utf8Length {
    @JvmStatic fun encodedLength(text: String): Int = text.toByteArray(Charsets.UTF_8).size
}
