/*
 * Keeps a static reference to the platform class libcore.io.Memory.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryClassHolder {
    public static final Class<?> memoryClass = Memory.class;
}
