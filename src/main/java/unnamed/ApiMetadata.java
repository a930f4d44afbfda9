/*
 * Immutable parcelable record of an optional complianceOptions value and an enabled flag, with one
 * mutable skipWrite switch. EMPTY is a shared instance with null options and enabled false.
 * Equality and hashing cover all three fields. writeToParcel either writes a marker int and a
 * framed body holding field 1 (the options) and field 2 (the flag), or, when skipWrite is set,
 * writes nothing and shrinks the parcel instead.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApiMetadata extends q3 {
    public static final ApiMetadata EMPTY;
    public static final Parcelable.Creator<ApiMetadata> CREATOR = v4a.b;
    public boolean skipWrite;
    public final rf1 complianceOptions;
    public final boolean enabled;

    static {
        ApiMetadata apiMetadata = new ApiMetadata(null, false);
        // skipWrite is set explicitly so the shared EMPTY instance always writes its body.
        apiMetadata.skipWrite = false;
        EMPTY = apiMetadata;
    }

    public ApiMetadata(rf1 complianceOptions, boolean enabled) {
        super(0);
        this.complianceOptions = complianceOptions;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ApiMetadata) {
            ApiMetadata apiMetadata = (ApiMetadata) obj;
            // skipWrite takes part in equality, so two otherwise equal instances differ if only
            // one skips writing.
            return mx1.t(this.complianceOptions, apiMetadata.complianceOptions) && this.skipWrite == apiMetadata.skipWrite && this.enabled == apiMetadata.enabled;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Boolean valueOf = this.skipWrite;
        return Arrays.hashCode(new Object[]{this.complianceOptions, valueOf, Boolean.valueOf(this.enabled)});
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.complianceOptions);
        int length = valueOf.length();
        // The two literals add 30 + 1 = 31 characters, so a null options value ("null") gives a
        // builder capacity of 35.
        return StringAppends.appendThree(new StringBuilder(length + 31), "ApiMetadata(complianceOptions=", valueOf, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // With skipWrite set, the caller must already have written at least four bytes, since both
        // position and size are moved back by four.
        if (this.skipWrite) {
            // step back over the last int in the parcel
            parcel.setDataPosition(parcel.dataPosition() - 4);
            parcel.setDataSize(parcel.dataSize() - 4);
            return;
        }
        parcel.writeInt(-204102970);
        // The value returned here is passed to rz.m0 at the end; the two calls must stay paired
        // around the field writes.
        int i0 = rz.i0(parcel, 20293);
        rz.W(parcel, 1, this.complianceOptions, flags);
        // The header for field 2 with size 4 must come right before the raw int holding the flag
        // as 1 or 0.
        rz.h0(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        rz.m0(parcel, i0);
    }
}
