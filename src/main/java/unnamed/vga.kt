package unnamed

/** R8 holder of several top-level functions; the members its callers use are joined as extensions beside them. */
object vga
