package unnamed

/** A mutable cell shared between a coroutine and the code it hands the cell to. */
class ChannelHolder(@JvmField var value: Any? = null)
