/*
 * Passes picked image URIs to a PhotoUploadController. Mode 0 takes a whole list, and any other
 * mode takes a single Uri that may be null.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class UriResultHandler implements Function1 {
    public final int mode;
    public final PhotoUploadController target;

    public UriResultHandler(PhotoUploadController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        int mode = this.mode;
        PhotoUploadController photoUploadController = this.target;
        switch(mode) {
            case 0: {
                List list = (List)argument;
                // getClass() throws NullPointerException on a null list before addPhotos is
                // reached.
                list.getClass();
                photoUploadController.addPhotos(list);
                return Unit.INSTANCE;
            }
            default: {
                Uri uri = (Uri)argument;
                // A null Uri means nothing was picked and is ignored. Otherwise it is wrapped in a
                // one-element list so both modes go through addPhotos(List).
                if(uri != null) {
                    photoUploadController.addPhotos(CollectionsKt.listOf(uri));
                }

                return Unit.INSTANCE;
            }
        }
    }

}
