/*
 * Runtime exception whose message adds the parcel's current position and total data size, so "Bad"
 * at position 8 of 20 becomes "Bad Parcel: pos=8 size=20".
 */
package unnamed;

import android.os.Parcel;

public final class ParcelPositionException extends RuntimeException {
    public ParcelPositionException(String message, Parcel parcel) {
        super(describe(message, parcel));
    }

    private static String describe(String message, Parcel parcel) {
        // Position and size are read when the exception is built, so they show the parcel's state
        // at the point of failure.
        int pos = parcel.dataPosition();
        int size = parcel.dataSize();

        // The capacity is exact: 13 and 6 are the lengths of " Parcel: pos=" and " size=", added
        // to the message length and the digit counts of both numbers.
        return new StringBuilder(message.length() + 13 + String.valueOf(pos).length() + 6 + String.valueOf(size).length())
                .append(message)
                .append(" Parcel: pos=")
                .append(pos)
                .append(" size=")
                .append(size)
                .toString();
    }
}
