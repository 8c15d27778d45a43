/*
 * Pairs createIntent, which builds an Intent from an input, with parseResult, which turns a result
 * code and a returned Intent into an output. A subclass can override getSynchronousResult to
 * return a SyncResult instead of the default null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public abstract class IntentContract {

    /**
     * Returns a result that is available right away, or null; the default has none.
     */
    public SyncResult getSynchronousResult(Context context, Object input) {
        Objects.requireNonNull(context);
        return null;
    }

    public static final class SyncResult {
        private final Object value;

        public SyncResult(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return value;
        }
    }

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

}
