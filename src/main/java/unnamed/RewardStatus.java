/*
 * Serializable reward states with ordinals 0 (UNSPECIFIED) to 5 (COMPLETED); lazyValues2 comes
 * from qx4.a given zz4.PUBLICATION and SerializerProvider3(12).
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public enum RewardStatus {

    UNSPECIFIED,

    AVAILABLE,

    PENDING,

    CLAIMED_TODAY,

    EXPIRED,

    COMPLETED;

    public static final RewardStatusCompanion Companion = new RewardStatusCompanion();
    public static final LazySerializer lazyValues2 = qx4.a(zz4.PUBLICATION, new SerializerProvider3(12));

    RewardStatus() {
    }
}
