/*
 * Pairs a result string with optional data, which is null when not given.
 */
package unnamed

data class FormattedResponse(val result: String, val data: String? = null)
