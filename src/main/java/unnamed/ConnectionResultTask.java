/*
 * Turns a stored connection status into either a success callback or a ConnectionResult failure;
 * the argument given to deliverResult is not used. A status of 0 lets handleSuccess decide. When
 * handleSuccess returns false, or the status is any other value, the client's state is updated to
 * 1 before onFailure runs.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionResultTask extends BaseResultTask {
    public final int statusCode;

    public final GoogleApiClientImpl client;

    public final Bundle resultBundle;

    public ConnectionResultTask(GoogleApiClientImpl googleApiClientImpl, int statusCode, Bundle bundle) {
        super(googleApiClientImpl, Boolean.TRUE);
        this.client = googleApiClientImpl;
        this.statusCode = statusCode;
        this.resultBundle = bundle;
    }

    public abstract void onFailure(ConnectionResult connectionResult);

    public abstract boolean handleSuccess();

    @Override
    public final void onDeliveryFailed() {
    }

    @Override
    public final void deliverResult(Object result) {
        // A failed handleSuccess is reported with the fixed code 8, not with the stored status.
        if (this.statusCode == 0) {
            if (handleSuccess()) {
                return;
            }
            GoogleApiClientImpl.updateState(this.client, 1, null);
            onFailure(new ConnectionResult(8, null));
            return;
        }
        GoogleApiClientImpl.updateState(this.client, 1, null);
        Bundle bundle = this.resultBundle;
        // A PendingIntent is read only when a bundle was given, under the key "pendingIntent"; a
        // null bundle gives a null intent.
        onFailure(new ConnectionResult(this.statusCode, bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null));
    }
}
