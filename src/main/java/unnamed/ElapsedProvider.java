/*
 * Reports a long elapsed value for a stack frame and an index.
 */
package unnamed;

public interface ElapsedProvider {
   long elapsed(StackFrame frame, int index);
}
