/*
 * Receives a permission request's outcome: granted with the permission names, or denied.
 */
package unnamed;

/**
 * Result of BaseActivity.requestPermissions.
 */
public interface PermissionCallback {
    void onGranted(String[] permissions);

    void onDenied();
}
