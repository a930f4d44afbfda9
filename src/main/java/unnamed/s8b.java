/*
 * A single-method contract that turns a q6b input into an object.
 */
package unnamed;

public interface s8b {
   Object zza(q6b input);
}
