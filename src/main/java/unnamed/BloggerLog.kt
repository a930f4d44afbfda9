package unnamed

typealias BloggerLog = Logger2
