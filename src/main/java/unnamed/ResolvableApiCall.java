/*
 * Runs a remote call and routes its outcome into a completion source. run hands the connected
 * client and the source to the executor, which is expected to complete the source. Failures are
 * routed into that same source: status failures go through the exception mapper, and exceptions
 * are set directly. The executor also answers the connection's queries for required features and
 * auto-resolve behaviour.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public final class ResolvableApiCall extends BaseApiCall {
    public final CompletionSource completionSource;
    public final RemoteApiCall executor;
    public final ExceptionMapper exceptionConverter;

    public ResolvableApiCall(int callType, RemoteApiCall executor, CompletionSource completionSource, ExceptionMapper exceptionConverter) {
        super(callType);
        this.completionSource = completionSource;
        this.executor = executor;
        this.exceptionConverter = exceptionConverter;
        // Call type 2 cannot be combined with an executor that auto-resolves missing features, and
        // construction fails.
        if (callType == 2 && executor.shouldAutoResolveMissingFeatures()) {
            ErrorLogger.error("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
            throw null;
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        // The mapper turns the status into the exception the task completes with.
        completionSource.setException(exceptionConverter.getException(status));
    }

    @Override
    public final void failWithException(Exception exception) {
        completionSource.setException(exception);
    }

    @Override
    public final void run(ClientConnection connection) {
        try {
            executor.execute(connection.getClient(), completionSource);
        } catch (DeadObjectException e) {
            // DeadObjectException extends RemoteException, so this catch must come first. It
            // propagates to the caller instead of failing the task.
            throw rethrow(e);
        } catch (RemoteException e) {
            // Other remote failures are turned into a status and mapped through failWithStatus.
            failWithStatus(StatusUtils.fromRemoteException(e));
        } catch (RuntimeException e) {
            // Runtime errors from the executor fail the task directly rather than propagating.
            completionSource.setException(e);
        }
    }

    @Override
    public final void register(PendingCallTracker tracker, boolean z) {
        // Only the completion source is handed to the tracker, together with the flag.
        tracker.track(completionSource, z);
    }

    @Override
    public final boolean shouldAutoResolveMissingFeatures(ClientConnection connection) {
        return executor.shouldAutoResolveMissingFeatures();
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientConnection connection) {
        return executor.getFeatures();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
