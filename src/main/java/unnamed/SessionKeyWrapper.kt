/*
 * Gives a c09 value field-by-field equality and hashing, so two wrappers around distinct but
 * matching inputs count as the same key.
 */
package unnamed

/**
 * Wraps a layout input so that it can serve as an equality key.
 */
class SessionKeyWrapper(val state: c09) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionKeyWrapper) return false
        // Fields a, c to g and j are compared with ==, and b is compared through its own c method.
        // Fields h and i are compared only by reference, so distinct but equal objects there make
        // the wrappers unequal.
        return state.a == other.state.a &&
            state.b.c(other.state.b) &&
            state.c == other.state.c &&
            state.d == other.state.d &&
            state.e == other.state.e &&
            state.f == other.state.f &&
            state.g == other.state.g &&
            state.h === other.state.h &&
            state.i === other.state.i &&
            state.j == other.state.j
    }

    /**
     * Equal wrappers must give equal hashes, so every term here has to agree whenever equals
     * holds. The style terms rely on b.c treating styles that differ in these attributes as
     * unequal.
     */
    override fun hashCode(): Int {
        val textHash = state.a.hashCode() * 31
        val style = state.b
        val span = style.a
        // Only the layout-affecting attributes of the style take part.
        var result = span.b.hashCode() * 31
        result = (result + (span.c?.a ?: 0)) * 31
        result = (result + (span.d?.a?.hashCode() ?: 0)) * 31
        result = (result + (span.e?.a?.hashCode() ?: 0)) * 31
        result = (result + (span.f?.hashCode() ?: 0)) * 31
        result = (result + (span.g?.hashCode() ?: 0)) * 31
        result = (result + span.h.hashCode()) * 31
        result = (result + (span.i?.a?.hashCode() ?: 0)) * 31
        result = (result + (span.j?.hashCode() ?: 0)) * 31
        result = (result + (span.k?.a?.hashCode() ?: 0)) * 31
        result = (result + span.l.hashCode()) * 961
        result = (style.b.hashCode() + result) * 31
        result = (result + (style.c?.hashCode() ?: 0) + textHash) * 31
        result = (result + state.c.hashCode()) * 31
        result = (result + state.d) * 31
        result = (result + state.e.hashCode()) * 31
        result = (result + state.f.hashCode()) * 31
        result = (state.g.hashCode() + result) * 31
        result = (state.h.hashCode() + result) * 31
        result = (state.i.hashCode() + result) * 31
        return state.j.hashCode() + result
    }
}
