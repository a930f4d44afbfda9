/*
 * Immutable bundle of a channel header, a label, a raw item list and a meta object, each assigned
 * directly from the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelSnapshot {
   public static final int DEFAULT_FLAGS = 0;
   public final ChannelHeader header;
   public final String label;
   /**
    * Stored as passed in; the constructor does not copy or wrap it.
    */
   public final List items;
   public final ChannelMeta meta;

   static {
      Collections.unmodifiableList((List)(new ArrayList()));
   }

   public ChannelSnapshot(ChannelHeader header, List items, ChannelMeta meta, String label) {
      super();
      this.header = header;
      this.items = items;
      this.meta = meta;
      this.label = label;
   }
}
