/*
 * Writer that sends strings through the base writer when enabled and otherwise appends them
 * straight to its output holder.
 */
package unnamed;

public final class ConditionalWriter extends WriterBase {
    public final boolean enabled;

    public ConditionalWriter(ExecutorHolder executorHolder, boolean enabled) {
        super(executorHolder);
        this.enabled = enabled;
    }

    @Override
    public void write(String string) {
        // Throws at once on a null string.
        string.getClass();
        if (this.enabled) {
            super.write(string);
        } else {
            ((ExecutorHolder) this.output).append(string);
        }
    }
}
