/*
 * Holds one shared DefaultConfig, built once when the class loads.
 */
package unnamed;

public abstract class Defaults4 {

   public static final DefaultConfig defaultConfig;

   static {
      JsonFactoryConfig1Var config = new JsonFactoryConfig1Var(23);
      defaultConfig = new DefaultConfig(1, config);
   }
}
