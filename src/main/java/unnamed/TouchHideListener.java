package unnamed;

/** Told when the user touches a HideRecyclerView, so the screen can hide the keyboard. */
public abstract class TouchHideListener {

    public abstract void onTouched();
}
