package unnamed

/** The launch-event coroutine (kind 0 of LaunchEventLogger) under the name LaunchSourceTracker starts it by. */
typealias LaunchEventTask = LaunchEventLogger
