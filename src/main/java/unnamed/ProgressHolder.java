/*
 * Wraps a wf; setProgress writes the value into its k holder and resets its l holder to 0.
 */
package unnamed;

public final class ProgressHolder {
    public final wf state;

    public ProgressHolder(wf state) {
        this.state = state;
    }

    public static void setProgress(ProgressHolder progressHolder, float f) {
        wf holderState = progressHolder.state;
        ((on6) holderState.k).h(f);
        ((on6) holderState.l).h(0.0f);
    }
}
