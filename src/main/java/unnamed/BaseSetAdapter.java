/*
 * Adapter base whose selection mode starts at NONE_SELECTION_MODE and whose collectSelection adds
 * nothing to the given set.
 */
package unnamed;

import java.util.HashSet;

public abstract class BaseSetAdapter extends BaseAdapter {
    public int selectionMode = BaseAdapter.NONE_SELECTION_MODE;

    @Override
    public void collectSelection(HashSet selection) {
    }
}
