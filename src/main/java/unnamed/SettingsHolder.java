package unnamed;

/**
 * Wraps a single SettingsRecord that is set once at construction.
 */
public final class SettingsHolder {
  public final SettingsRecord settings;

  public SettingsHolder(SettingsRecord settings) {
    this.settings = settings;
  }
}
