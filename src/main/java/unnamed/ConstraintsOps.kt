package unnamed

import androidx.compose.ui.unit.Constraints

/** Constraints (a value class over a Long) compared and printed from its raw Long. */
object ConstraintsOps {
    @JvmStatic fun equal(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun describe(constraints: Long): String = Constraints(constraints).toString()
}
