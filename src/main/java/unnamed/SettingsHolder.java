/*
 * Wraps a SimpleArrayMap of settings in one final field.
 */
package unnamed;

public final class SettingsHolder {
  public final androidx.collection.SimpleArrayMap settings;

  public SettingsHolder(androidx.collection.SimpleArrayMap settings) {
    this.settings = settings;
  }
}
