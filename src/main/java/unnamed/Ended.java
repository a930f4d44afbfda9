/*
 * Check-in UI state wrapping a CheckInEndUiModel, with value equality based only on that content.
 */
package unnamed;

public final class Ended implements CheckInUiState {
    public final CheckInEndUiModel content;

    public Ended(CheckInEndUiModel content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Qualified: inside this class the simple name is CheckInUiState's nested Ended.
        return (obj instanceof unnamed.Ended) && this.content.equals(((unnamed.Ended) obj).content);
    }

    @Override
    public final int hashCode() {
        // Uses the content's hash so that equal states hash alike, matching equals.
        return this.content.hashCode();
    }

    @Override
    public final String toString() {
        return "Ended(content=" + this.content + ")";
    }
}
