package unnamed

// MomentRepository's field lazyApi, moved out of MomentRepository.kt (a move; its line is kept) while
// OffsetFlow (a library copy; it needs a collector adapter of another shape than FlowCollectorAdapter) and
// SessionModule (defined nowhere) do not compile. Nothing reads it.
val MomentRepository.lazyApi get() =
    lazyValue(OffsetFlow(SessionModule.scope, 10))
