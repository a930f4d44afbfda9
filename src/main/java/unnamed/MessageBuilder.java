/*
 * A final ParentSerializer subclass that only forwards its configuration to the parent
 * constructor.
 */
package unnamed;

public final class MessageBuilder extends ParentSerializer {

   public MessageBuilder(ParentSerializerConfig t) {
      super(t);
   }
}
