package unnamed;

import android.view.View;

public final class LoadingBinder extends DialogBinder{
    public LoadingBinder(int i) {
        super(i);
    }

    @Override
    public void onBind(Object value, View view) {
        // value must be a PopupDialog; anything else fails the cast.
        final PopupDialog dialog = (PopupDialog) value;
        onBind(dialog, view);
    }

    public void onBind(PopupDialog dialog, View view){
    }
}
