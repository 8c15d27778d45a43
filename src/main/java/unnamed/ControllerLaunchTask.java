/*
 * A Runnable that, when run, passes the target and data held in its ControllerParams to the static
 * ExpandedControllerActivity.g1 call.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class ControllerLaunchTask implements Runnable {
    public final ControllerParams params;

    public ControllerLaunchTask(ControllerParams params) {
        this.params = params;
    }

    @Override
    public final void run() {
        ControllerParams params = this.params;
        ExpandedControllerActivity.g1(params.target, params.data);
    }
}
