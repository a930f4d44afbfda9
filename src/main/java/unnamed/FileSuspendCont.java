/*
 * Continuation for FileUtils.processFile. It keeps a File and the resumed result between
 * suspensions, and on resume it calls processFile again with itself, so the call can continue from
 * that saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import java.io.File;

public final class FileSuspendCont extends ContinuationImpl {
    public File file;
    public Object result;
    public int stateFlags;

    public FileSuspendCont(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this object as a resumed continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return FileUtils.processFile(null, null, this);
    }
}
