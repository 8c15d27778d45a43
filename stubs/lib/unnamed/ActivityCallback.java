// Stand-in for an obfuscated type of an unidentified library (no registry package can be named for it),
// which the library copy EmptyActivityCallback implements: a callback given an activity.
package unnamed;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
