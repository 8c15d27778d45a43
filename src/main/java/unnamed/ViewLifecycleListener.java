/*
 * Extends ViewEventListener with attach and detach callbacks, each given the View.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleListener extends ViewEventListener{
    void onViewDetached(View v);

    void onViewAttached(View v);
}
