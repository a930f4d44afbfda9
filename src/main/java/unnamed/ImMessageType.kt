package unnamed

typealias ImMessageType = IMMessageType
