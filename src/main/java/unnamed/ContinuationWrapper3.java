/*
 * Resumption state for AccountRepository.deletePhoto: invokeSuspend stores the incoming result,
 * flags label and re-enters deletePhoto with this object, which carries the state in place of the
 * null first argument.
 */
package unnamed;

public final class ContinuationWrapper3 extends ContinuationBase {
    public final AccountRepository owner;
    public Object result;
    public int label;

    public ContinuationWrapper3(AccountRepository accountRepository, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        Object objDeletePhoto = this.owner.deletePhoto(null, this);
        // The suspension marker is passed straight through, and a finished value is boxed in
        // ResultBox.
        if (objDeletePhoto == CoroutineStatus.COROUTINE_SUSPENDED) {
            return objDeletePhoto;
        }
        return new ResultBox(objDeletePhoto);
    }
}
