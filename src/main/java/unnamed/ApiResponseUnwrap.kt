package unnamed

/** The answer's data (null when it carried none), or its business error. */
fun <T> ApiResponse<T>.unwrap(): Result<T?> = handle()
