/*
 * Reads an optional Bundle from a Parcel: an int flag comes first, and only a nonzero flag is
 * followed by the Bundle's own data.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class BundleParcelHelper {
   public static final int FLAGS;

   static {
      FLAGS = 0;
      BundleParcelHelper.class.getClassLoader();
   }

   // A leading zero int marks an absent bundle.
   public static Parcelable readOptionalBundle(Parcel parcel) {
      Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
      if (parcel.readInt() == 0) {
         return null;
      }

      return creator.createFromParcel(parcel);
   }
}
