package unnamed;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;

/**
 * Gives access to a drop data content provider.
 */
public interface DropDataHolder {
    /**
     * Exposes the drop data provider only through its boundary interface type.
     */
    DropDataContentProviderBoundaryInterface getDropDataProvider();
}
