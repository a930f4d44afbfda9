package unnamed

// The names StoredListDecoder and ChainedSuspendLambda give RemoteAppConfigRepository and what it keeps
// in its DataStore.

/** The repository as the reader of its kept official accounts (officialAccountsKey). */
typealias OfficialAccountStore = RemoteAppConfigRepository

/** A kept interest group with its interests. */
typealias InterestGroupInfo = InterestGroupWithItems

/** The kept random nicknames config. */
typealias RandomNicknames = RandomNickNameConfigData
