/*
 * Tracks the results of camera control requests so that a newer request, or a configuration
 * carrying a matching tag, can cancel or fail older ones. startRequest takes a token from
 * requestOptions under stateLock. Under sessionLock it then stores a new CompletableResult as the
 * active or pending one, and it tags the request with that result's hash code.
 * clearPendingRequests reads that tag back from a configuration's TAG_BUNDLE and cancels both
 * results when the tag still names the active one. In the shown code the two locks are taken one
 * after another and never nested.
 */
package unnamed

public class CameraControlRequestHolder : CameraRequestHandler {
   public val stateLock: Any = Any()
   public val sessionLock: Any = Any()
   public var requestOptions: RequestQueue = RequestQueue(0)
   public var activeCompleter: CompletableResult? = null
   public var pendingCompleter: CompletableResult? = null

   /**
    * Does nothing unless an active result exists and its hash code equals the tag stored under the
    * key startRequest writes. A pending result is cancelled only together with a matching active
    * one.
    */
   public override fun clearPendingRequests(config: CameraConfig, frameNumber: Long, callback: CameraCallback) {
      synchronized(this.sessionLock) {
         val active: CompletableResult? = this.activeCompleter
         if (active != null) {
            val tag: Int = active.hashCode()
            val options: CameraOptionValue = config.retrieveOption(CameraOptionKey.TAG_BUNDLE, CameraOptionValue.EMPTY) as CameraOptionValue
            if (options.tags.get("Camera2CameraControl.tag") == tag) {
               active.cancel(null)
               this.activeCompleter = null
               val pending: CompletableResult? = this.pendingCompleter
               if (pending != null) {
                  pending.cancel(null)
                  this.pendingCompleter = null
               }
            }
         }
      }
   }

   public fun startRequest(request: PendingRequest?, cancelPrevious: Boolean): CompletableResult {
      val completer: CompletableResult = CompletableResult()
      val token = synchronized(this.stateLock) {
         this.requestOptions.next()
      }
      synchronized(this.sessionLock) {
         // A null request only replaces the pending result. The previous pending result is failed
         // with CameraControlError, and activeCompleter is left unchanged.
         if (request == null) {
            this.pendingCompleter?.completeExceptionally(
               CameraControlError("Camera2CameraControl was updated with new options.", 0)
            )
            this.pendingCompleter = completer
         } else {
            val active: CompletableResult? = this.activeCompleter
            if (cancelPrevious) {
               active?.completeExceptionally(
                  CameraControlError("Camera2CameraControl was updated with new options.", 0)
               )
            } else if (active != null) {
               // Without cancelPrevious, the new result is tied to the still-running active one
               // through GeneralUtils.bindCompletion instead of failing it.
               GeneralUtils.bindCompletion(completer, active)
            }

            this.activeCompleter = completer
            // This hash code is the tag that clearPendingRequests compares later, so it must come
            // from the same object just stored in activeCompleter.
            val tag: Int = completer.hashCode()
            request.apply(token, mapOf(Pair("Camera2CameraControl.tag", tag)))
         }
      }
      return completer
   }
}
