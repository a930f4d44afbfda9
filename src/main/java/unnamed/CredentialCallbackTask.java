package unnamed;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

public final class CredentialCallbackTask implements Runnable {
    public final int callbackId;
    public final CredentialCallback callback;

    public CredentialCallbackTask(CredentialCallback callback, int i) {
        this.callbackId = i;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The id is checked on every run, so running the same task twice repeats the same action.
        switch (callbackId) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$hCjUIdJpkFZZ_R4jPEVDfW9xTXk(this.callback);
                break;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$eKxW_gs1lUPICybr1syVFaQsVp0(this.callback);
                break;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$Ihv58f5pMoRXgwamKrVy__HtLYM(this.callback);
                break;
            case 3:
                CredentialProviderPlayServicesImpl.$r8$lambda$v5kLi_w59Ybz8Cu6DmJc3hm3YW4(this.callback);
                break;
            case 4:
                CredentialProviderPlayServicesImpl.$r8$lambda$ZmeORH0b9a1FJ17DY04w0WU6DDE(this.callback);
                break;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$27hAKj8hhFiHQnNA1lTKsiG_Oxw(this.callback);
                break;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$e26_TJ45BetGQtJZIcAQ5s9rm3c(this.callback);
                break;
            case 7:
                CredentialProviderPlayServicesImpl.$r8$lambda$v2_cK85gsZZQw32xnN1qU13GbKQ(this.callback);
                break;
            case 8:
                // Both failure branches build a CredentialFailure with code 1 and deliver it
                // through onError instead of throwing.
                CredentialFailure e = new CredentialFailure(
    "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.",
    1);
                this.callback.onError(e);
                break;
            default:
                CredentialFailure e2 = new CredentialFailure("No provider data returned.", 1);
                this.callback.onError(e2);
                break;
        }
    }
}
