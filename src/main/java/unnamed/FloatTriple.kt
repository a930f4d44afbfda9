package unnamed

/** Three floats saved and restored together (the crop state's saver writes them as a list of three). */
data class FloatTriple(@JvmField val first: Float, @JvmField val second: Float, @JvmField val third: Float)
