/*
 * ActivityCallback that does nothing with the Activity it receives.
 */
package unnamed;

import android.app.Activity;

public final class EmptyActivityCallback implements ActivityCallback {
  @Override
  public void onActivity(Activity activity) {
  }
}
