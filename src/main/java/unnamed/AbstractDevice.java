package unnamed;

/**
 * The device part of a report, as a type: DeviceInfo2 is its one value class.
 */
public abstract class AbstractDevice {
}
