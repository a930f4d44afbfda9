package unnamed

typealias IoDispatcher2 = np7
