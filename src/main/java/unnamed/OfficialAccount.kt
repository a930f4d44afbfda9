package unnamed

typealias OfficialAccount = OfficialAccountInfo
