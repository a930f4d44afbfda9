package com.telriren.android;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.ComponentFactory;

/**
 * Holds one instance per component class, built by its factory when the registry is constructed.
 */
public final class ComponentRegistry {

    public final ConcurrentHashMap<Class<?>, ComponentBase> components = new ConcurrentHashMap<>(6);

    public ComponentRegistry() {
        registerDefaults();
    }

    public final void registerDefaults() {
        register(CoreComponent.class, new ComponentFactory(16));
        register(ServiceProxy.class, new ComponentFactory(17));
        register(AuxiliaryComponent.class, new ComponentFactory(18));
        register(StringCipher2.class, new ComponentFactory(19));
        register(ExtensionComponent.class, new ComponentFactory(20));
        register(CallbackDispatcher.class, new ComponentFactory(21));
    }

    /**
     * A factory that returns null or throws leaves the class unregistered. Registering the same
     * class again replaces the earlier instance.
     */
    public final void register(Class<?> cls, RemoteProvider provider) {
        try {
            ComponentBase instance = provider.get();
            if (instance != null) {
                components.put(cls, instance);
            }
        } catch (Throwable t) {
            t.toString();
        }
    }

    /**
     * Reads the shared registry. Returns null when the class is absent or the stored instance is
     * not of that class.
     */
    public static ComponentBase get(Class<?> cls) {
        ComponentBase instance = SystemUtil.componentRegistry.components.get(cls);
        if (instance == null) {
            return null;
        }
        try {
            return (ComponentBase) cls.cast(instance);
        } catch (Throwable t) {
            return null;
        }
    }
}
