package unnamed

typealias ro2 = androidx.room.RoomOpenDelegateMarker
