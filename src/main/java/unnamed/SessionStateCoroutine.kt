/*
 * Runs one branch, chosen by taskIndex, on a single saved value. The branches are type or equality
 * tests on session, start and lifecycle states, terminal-status tests on download records, a gate
 * check, and flag sets or a reset on a MutableFlowCollector.
 */
package unnamed

import android.util.Log

class SessionStateCoroutine(
    private val taskIndex: Int,
    private var savedValue: Any?
) {
    fun invokeSuspend(): Any? {
        // Indexes 0 to 15 have their own branch; any other index, including a negative one, sets
        // the async-collection flag.
        when (taskIndex) {
            0 -> return savedValue is SessionStarted || savedValue is SessionEnded
            1 -> return savedValue is SessionEnded
            // A download counts as finished once it succeeded, failed or was canceled; index 6
            // repeats this test.
            2 -> { val state = (savedValue as DownloadRecord2).state; return state == DownloadStatus.SUCCEEDED || state == DownloadStatus.FAILED || state == DownloadStatus.CANCELED }
            3 -> return savedValue !is SessionNone
            4 -> return savedValue !is ReadyState
            5 -> return ResultChecker.check(savedValue)
            6 -> { val state = (savedValue as DownloadRecord2).state; return state == DownloadStatus.SUCCEEDED || state == DownloadStatus.FAILED || state == DownloadStatus.CANCELED }
            7 -> return (savedValue as Gate).isAtLeast(Gate.RESUMED)
            // Branches that act rather than test return Unit, so the result type is Any?.
            8 -> { (savedValue as MutableFlowCollector).set(NavigationController.firstFlagKey, true); return Unit }
            9 -> { (savedValue as MutableFlowCollector).set(NavigationController.secondFlagKey, true); return Unit }
            10 -> return savedValue == AppLifecycle.ShutDown
            11 -> { (savedValue as MutableFlowCollector).reset(); return Unit }
            // The cast binds before the concatenation, so a non-String value, null included,
            // throws here.
            12 -> { Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + savedValue as String); return Unit }
            13 -> return savedValue != SessionNone
            14 -> return savedValue != StartMode.START
            15 -> return (savedValue as ImSessionState).isLoggedIn
            else -> { (savedValue as MutableFlowCollector).set(TrustDeviceKeys.asyncCollectionSucceededKey, true); return Unit }
        }

    }
}
