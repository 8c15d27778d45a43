/*
 * Abstract callback with two hooks: onStart, and onResult, which receives an untyped Object
 * result.
 */
package unnamed;

public abstract class AsyncCallback {
    public abstract void onResult(Object result);

    public abstract void onStart();
}
