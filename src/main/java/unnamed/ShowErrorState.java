/*
 * RechargeResult that carries one UiError. equals and hashCode both delegate to kind, so two
 * states are equal exactly when their kinds are, and toString prints ShowError(kind=...).
 */
package unnamed;

public final class ShowErrorState implements RechargeResult {
    public final UiError kind;

    public ShowErrorState(UiError uiError) {
        super();
        // kind is stored without a check, but equals and hashCode call its methods, so a null kind
        // makes them throw NullPointerException.
        this.kind = uiError;
    }
    public final boolean equals(Object object) {
        boolean z;
        if (this == object) {
            z = true;
        } else {
            z = false;
            if (object instanceof ShowErrorState && this.kind.equals(((ShowErrorState)object).kind)) {
                z = true;
            }
        }
        return z;
    }
    public final int hashCode() {
        return this.kind.hashCode();
    }
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ShowError(kind=");
        stringBuilder.append(this.kind);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
