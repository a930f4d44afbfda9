/*
 * Parcelable value holding four ints and one string. It is written as a field-numbered parcel
 * object and read back through the shared CREATOR.
 */
package com.google.android.gms.identitycredentials

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.ReflectedParcelable
import unnamed.AbstractParcelable
import unnamed.AlphaUtils
import unnamed.ParcelCreator

public class CredentialInformation(
    @JvmField public val b: Int,
    @JvmField public val c: Int,
    @JvmField public val d: Int,
    @JvmField public val e: Int,
    @JvmField public val a: String
) : AbstractParcelable(0), ReflectedParcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The token returned here must be passed to finishObject after the last field, so these
        // two calls bracket every write.
        val out = AlphaUtils.beginObject(dest, 20293)
        // String a is field 1, and ints b through e follow as fields 2 to 5.
        AlphaUtils.writeString(dest, 1, a)
        // Each int is preceded by a header with its field number and a size of 4, matching the
        // four bytes that writeInt adds.
        AlphaUtils.writeFieldHeader(dest, 2, 4)
        dest.writeInt(b)
        AlphaUtils.writeFieldHeader(dest, 3, 4)
        dest.writeInt(c)
        AlphaUtils.writeFieldHeader(dest, 4, 4)
        dest.writeInt(d)
        AlphaUtils.writeFieldHeader(dest, 5, 4)
        dest.writeInt(e)
        AlphaUtils.finishObject(dest, out)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CredentialInformation> = ParcelCreator(15)
    }
}
