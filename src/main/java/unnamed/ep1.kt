package unnamed

typealias ep1 = kotlinx.coroutines.CoroutineDispatcher
