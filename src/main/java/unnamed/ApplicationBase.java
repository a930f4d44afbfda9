package unnamed;

/**
 * The application part of a report, as a type: ApplicationInfo2 is its one value class.
 */
public abstract class ApplicationBase {
}
