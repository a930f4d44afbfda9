/*
 * Serializable pair of review flags. The bitmask constructor applies defaults for fields whose bit
 * is clear, giving the same values as the no-arg constructor: isReviewer true and isReviewVersion
 * false. equals, hashCode and toString all use both fields.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class ReviewStateResponse {
    public static final ReviewStateResponseCompanion Companion = new ReviewStateResponseCompanion();
    public final boolean isReviewer;
    public final boolean isReviewVersion;

    public ReviewStateResponse(int typeId, boolean isReviewer, boolean isReviewVersion) {
        // Bit 1 marks isReviewer as present and bit 2 marks isReviewVersion. For example, typeId 2
        // with (false, true) gives isReviewer true (the default) and isReviewVersion true.
        this.isReviewer = (typeId & 1) == 0 ? true : isReviewer;
        if ((typeId & 2) == 0) {
            this.isReviewVersion = false;
        } else {
            this.isReviewVersion = isReviewVersion;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReviewStateResponse)) {
            return false;
        }
        ReviewStateResponse state = (ReviewStateResponse)other;
        if (this.isReviewer != state.isReviewer) {
            return false;
        }
        return this.isReviewVersion != state.isReviewVersion ? false : true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, so equal objects always get equal hashes.
        return Boolean.hashCode(this.isReviewVersion) + Boolean.hashCode(this.isReviewer) * 31;
    }

    @Override
    public final String toString() {
        return "ReviewStateResponse(isReviewer=" + this.isReviewer + ", isReviewVersion=" + this.isReviewVersion + ")";
    }

    public ReviewStateResponse() {
        isReviewer = true;
        isReviewVersion = false;
    }
}
