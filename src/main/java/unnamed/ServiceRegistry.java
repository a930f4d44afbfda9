/*
 * Builds once, at class load, a provider list holding a single DefaultRegistryEntry. A failure
 * while creating that entry surfaces as ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final List PROVIDERS;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new RegistryEntry[]{new DefaultRegistryEntry()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        PROVIDERS = PushDataExtractor.toList(SequenceUtils.fromIterator(it));
    }
}
