package unnamed

/** Looks up the kind of a custom chat message from its type code. */
object ImCustomTypes {
    @JvmStatic
    fun fromCode(code: String): MediaType = MediaType(code)
}
