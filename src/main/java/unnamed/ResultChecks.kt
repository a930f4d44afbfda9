package unnamed

/** kotlin.ResultKt.throwOnFailure under the name ResumableBlock uses. */
object ResultChecks {
    @JvmStatic fun throwIfFailed(result: Any?) = m0a.b0(result)
}
