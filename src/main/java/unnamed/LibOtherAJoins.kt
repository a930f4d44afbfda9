package unnamed

import kotlin.jvm.internal.Ref

// Joins of the lib-other part's files A..N (libother-a).

/** A `var` Boolean captured by a lambda (DateCheckAction's `shownFlag`) is a Ref.BooleanRef: `value` is its element. */
var Ref.BooleanRef.value: Boolean
    get() = element
    set(v) { element = v }

/** DateCheckAction checks each stored date as the store checks its input: strict yyyy-MM-dd. */
fun IdleRecommendationStore.validateLocalDate(localDate: String) = IdleRecommendationStore.checkLocalDate(localDate)
