package unnamed

/** The launch tracker under the name the launch-event coroutine reads it by. */
typealias AppLaunchReporter = LaunchSourceTracker
