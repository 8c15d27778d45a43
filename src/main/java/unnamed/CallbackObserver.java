/*
 * Adapts a Kotlin Function1 to a LiveData Observer: each value passed to onChanged is handed to
 * the callback and its return value is dropped. Equality and hash code follow the wrapped function
 * rather than the wrapper.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer, FunctionAdapter {

    public final Function1 callback;

    @Override
    public final void onChanged(Object obj) {
        callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any other object that is both an Observer and a FunctionAdapter compares equal when its
        // delegate function equals this one's.
        if (!(obj instanceof Observer && obj instanceof FunctionAdapter))
            return false;

        return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    public CallbackObserver(Function1 callback) {
        super();
        this.callback = callback;
    }
}
