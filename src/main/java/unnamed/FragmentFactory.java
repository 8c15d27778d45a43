/*
 * Declares one callback that builds a Fragment for a given parent ViewGroup.
 */
package unnamed;

import android.view.ViewGroup;

public interface FragmentFactory {
    androidx.fragment.app.Fragment createFragment(ViewGroup parent);
}
