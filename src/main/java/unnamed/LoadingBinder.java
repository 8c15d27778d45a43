package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

public final class LoadingBinder extends OnBindView {
    public LoadingBinder(int i) {
        super(i);
    }

    @Override
    public void onBind(Object value, View view) {
        // value must be a CustomDialog; anything else fails the cast.
        final CustomDialog dialog = (CustomDialog) value;
        onBind(dialog, view);
    }

    public void onBind(CustomDialog dialog, View view){
    }
}
