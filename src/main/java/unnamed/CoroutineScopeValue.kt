package unnamed

/** The following/followers request under the name RelationApi and SuspendLambda2 use. */
typealias CoroutineScopeValue = RelationListRequest
