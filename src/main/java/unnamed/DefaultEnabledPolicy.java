/*
 * An enabled policy whose static check always reports enabled.
 */
package unnamed;

public class DefaultEnabledPolicy implements EnabledPolicy {
    public static boolean isEnabled() {
        return true;
    }
}
