/*
 * Creates view models in three ways chosen by kind, and each way expects a different type in id.
 * Kind 0 wraps the activity's ww1 in a uw1 and returns a w9 built with the creation extras. Kind 1
 * wires a component from the ww1 and uw1 held in a ky and maps class names to providers. It then
 * either calls a provider or hands an assisted factory to a callback taken from the extras, and
 * ties a closeable to the new model. Any other kind searches an array of initializers for one that
 * matches the requested class.
 */
package unnamed;

import com.zalriren.lito.MainActivity;

import java.io.Closeable;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class ViewModelFactory implements ap9 {
    public final int kind;
    public final Object id;

    /**
     * create casts id according to kind: a MainActivity for 0, a ky for 1 and a yo9 array
     * otherwise. A mismatched pair therefore fails with ClassCastException on the first create
     * call.
     */
    public ViewModelFactory(Object target, int i) {
        this.kind = i;
        this.id = target;
    }

    @Override
    public final wo9 create(Class modelClass, d46 extras) {
        switch (this.kind) {
            case 0: {
                gz0 holder = new gz0(extras);
                // The ww1 comes from field a of the object that pv1.G returns for the activity and
                // v9.class.
                ww1 singleton = ((ww1) pv1.G((MainActivity) this.id, v9.class)).a;
                uw1 retained = new uw1(singleton);
                return new w9(retained, holder);
            }
            case 1: {
                // Builds the view-model component and resolves the requested view model by class name
                xn7 lifecycle = new xn7();
                ky builder = (ky) this.id;
                cd.t(extras);
                // The fresh xn7 is stored in builder.c before the component is built, and its
                // method a later becomes the closeable attached to the created view model.
                builder.c = lifecycle;
                q67.h(xn7.class, (xn7) builder.c);
                ww1 singleton = (ww1) builder.a;
                uw1 retained = (uw1) builder.b;
                xw1 component = new xw1();
                // Every component field draws only on ww1 fields, except component.w, which also
                // takes retained.d from the uw1.
                component.a = new fc(singleton.P, 6);
                component.b = new me(singleton.X, singleton.b, singleton.u0, 4);
                component.c = new jy(singleton.v0, singleton.j, singleton.b, singleton.w0, 1);
                // sharedFactory is built once and passed to both component.d and component.y, so
                // those two fields share one instance.
                g20 sharedFactory = new g20(singleton.b, singleton.J, 9);
                component.d = new de(sharedFactory, 1);
                component.e = new g20(singleton.N, singleton.j, 3);
                component.f = new fc(singleton.C, 13);
                component.g = new fc(singleton.K, 17);
                component.h = new fc(singleton.C, 18);
                component.i = new fc(singleton.K, 19);
                component.j = new g20(singleton.K, singleton.b, 7);
                component.k = new fc(singleton.K, 20);
                me innerFactory = new me(singleton.J, singleton.j, singleton.x, 7);
                component.l = new lm3(singleton.v, singleton.x0, innerFactory, 0);
                component.m = new me(singleton.j, singleton.T, singleton.y0, 8);
                component.n = new me(singleton.x0, singleton.j, singleton.X, 9);
                component.o = new fc(singleton.z0, 23);
                component.p = new f60(singleton.C, singleton.A0, singleton.P, singleton.j, singleton.B0, singleton.K, 1);
                component.q = new me(singleton.A0, singleton.j, singleton.C0, 10);
                component.r = new fc(singleton.D0, 27);
                component.s = new me(singleton.W, singleton.K, singleton.C, 12);
                component.t = new tu4(singleton.w, 0);
                tu4 commonFactory = new tu4(singleton.j, 2);
                component.u = new w55(singleton.w, singleton.O, singleton.j, singleton.K, singleton.C, singleton.N,
                        singleton.B0, singleton.o0, commonFactory, singleton.s0, singleton.v0, singleton.w0, singleton.E0,
                        singleton.x0);
                component.v = new me(singleton.N, singleton.C, singleton.m, 13);
                component.w = new g7(singleton.X, singleton.P, singleton.K, singleton.v, singleton.j, retained.d,
                        singleton.C, 2);
                component.x = new hr5(singleton.X, singleton.K, singleton.C, singleton.y0, singleton.j, 0);
                component.y = new z06(singleton.C, singleton.F0, singleton.A0, singleton.P, singleton.j, singleton.K,
                        singleton.B0, sharedFactory, 0);
                component.z = new me(singleton.K, singleton.j, singleton.C, 18);
                me secondInnerFactory = new me(singleton.J, singleton.j, singleton.x, 17);
                component.A = new f60(singleton.x0, singleton.L, singleton.j, singleton.C, singleton.z0,
                        secondInnerFactory, 4);
                component.B = new me(singleton.K, singleton.C, singleton.N, 19);
                component.C = new tu4(singleton.P, 12);
                component.D = new tu4(singleton.C, 18);
                component.E = new tu4(singleton.N, 19);
                component.F = new f60(singleton.P, singleton.C, singleton.A0, singleton.F0, singleton.B0, singleton.j, 3);
                g20 lastFactory = new g20(singleton.b, singleton.G0, 0);
                component.G = new lm3(lastFactory, singleton.H0, singleton.j);
                fc contextFactory = new fc(singleton.b, 4);
                component.H = new de(contextFactory, 3);
                component.I = new me(singleton.b, singleton.J, singleton.j, 24);
                component.J = new g20(singleton.b, singleton.u0, 14);
                // The component passes through bi.t with lv3.class, and the map is filled from the
                // returned object cast back to xw1.
                xw1 entryPoint = (xw1) bi.t(lv3.class, component);
                // Exactly 38 entries are put, matching the 38 passed to if4.c. The l65 and iw5
                // entries take static values from dc.j and ww.d instead of component fields.
                zj map = if4.c(38);
                map.u("tj0", entryPoint.a);
                map.u("i41", entryPoint.b);
                map.u("r71", entryPoint.c);
                map.u("zs1", entryPoint.d);
                map.u("x82", entryPoint.e);
                map.u("d92", entryPoint.f);
                map.u("xl2", entryPoint.g);
                map.u("gm2", entryPoint.h);
                map.u("mm2", entryPoint.i);
                map.u("cn2", entryPoint.j);
                map.u("zn2", entryPoint.k);
                map.u("km3", entryPoint.l);
                map.u("bo3", entryPoint.m);
                map.u("po3", entryPoint.n);
                map.u("hq3", entryPoint.o);
                map.u("vy3", entryPoint.p);
                map.u("y14", entryPoint.q);
                map.u("n74", entryPoint.r);
                map.u("hg4", entryPoint.s);
                map.u("su4", entryPoint.t);
                map.u("v55", entryPoint.u);
                map.u("l65", dc.j);
                map.u("mf5", entryPoint.v);
                map.u("dq5", entryPoint.w);
                map.u("gr5", entryPoint.x);
                map.u("iw5", ww.d);
                map.u("y06", entryPoint.y);
                map.u("k27", entryPoint.z);
                map.u("s97", entryPoint.A);
                map.u("yc7", entryPoint.B);
                map.u("ye7", entryPoint.C);
                map.u("k28", entryPoint.D);
                map.u("v88", entryPoint.E);
                map.u("vi9", entryPoint.F);
                map.u("pq9", entryPoint.G);
                map.u("tq9", entryPoint.H);
                map.u("bs9", entryPoint.I);
                map.u("ps9", entryPoint.J);
                // The lookup key is the requested class's binary name, so a class with no entry
                // yields a null provider.
                a47 provider = (a47) map.g(true).get(modelClass.getName());
                pz2 callbackKey = mv3.d;
                // The creation callback is read from the extras under the mv3.d key and may be
                // absent.
                Function1 callback = (Function1) extras.a.get(callbackKey);
                bi.t(lv3.class, component);
                Object assistedFactory = rd7.g.get(modelClass);
                wo9 viewModel;
                // Without an assisted factory, a callback or a missing provider is an error, and
                // otherwise provider.get() builds the model. With one, a provider as well throws
                // AssertionError, a missing callback is an error, and otherwise the callback
                // builds the model from the factory.
                if (assistedFactory == null) {
                    if (callback != null) {
                        // Each error case hands its message parts to vz1.g and returns null if
                        // that call comes back.
                        vz1.g(modelClass.getName(), " does not have an assisted factory specified in @HiltViewModel.",
                                "Found creation callback but class ");
                        return null;
                    }
                    if (provider == null) {
                        vz1.g(modelClass.getName(),
                                " to be available in the multi-binding of @HiltViewModelMap but none was found.",
                                "Expected the @HiltViewModel-annotated class ");
                        return null;
                    }
                    viewModel = (wo9) provider.get();
                } else {
                    if (provider != null) {
                        String message = "Found the @HiltViewModel-annotated class " + modelClass.getName()
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.";
                        throw new AssertionError(message);
                    }
                    if (callback == null) {
                        vz1.g(modelClass.getName(),
                                " using @AssistedInject but no creation callback was provided in CreationExtras.",
                                "Found @HiltViewModel-annotated class ");
                        return null;
                    }
                    viewModel = (wo9) callback.invoke(assistedFactory);
                }
                // Ties the component lifecycle to the view model's clearing
                Closeable closeable = lifecycle::a;
                xo9 impl = viewModel.a_2;
                // When impl.d is set, the closeable goes straight to xo9.a instead of being
                // queued.
                if (impl.d) {
                    xo9.a(closeable);
                    return viewModel;
                }
                // Otherwise the closeable is appended to impl.c while holding impl.a, so the
                // append is serialized with any other code that locks impl.a.
                synchronized (impl.a) {
                    impl.c.add(closeable);
                    return viewModel;
                }
            }
            default: {
                // Looks up an initializer registered for the requested class
                u81 kClass = ua7.a(modelClass);
                yo9[] initializers = (yo9[]) this.id;
                // The linear search returns the first initializer whose a equals the requested
                // class, so with duplicates the earliest wins, and an empty array finds nothing.
                yo9[] copy = Arrays.copyOf(initializers, initializers.length);
                int length = copy.length;
                int i = 0;
                yo9 found;
                while (true) {
                    if (i >= length) {
                        found = null;
                        break;
                    }
                    found = copy[i];
                    if (found.a.equals(kClass)) {
                        break;
                    }
                    i++;
                }
                wo9 created;
                if (found != null) {
                    created = (wo9) found.b.invoke(extras);
                } else {
                    created = null;
                }
                // A missing initializer and one whose b returns null are handled alike: d26.t gets
                // the message and kClass.f(), then null is returned if that call comes back.
                if (created == null) {
                    d26.t(kClass.f(), "No initializer set for given class ");
                    created = null;
                }
                return created;
            }
        }
    }
}
