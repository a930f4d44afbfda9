/*
 * Resolve callback that, under the owner's lock, stores the completer as the owner's termination
 * signal when kind is 0 and as its close signal for any other kind. It returns a label that names
 * which signal it set and the owner.
 */
package unnamed;

public final class DeferrableSurfaceResolver implements ResolveCallback {

   public final int kind;
   public final Source owner;

   public DeferrableSurfaceResolver(Source owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object onResolve(CompletionHandle completer) {
      int kind = this.kind;
      Source owner = this.owner;
      switch (kind) {
      case 0:
         synchronized (owner.lock) {
            owner.terminationSignal = completer;
         }

         return "DeferrableSurface-termination(" + owner + ")";
      default:
         synchronized (owner.lock) {
            owner.closeSignal = completer;
         }

         return "DeferrableSurface-close(" + owner + ")";
      }
   }
}
