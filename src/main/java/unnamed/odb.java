/*
 * Implements a function named require that evaluates its single argument in the scope to a name
 * and returns the kfa built for that name. Results that are cca instances are cached in d, so
 * later calls with the same name return that object without calling the factory again. Names with
 * no factory yield kfa.M0.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class odb extends cca {
    public final HashMap d = new HashMap<>();
    public final q99 c;

    public odb(q99 factories) {
        super("require");
        this.c = factories;
    }

    @Override
    public final kfa d(hr8 scope, List args) {
        // The argument list is checked with qfb.S against the name require and the count 1 before
        // element 0 is read.
        qfb.S("require", args, 1);
        kfa nameArg = (kfa) args.get(0);
        String name = ((j2a) scope.b).h(scope, nameArg).zzc();
        HashMap cache = this.d;
        // A cached name returns at once, so its factory runs at most once as long as its result
        // was cached.
        if (cache.containsKey(name)) {
            return (kfa) cache.get(name);
        }
        HashMap factories = (HashMap) this.c.b;
        kfa api;
        if (factories.containsKey(name)) {
            Callable callable = (Callable) factories.get(name);
            try {
                api = (kfa) callable.call();
            } catch (Exception e) {
                bo0.b("Failed to create API implementation: ".concat(String.valueOf(name)));
                return null;
            }
        } else {
            api = kfa.M0;
        }
        // Only cca results are stored; any other result, kfa.M0 included unless it is a cca, is
        // rebuilt or looked up again on each call.
        if (api instanceof cca) {
            cache.put(name, (cca) api);
        }
        return api;
    }
}
