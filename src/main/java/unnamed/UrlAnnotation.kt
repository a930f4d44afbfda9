/*
 * Holds one url string as a data class.
 */
package unnamed

data class UrlAnnotation(
  val url: String,
) : aq
