/*
 * Maps mode 2 to mode 1 when an ExperimentFlag is in the locator or an OptionalModule is
 * registered; both checks run once, in the constructor, and every other mode passes through
 * unchanged.
 */
package unnamed;

public class FeatureGate {
    public final boolean experimentFlagPresent;
    public final boolean optionalModulePresent;

    public FeatureGate(ServiceLocator locator) {
        this.experimentFlagPresent = locator.contains(ExperimentFlag.class);
        this.optionalModulePresent = ServiceRegistry.get(OptionalModule.class) != null;
    }

    public int resolveMode(int modeId) {
        if (!this.experimentFlagPresent && !this.optionalModulePresent) {
            return modeId;
        }
        if (modeId != 2) {
            return modeId;
        }
        return 1;
    }
}
