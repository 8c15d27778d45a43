/*
 * Wraps an already-built Dialog in a DialogFragment so the fragment manager controls when it is
 * shown, and forwards cancel events to an optional listener. newInstance stores the dialog and
 * listener in fields. onCreateDialog hands that dialog back to the framework. onCancel passes
 * cancellation on to the stored listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.gms.common.internal.Preconditions;

public class CancelableDialogFragment extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public Dialog fallbackDialog;

    public CancelableDialogFragment() {
    }

    public static CancelableDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        CancelableDialogFragment fragment = new CancelableDialogFragment();
        Dialog checkedDialog = (Dialog) Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Any listeners already on the dialog are cleared, so cancellation is reported only
        // through this fragment's onCancel.
        checkedDialog.setOnCancelListener(null);
        checkedDialog.setOnDismissListener(null);
        fragment.dialog = checkedDialog;
        if (cancelListener != null) {
            fragment.cancelListener = cancelListener;
        }

        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result = this.dialog;
        // The dialog field is null when the fragment was built with the no-argument constructor,
        // which the framework does when it recreates the fragment. The field is not saved in the
        // Bundle. setShowsDialog(false) keeps the placeholder AlertDialog from appearing.
        if (result == null) {
            this.setShowsDialog(false);
            if (this.fallbackDialog == null) {
                this.fallbackDialog = (new AlertDialog.Builder((Context) Preconditions.checkNotNull(this.getActivity()))).create();
            }

            result = this.fallbackDialog;
        }

        return result;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
