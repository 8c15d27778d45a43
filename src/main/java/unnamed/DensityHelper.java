/*
 * Writes one xdpi value into Android Resources objects. setDensity sets it on the target's
 * DisplayMetrics and the app's DisplayMetrics, then reflectively on every DisplayMetrics-typed
 * field of the target. The first reflective pass stores those fields in the shared static list,
 * and later calls reuse the list through applyDensityToFields instead of searching again.
 * Resetting sends the system Resources' own xdpi back through the same path.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class DensityHelper {
    /**
     * Null until the first collectAndSetDensity call fills it; holds fields from that first
     * target's class chain and is reused for every later target.
     */
    public static List displayMetricsFields;


    /**
     * 切换成系统的density
     */
    public static void resetDensity() {
        resetSystemDensity();
    }


    public static void setDensity(Resources target, float rightDensity) {
        target.getDisplayMetrics().xdpi = rightDensity;
        // The application's Resources is updated as well, so it gets the value even when target is
        // a different Resources instance.
        com.blankj.utilcode.util.Utils.getApp().getResources().getDisplayMetrics().xdpi = rightDensity;
        collectAndSetDensity(target, rightDensity);
    }

    /**
     * Apply density to all displayMetricsFields collected
     */
    public static void applyDensityToFields(Resources target, float rightDensity) {
        for (Object f : displayMetricsFields) {
            try {
                // A failure on one field is printed and the loop goes on to the remaining fields.
                DisplayMetrics dm = (DisplayMetrics) ((Field) f).get(target);
                if (dm != null) {
                    dm.xdpi = rightDensity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On first use, collects the DisplayMetrics fields of the target Resources and sets them;
     * afterwards uses {@link #applyDensityToFields(Resources, float)}.
     */
    public static void collectAndSetDensity(Resources target, float rightDensity) {
        if (displayMetricsFields == null) {
            displayMetricsFields = new ArrayList<>();
            Class<? extends Resources> res = (target).getClass();
            do {
                Field[] fields = res.getDeclaredFields();
                // A class that declares no fields ends the walk, so its superclasses are not
                // searched.
                if (fields == null || fields.length <= 0) {
                    break;
                }
                final int N = fields.length;
                for (int i = 0; i < N; i++) {
                    Field f = fields[i];
                    // This matches fields declared as DisplayMetrics or any supertype of it, such
                    // as Object. For a value that isn't a DisplayMetrics, getMetricsField's cast
                    // fails silently and returns null, so that field is neither recorded nor
                    // written.
                    if (f.getType().isAssignableFrom(DisplayMetrics.class)) {
                        f.setAccessible(true);
                        // set density
                        DisplayMetrics dm = getMetricsField(target, f);
                        if (dm != null) {
                            displayMetricsFields.add(f);
                            dm.xdpi = rightDensity;
                        }
                    }
                }
                res = (Class<? extends Resources>) res.getSuperclass();
            } while (res != null);
        } else {
            applyDensityToFields(target, rightDensity);
        }
    }

    public static DisplayMetrics getMetricsField(Resources target, Field f) {
        DisplayMetrics dm = null;
        try {
            dm = (DisplayMetrics) f.get(target);
        } catch (Exception e) {
        }
        return dm;
    }

    public static Runnable createDensityResetTask() {
        return new Runnable() {
            @Override
            public void run() {
                resetDensity();
            }
        };
    }

    public static void resetSystemDensity() {
        // Sets the system Resources' xdpi to its own value and also sets the app's xdpi to that
        // value.
        DensityHelper.setDensity(Resources.getSystem(), Resources.getSystem().getDisplayMetrics().xdpi);
    }

}
