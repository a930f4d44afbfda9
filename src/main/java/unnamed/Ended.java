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
        return (obj instanceof Ended) && this.content.equals(((Ended) obj).content);
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode();
    }

    @Override
    public final String toString() {
        return "Ended(content=" + this.content + ")";
    }
}
