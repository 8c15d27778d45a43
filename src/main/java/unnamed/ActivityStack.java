package unnamed;

import android.app.Activity;
import android.content.Context;

import com.chat.yixianglian.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first. BaseActivity adds itself on create, removes itself on
 * destroy and marks itself current on resume; finishing goes through here (finishActivity uses
 * BaseActivity.finishWithoutCallback, because BaseActivity.finish calls back into this class).
 */
public final class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private static final List<BaseActivity> activities = new ArrayList<>();

    // The screen that was resumed last.
    private static Activity current;

    public static ActivityStack getInstance() {
        return instance;
    }

    public static ActivityStack getCurrent() {
        return instance;
    }

    public static ActivityStack top() {
        return instance;
    }

    public static synchronized List<BaseActivity> getActivities() {
        return new ArrayList<>(activities);
    }

    public static synchronized void setCurrent(Activity activity) {
        current = activity;
    }

    public synchronized void addActivity(BaseActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(BaseActivity activity) {
        activities.remove(activity);
        if (current == activity) {
            current = null;
        }
    }

    /** The screen opened last that is still open, or null. */
    public synchronized BaseActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The screen resumed last while it is still open, else the top screen. */
    public synchronized BaseActivity currentActivity() {
        if (current instanceof BaseActivity && activities.contains(current)) {
            return (BaseActivity) current;
        }
        return getTopActivity();
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity();
    }

    public Context getCurrentContext() {
        return currentActivity();
    }

    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (this) {
            activities.remove(activity);
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).finishWithoutCallback();
        } else {
            activity.finish();
        }
    }

    /** Finishes every open screen of that class. */
    public void finishActivity(Class<?> activityClass) {
        for (BaseActivity activity : getActivities()) {
            if (activity.getClass() == activityClass) {
                finishActivity(activity);
            }
        }
    }

    public void finishAll() {
        for (BaseActivity activity : getActivities()) {
            finishActivity(activity);
        }
    }

    /** Finishes every open screen that is not of that class. */
    public void finishAllExcept(Class<?> activityClass) {
        for (BaseActivity activity : getActivities()) {
            if (activity.getClass() != activityClass) {
                finishActivity(activity);
            }
        }
    }

    public void finishExcept(Class<?> activityClass) {
        finishAllExcept(activityClass);
    }

    /** Goes back to the latest open screen of that class, finishing the screens above it. */
    public void returnTo(Class<?> activityClass) {
        List<BaseActivity> list = getActivities();
        int index = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == activityClass) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        for (int i = list.size() - 1; i > index; i--) {
            finishActivity(list.get(i));
        }
    }
}
