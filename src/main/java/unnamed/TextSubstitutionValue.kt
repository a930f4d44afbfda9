/*
 * Holds original and substitute text, a show flag, optional layout cache.
 */
package unnamed

data class TextSubstitutionValue(
    val original: AnnotatedString,
    var substitution: AnnotatedString,
    var isShowingSubstitution: Boolean = false,
    var layoutCache: TextLayoutCache? = null,
)
