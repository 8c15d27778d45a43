package unnamed;

public final class CallbackObserver implements DataObserver, FunctionHolder {

    public final IntCallback callback;

    @Override
    public final void onChanged(Object obj) {
        callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DataObserver && obj instanceof FunctionHolder))
            return false;

        return ObjectUtils.equals(this.getFunctionDelegate(), ((FunctionHolder) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final LambdaFunction getFunctionDelegate() {
        return this.callback;
    }

    public CallbackObserver(IntCallback callback) {
        super();
        this.callback = callback;
    }
}
