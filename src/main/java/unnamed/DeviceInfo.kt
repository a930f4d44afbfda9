/*
 * Holds a device's manufacturer and model as one immutable value.
 */
package unnamed

data class DeviceInfo(
    val manufacturer: String,
    val model: String,
)
