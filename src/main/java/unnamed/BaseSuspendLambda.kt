package unnamed

/** The app's suspend-lambda base (hq8) under the name ResumableBlock uses. */
typealias BaseSuspendLambda = hq8
