/*
 * TimeoutConfig subclass whose static initializer builds one instance from default TimeoutOptions
 * when the class loads.
 */
package unnamed;

public final class DefaultTimeoutConfig extends TimeoutConfig {
   static {
      TimeoutOptions options = new TimeoutOptions();
      new DefaultTimeoutConfig(options);
   }

   public DefaultTimeoutConfig(TimeoutOptions options) {
      super(options);
   }
}
