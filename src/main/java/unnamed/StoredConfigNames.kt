package unnamed

// The names StoredListDecoder gives what RemoteAppConfigRepository keeps in its DataStore.

/** A kept interest group with its interests. */
typealias InterestGroupInfo = InterestGroupWithItems

/** The kept random nicknames config. */
typealias RandomNicknames = RandomNickNameConfigData
