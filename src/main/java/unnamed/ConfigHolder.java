/*
 * Wraps one EntryClazz config value in a holder with a final field.
 */
package unnamed;

public final class ConfigHolder {

	public final EntryClazz config;

	public ConfigHolder(EntryClazz config, ValueConverter cache) {
		this.config = config;
	}

}
