package unnamed

// Names of the Tencent IM login (SessionViewModel = AuthenticatedSdkInitializer) under the types they stand for.

/** AuthRepository.refreshUserSig's request (SessionViewModel builds it as RefreshRequest(15): the UserSig's days). */
typealias RefreshRequest = RefreshUserSigRequest
