/*
 * Represents a channel operation result as a bare Object rather than a wrapper. Any other value
 * means success, the shared Failed marker means failure, and a Closed instance means failure
 * because the channel closed, with an optional cause. Companion builds each kind, and the static
 * checks classify any holder by its type alone.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChannelResult {
    public static final Companion COMPANION = new Companion(null);
    public static final Failed FAILED = new Failed();

    public static final Failed failedMarker() {
        return FAILED;
    }

    // Results are kept unwrapped: any holder that is not a Failed marker is a successful value.
    public static Object of(Object holder) {
        return holder;
    }

    /**
     * Only a Closed holder yields a cause; a plain Failed marker, a success value, or a Closed
     * built with a null cause all give null.
     */
    public static final Throwable exceptionOrNull(Object holder) {
        Closed closed;
        if (holder instanceof Closed) {
            closed = (Closed) holder;
        } else {
            closed = null;
        }
        if (closed != null) {
            return closed.cause;
        }
        return null;
    }

    public static final boolean isClosed(Object holder) {
        return holder instanceof Closed;
    }

    /**
     * Closed extends Failed, so a closed result also reports false here.
     */
    public static final boolean isSuccess(Object holder) {
        return !(holder instanceof Failed);
    }

    /**
     * Two Closed results are equal when their causes are equal, so two results closed without a
     * cause match; hashCode returns 0 for a null cause to stay consistent with that.
     */
    public static final class Closed extends Failed {
        public final Throwable cause;

        public Closed(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Closed && Intrinsics.areEqual(cause, ((Closed) other).cause);
        }

        @Override
        public int hashCode() {
            Throwable throwable = cause;
            if (throwable != null) {
                return throwable.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Closed(" + cause + ")";
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Object closed(Throwable cause) {
            return ChannelResult.of(new Closed(cause));
        }

        /**
         * Every call returns the same FAILED instance rather than a new object.
         */
        public final Object failed() {
            return ChannelResult.of(ChannelResult.failedMarker());
        }

        public final Object success(Object value) {
            return ChannelResult.of(value);
        }

        public Companion() {}
    }

    public static class Failed {
        @Override
        public String toString() {
            return "Failed";
        }
    }
}
