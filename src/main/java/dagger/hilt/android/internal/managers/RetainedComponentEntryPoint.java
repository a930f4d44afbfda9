package dagger.hilt.android.internal.managers;

/**
 * Hilt's entry point for the activity-retained component builder, reachable from outside this
 * package: its declaring class is package-private, so the hand-written AppComponent implements it
 * through this interface.
 */
public interface RetainedComponentEntryPoint
        extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
}
