package unnamed

typealias TripleValue<A, B, C> = Triple<A, B, C>
