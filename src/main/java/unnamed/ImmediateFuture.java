/*
 * Passes Settings.defaultInstance() to BaseSettingsProvider and also implements Future.
 */
package unnamed;

public final class ImmediateFuture extends BaseSettingsProvider implements Future {
    public ImmediateFuture(SettingsConfig settings) {
        super(Settings.defaultInstance());
    }
}
