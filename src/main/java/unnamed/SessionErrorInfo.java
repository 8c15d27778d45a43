package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

public final class SessionErrorInfo {
    public final int errorCode;

    public final Bundle extras;

    public final long timestamp;

    public final ErrorDetail error;

    /**
     * Bundle keys are derived from each field's fixed index, 0 through 3.
     */
    public static final String FIELD_ERROR_CODE = MathUtil.intToKeyString(0);
    public static final String FIELD_EXTRAS = MathUtil.intToKeyString(1);
    public static final String FIELD_TIMESTAMP = MathUtil.intToKeyString(2);
    public static final String FIELD_ERROR = MathUtil.intToKeyString(3);

    public SessionErrorInfo(int errorCode, Bundle extras) {
        // The timestamp comes from elapsedRealtime, so it counts from boot and includes deep
        // sleep.
        this(errorCode, extras, SystemClock.elapsedRealtime(), null);
    }

    public SessionErrorInfo(
            int errorCode, Bundle extras, long timestamp, ErrorDetail error) {

        // An explicit error detail is allowed only together with a negative error code.
        ArgumentChecks.checkArgument(error == null || errorCode < 0);

        this.errorCode = errorCode;
        // The extras are copied into a new Bundle, so later changes to the caller's bundle do not
        // show up here.
        this.extras = new Bundle(extras);
        this.timestamp = timestamp;
        // A negative code with no detail gets a default ErrorDetail, so error is non-null whenever
        // errorCode < 0.
        if (error == null && errorCode < 0) {
            error = new ErrorDetail(errorCode, "no error message provided");
        }
        this.error = error;
    }

}
