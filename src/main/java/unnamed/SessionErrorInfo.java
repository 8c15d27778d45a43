/*
 * Carries one session error: its code, a copy of the extras, a timestamp and a SessionError. The
 * two-argument constructor stamps SystemClock.elapsedRealtime() and passes no error object.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.session.SessionError;

public final class SessionErrorInfo {
    public final int errorCode;

    public final Bundle extras;

    public final long timestamp;

    public final SessionError error;

    /**
     * Compact key strings made from the indices 0 to 3.
     */
    public static final String FIELD_ERROR_CODE = Util.intToStringMaxRadix(0);
    public static final String FIELD_EXTRAS = Util.intToStringMaxRadix(1);
    public static final String FIELD_TIMESTAMP = Util.intToStringMaxRadix(2);
    public static final String FIELD_ERROR = Util.intToStringMaxRadix(3);

    public SessionErrorInfo(int errorCode, Bundle extras) {
        this(errorCode, extras, SystemClock.elapsedRealtime(), null);
    }

    public SessionErrorInfo(
            int errorCode, Bundle extras, long timestamp, SessionError error) {

        // An explicit SessionError is allowed only with a negative code; otherwise checkArgument
        // throws IllegalArgumentException.
        Assertions.checkArgument(error == null || errorCode < 0);

        this.errorCode = errorCode;
        // Copies the mappings into a new Bundle, so later puts on the caller's Bundle do not show
        // up here.
        this.extras = new Bundle(extras);
        this.timestamp = timestamp;
        // A negative code with no detail gets a default SessionError, so error is non-null whenever
        // errorCode < 0.
        if (error == null && errorCode < 0) {
            error = new SessionError(errorCode, "no error message provided");
        }
        this.error = error;
    }

}
