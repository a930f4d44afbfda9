package unnamed

object StringBuilders {
  @JvmStatic
  fun appendToString(builder: StringBuilder, first: String?, second: String?): String =
    builder.append(first).append(second).toString()
}
