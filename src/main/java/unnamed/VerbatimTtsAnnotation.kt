/*
 * Value-equal TtsAnnotation carrying one verbatim string.
 */
package unnamed

data class VerbatimTtsAnnotation(val verbatim: String) : TtsAnnotation
