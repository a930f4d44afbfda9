/*
 * Describes a registrable component: the keys it provides, the keys it depends on, an
 * instantiation and a type code, the factory that produces it and its exposed types. The
 * constructor wraps each set in an unmodifiable view. create builds a definition around an
 * existing instance with no dependencies, while qualified and required start a ComponentBuilder
 * instead.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDefinition {
	public final String name;
	public final Set providedInterfaces;
	public final Set dependencies;
	public final int instantiation;
	public final int type;
	public final ComponentFactory factory;
	public final Set exposedTypes;

	public ComponentDefinition(String name, Set providedInterfaces, Set dependencies, int instantiation, int type, ComponentFactory factory, Set exposedTypes) {
		this.name = name;
		// Collections.unmodifiableSet wraps rather than copies, so a caller that keeps mutating
		// the passed set would still see changes here; create passes fresh HashSet copies.
		this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
		this.dependencies = Collections.unmodifiableSet(dependencies);
		this.instantiation = instantiation;
		this.type = type;
		this.factory = factory;
		this.exposedTypes = Collections.unmodifiableSet(exposedTypes);
	}

	public static ComponentBuilder qualified(ComponentKey key) {
		return new ComponentBuilder(key);
	}

	public static ComponentBuilder required(Class clazz) {
		return new ComponentBuilder(clazz);
	}

	/**
	 * The instance's own type is added first, then each extra interface; a null interface fails in
	 * checkNotNull before any definition is built.
	 */
	public static ComponentDefinition create(Object instance, Class type, Class... interfaces) {
		Set provided = new HashSet();
		Set dependencies = new HashSet();
		Set exposed = new HashSet();
		provided.add(ComponentKey.of(type));

		for (Class iface : interfaces) {
			DataStoreFactory.checkNotNull(iface, "Null interface");
			provided.add(ComponentKey.of(iface));
		}

		ComponentFactory factory = new ConstantProvider(instance, 1);
		// Name is null, instantiation and type are both 0, and the dependency and exposed sets
		// stay empty.
		return new ComponentDefinition(null, new HashSet(provided), new HashSet(dependencies), 0, 0, factory, exposed);
	}

	@Override
	public String toString() {
		return "Component<" + Arrays.toString(this.providedInterfaces.toArray()) + ">{" + this.instantiation + ", type=" + this.type + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
	}
}
