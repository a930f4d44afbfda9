/*
 * Pending result for a sign-in request to a remote service, where mode selects which request is
 * sent. doExecute writes a callback binder built with this object, followed by the
 * GoogleSignInOptions, into a parcel and transacts it. setFailure stores a non-success Status as
 * the result.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class SignInResult extends BasePendingResult {
    public final int mode;

    public SignInResult(ApiClient apiClient, int i) {
        super(apiClient);
        this.mode = i;
        // These checks run only after super(apiClient), because the super call must come first.
        SaveableUtils.checkNotNull(apiClient, "GoogleApiClient must not be null");
        SaveableUtils.checkNotNull(SignInApi.API, "Api must not be null");
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final ApiResult createFailedResult(Status status) {
        int i = this.mode;
        // The Status itself serves as the failed result, whatever the mode.
        return status;
    }

    public final void doExecute(ClientHandle clientHandle) {
        // Mode 0 sends transaction code 102 with a callback tagged 0, and any other mode sends 103
        // with a callback tagged 1. Both branches cast clientHandle to SignInClientImpl, so any
        // other handle throws ClassCastException.
        switch (this.mode) {
            case 0:
                SignInClientImpl signInClientImpl = (SignInClientImpl) clientHandle;
                RemoteServiceBase remoteServiceBase = (SignInService) signInClientImpl.getService();
                SignInCallback signInCallback = new SignInCallback(this, 0);
                GoogleSignInOptions googleSignInOptions = signInClientImpl.signInOptions;
                Parcel parcel = remoteServiceBase.obtainParcel();
                int i = SignInParcels.VERSION;
                parcel.writeStrongBinder(signInCallback);
                SignInParcels.writeOptions(parcel, googleSignInOptions);
                remoteServiceBase.transact(parcel, 102);
                return;
            default:
                SignInClientImpl signInClientImpl2 = (SignInClientImpl) clientHandle;
                RemoteServiceBase remoteServiceBase2 = (SignInService) signInClientImpl2.getService();
                SignInCallback signInCallback2 = new SignInCallback(this, 1);
                GoogleSignInOptions googleSignInOptions2 = signInClientImpl2.signInOptions;
                Parcel parcel2 = remoteServiceBase2.obtainParcel();
                int i2 = SignInParcels.VERSION;
                parcel2.writeStrongBinder(signInCallback2);
                SignInParcels.writeOptions(parcel2, googleSignInOptions2);
                remoteServiceBase2.transact(parcel2, 103);
                return;
        }
    }

    public final void setFailure(Status status) {
        boolean isSuccess = status.isSuccess();
        // A success status is rejected, so it is never stored as a failure.
        SaveableUtils.checkArgument("Failed result must not be success", !isSuccess);
        setResult(createFailedResult(status));
    }
}
