/*
 * Field writer with two special behaviors picked by kind. Kind 0 collapses an iterator of values
 * into a single write, and kind 1 expands a multimap into one write per value under each key.
 * Every other case defers to FieldWriterBase.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MultiValueFieldWriter extends FieldWriterBase {
   public final int kind;

   public MultiValueFieldWriter(String name, Class type, boolean flag, boolean flag2, int kind) {
      super(name, type, flag, flag2);
      this.kind = kind;
   }

   @Override
   public void write(Iterator iterator, ValueWriter writer) {
      switch (kind) {
         case 0 -> {
            // A single value is written as is, several as "[a,b,...]".
            if (iterator.hasNext()) {
               // An empty iterator writes nothing. For 1, 2 and 3, the do-while appends ",2" and
               // then ",3", and one write sends "[1,2,3]" under the field name.
               Object first = iterator.next();
               boolean hasMore = iterator.hasNext();
               String name = this.fieldName;
               if (!hasMore) {
                  writer.write(first, name);
               } else {
                  StringBuilder builder = new StringBuilder("[");
                  builder.append(first);
                  do {
                     builder = builder.append(',').append(iterator.next());
                  } while (iterator.hasNext());
                  writer.write(builder.append(']').toString(), name);
               }
            }
         }
         default -> super.write(iterator, writer);
      }
   }

   @Override
   public void writeValue(Object value, ValueWriter writer) {
      switch (kind) {
         case 1 -> {
            MultiMapHolder mapValue = (MultiMapHolder) value;
            // A null holder writes nothing. Entries are visited by offset from entries.start().
            // For {a: {x, y}, b: {}}, the calls are write(x, "a") and write(y, "a") in the set's
            // order, plus write(null, "b"), so a key with an empty set is still written.
            if (mapValue != null) {
               EntryRange entries = mapValue.backingMap.entries;
               int index = 0;
               while (index < entries.end() - entries.start()) {
                  if (index >= entries.end() - entries.start()) {
                     IteratorErrors.noSuchElement();
                     return;
                  }
                  EntryArray array = entries.array;
                  int position = entries.start() + index;
                  index++;
                  Map.Entry entry = (Map.Entry) array.items[position];
                  String key = (String) entry.getKey();
                  Set values = (Set) entry.getValue();
                  if (!values.isEmpty()) {
                     for (Object value2 : values) {
                        writer.write(value2, key);
                     }
                  } else {
                     writer.write(null, key);
                  }
               }
            }
         }
         default -> super.writeValue(value, writer);
      }
   }
}
