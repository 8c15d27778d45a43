/*
 * Supplies the base provider with SettingsData.getDefaultInstance() as its settings data.
 */
package unnamed;

public final class DefaultSettingsProvider extends BaseSettingsProvider implements SettingsProvider {
    public DefaultSettingsProvider(SettingsConfig settingsConfig) {
        super(SettingsData.getDefaultInstance());
    }
}
