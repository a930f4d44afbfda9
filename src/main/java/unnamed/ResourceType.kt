package unnamed

/**
 * The kind of a common resource. A resource whose type is missing or not one of these is UNKNOWN and is
 * left out of the typed caches; only SAYHI_IMAGE and GIFT_ANIMATION are cached.
 */
enum class ResourceType { UNKNOWN, SAYHI_IMAGE, GIFT_ANIMATION }
