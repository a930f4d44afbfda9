/*
 * Link credential holding a user id and a handle, each passed through SaveableUtils.check before
 * it is stored, with a fixed provider string. writeToParcel writes both values as numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TwitterLinkAuth extends LinkCredential {
    public static final Parcelable.Creator<TwitterLinkAuth> CREATOR = new IndexedAuthCreator(16);
    public final String handle;
    public final String userId;

    public TwitterLinkAuth(String string, String string2) {
        super();
        SaveableUtils.check(string);
        this.userId = string;
        SaveableUtils.check(string2);
        this.handle = string2;
    }
    public final String getProvider() {
        return "twitter.com";
    }
    public final void writeToParcel(Parcel parcel, int i) {
        // userId is written as field 1 and handle as field 2; endHeader receives the value that
        // beginHeader returned.
        int header = AlphaUtils.beginHeader(parcel, 20293);
        AlphaUtils.writeString(parcel, 1, this.userId);
        AlphaUtils.writeString(parcel, 2, this.handle);
        AlphaUtils.endHeader(parcel, header);
    }
}
