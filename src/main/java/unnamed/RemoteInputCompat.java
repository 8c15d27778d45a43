/*
 * Converts RemoteInputCompat objects into framework RemoteInput values and passes result bundles
 * to and from intents through the static RemoteInput methods. wrapArray converts one element at a
 * time through wrap, which delegates to Api20Impl.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

/**
 * Helper for accessing features in {@link RemoteInput}.
 */
public abstract class RemoteInputCompat {

    public abstract static class Api20Impl {
        public static void addResultsToIntent(
                Object obj, Intent intent, Bundle bundle) {
            // obj must be a RemoteInput array, or the cast throws ClassCastException.
            RemoteInput.addResultsToIntent(
                (RemoteInput[]) obj, intent, bundle);
        }

        public static RemoteInput wrapInput(RemoteInputCompat remoteinputcompat) {
            throw null;
        }

        public static Bundle getResultsFromIntent(Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }
    }

    public static RemoteInput wrap(RemoteInputCompat remoteinputcompat) {
        return Api20Impl.wrapInput(remoteinputcompat);
    }

    public static RemoteInput[] wrapArray(RemoteInputCompat[] remoteinputcompats) {
        // A null input gives null; otherwise the result has the same length and order, and an
        // empty array gives an empty array.
        if (remoteinputcompats == null) {
            return null;
        } else {
            RemoteInput[] remoteInputs = new RemoteInput[remoteinputcompats.length];
            for (int i = 0; i < remoteinputcompats.length; i++) {
                RemoteInput remoteinput = wrap(remoteinputcompats[i]);
                remoteInputs[i] = remoteinput;
            }
            return remoteInputs;
        }
    }

}
