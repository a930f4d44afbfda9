package unnamed;

public final class MessageBuilder extends hea {

   /**
    * Adds nothing of its own; all behavior comes from hea.
    */
   public MessageBuilder(jea t) {
      super(t);
   }
}
