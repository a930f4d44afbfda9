package unnamed

/** "fullScreen" (no height) or "bottomSheet" with its height. */
data class ContainerConfig(val style: String, val height: HeightConfig?)
