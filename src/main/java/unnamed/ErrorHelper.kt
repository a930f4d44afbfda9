package unnamed

/** The failed-check reporter under the name BatchSuspendLambda and DelegatingFunction0 call it. */
typealias ErrorHelper = Logger2
