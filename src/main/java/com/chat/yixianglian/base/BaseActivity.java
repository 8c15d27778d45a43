/*
 * Base for the app's screens: subclasses supply a view binding, an optional view model class and
 * two setup hooks, and onCreate wires them in a fixed order. onCreate creates the binding, fetches
 * the view model, runs initViews, sets the content view, applies immersive insets, registers the
 * activity with ActivityStack and passes page config. It then calls initPage, unless the app state
 * is -1, in which case the stack is finished and the splash screen starts. Page config travels
 * between screens through PageConfigStore, keyed by activity class name. The class also offers one
 * reusable loading dialog, toasts on the UI thread, permission requests reported through one
 * stored callback, and keyboard hiding.
 */
package com.chat.yixianglian.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import unnamed.StringResources;
import unnamed.ActivityStack;
import unnamed.PermissionCallback;
import unnamed.PageConfigStore;
import unnamed.MediaSaver;
import unnamed.TeenModeManager;
import unnamed.BaseViewModel;
import unnamed.UiHelper;
import unnamed.LayoutIds;
import unnamed.ParamMap;
import unnamed.ToastUtil;

public abstract class BaseActivity<T extends ViewBinding, VM extends BaseViewModel> extends AppCompatActivity {
    /**
     * Request code used by requestPermissions; onRequestPermissionsResult reports to
     * permissionCallback only for results that carry this code.
     */
    public final int permissionRequestCode = 153;

    /**
     * Holds the callback of the latest requestPermissions call; a new request replaces it, so only
     * the latest caller hears the result.
     */
    public PermissionCallback permissionCallback;
    public T binding;
    public VM viewModel;
    /**
     * Kept between showLoading and dismissLoading so that repeated showLoading calls reuse one
     * dialog.
     */
    public CustomDialog loadingDialog;
    public BaseActivity activity = this;

    public View getTitleBarView() {
        return null;
    }

    public void onWindowInsetsChanged(WindowInsetsCompat cd) {
    }

    public final void onStatusBarToggled(boolean holdStatus) {
    }

    /**
     * Reads the config that startActivityWithConfig stored under this class's name; when none is
     * stored it returns an empty ParamMap, so this method never returns null.
     */
    public ParamMap getPageConfig() {
        ParamMap yj = PageConfigStore.getInstance().get(this.activity.getClass().getName());
        if (yj != null) {
            return yj;
        }
        return new ParamMap();
    }

    /**
     * Fills omitted arguments from the bit mask i: bit 1 sets bool to false, bit 2 sets obj to
     * null and bit 4 sets z to true, so i=5 keeps obj and uses false and true. A non-null obj2
     * throws instead.
     */
    public static void showLoading$default(BaseActivity baseActivity, Boolean bool, Object obj, boolean z, int i, Object obj2) {
        if (obj2 == null) {
            if ((i & 1) != 0) {
                bool = Boolean.FALSE;
            }
            if ((i & 2) != 0) {
                obj = null;
            }
            if ((i & 4) != 0) {
                z = true;
            }
            baseActivity.showLoading(bool, obj, z);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
    }

    /**
     * The first call only builds the dialog. While a dialog is still held, each later call calls
     * show on it instead.
     */
    public final void showLoading(Boolean bool, Object obj, boolean cancelBack) {
        CustomDialog popupDialog = this.loadingDialog;
        if (popupDialog == null) {
            int layoutId = LayoutIds.dialog_loading;
            // setCancelable(cancelBack) controls whether the dialog may be cancelled; the dialog
            // is kept in the field so dismissLoading can close it later.
            this.loadingDialog = CustomDialog.show(new LoadingBinder(layoutId)).setAlign(CustomDialog.ALIGN.CENTER).setMaskColor(Color.parseColor("#66000000")).setCancelable(cancelBack);
        } else {
            if (popupDialog != null) {
                popupDialog.show();
            }
        }
    }

    /**
     * Shows the loading dialog as cancelable.
     */
    public final void showLoading() {
        showLoading(false, null, true);
    }

    public final void showLoading(Boolean bool, Object obj) {
        showLoading(bool, obj, true);
    }

    public final void dismissLoading() {
        CustomDialog popupDialog = this.loadingDialog;
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
        // Clearing the field makes the next showLoading build a fresh dialog rather than reuse the
        // dismissed one.
        this.loadingDialog = null;
    }

    public static void showToastMessage$lambda$1(BaseActivity activity, String s) {
        ToastUtil.make(activity, s).show();
    }

    public static void showToastMessageWithCode$lambda$2(BaseActivity activity, String s) {
        ToastUtil.make(activity, s).show();
    }

    public final void showToastMessage(Object message) {
        // toString runs on the calling thread, so a null message throws there; runOnUiThread then
        // shows the toast on the main thread, at once if the caller is already on it.
        final String s = message.toString();
        runOnUiThread(() -> showToastMessage$lambda$1(this, s));
    }

    public final void showToastResource(int resId) {
        showToastMessage(getString(resId));
    }

    public final void showToastMessageWithCode(Object message, Integer code) {
        final String s = message.toString();
        runOnUiThread(() -> showToastMessageWithCode$lambda$2(this, s));
    }

    /**
     * Treats 0, the granted result, as success and returns false at the first other value; an
     * empty array returns true, which is why onRequestPermissionsResult also checks the length.
     */
    public final boolean allPermissionsGranted(int[] grantResults) {
        for (int i : grantResults) {
            if (i != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only bit 2 of i is read, setting z to true, so i=2 gives initStatusBar(frameLayout, true); a
     * non-null obj throws.
     */
    public static void initStatusBar$default(BaseActivity baseActivity, FrameLayout frameLayout, boolean z, int i, Object obj) {
        if (obj == null) {
            if ((i & 2) != 0) {
                z = true;
            }
            baseActivity.initStatusBar(frameLayout, z);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initStatus");
    }

    public final void initStatusBar(FrameLayout contentLayout) {
        initStatusBar(contentLayout, true);
    }

    public final void initStatusBar(FrameLayout contentLayout, boolean isInitMrgin) {
        UiHelper.instance.applyStatusBar(this, isInitMrgin, contentLayout);
    }

    public final void setSwipeEnabled(boolean value) {
    }

    public final void setNavigationVisible(boolean value) {
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    /**
     * Stores config under the target class name so the started activity's getPageConfig can read
     * it, then starts the target; a null config stores nothing, and any exception from storing or
     * starting returns false instead of propagating.
     */
    public boolean startActivityWithConfig(Class<?> target, ParamMap config) {
        try {
            if (config != null) {
                PageConfigStore store = PageConfigStore.getInstance();
                if (store != null) {
                    store.put(target.getName(), config);
                }
            }
            startActivity(new Intent(this.activity, target));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * navigateTo and openActivity are both plain aliases of startActivityWithConfig.
     */
    public boolean navigateTo(Class<?> target, ParamMap config) {
        return startActivityWithConfig(target, config);
    }

    public boolean openActivity(Class<?> target, ParamMap config) {
        return startActivityWithConfig(target, config);
    }

    public boolean launchActivity(Class<?> target) {
        return startTargetActivity(target);
    }

    /**
     * Starts target with no config; an exception, such as an activity missing from the manifest,
     * yields false.
     */
    public boolean startTargetActivity(Class<?> target) {
        try {
            startActivity(new Intent(this.activity, target));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Finishing is delegated to the activity stack.
    @Override
    public void finish() {
        // When the stack instance is null nothing happens and the activity stays open;
        // finishWithoutCallback is the path that calls the framework finish directly.
        ActivityStack stack = ActivityStack.getInstance();
        if (stack != null) {
            stack.finishActivity(this.activity);
        }
    }

    public void finishPage() {
        finish();
    }

    public void closePage() {
        finish();
    }

    public void finishWithoutCallback() {
        super.finish();
    }

    public boolean hasAllPermissions(String[] permissions) {
        for (String str : permissions) {
            // A permission counts as held only when checkSelfPermission returns 0; an empty array counts as all
            // held.
            if (ContextCompat.checkSelfPermission(this, str) != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and setContentView, since getBinding throws
        // while it is unset.
        setBinding(createBinding());
        Class viewModelClass = getViewModelClass();
        // A null class skips the view model, and getViewModel then throws if it is called.
        if (viewModelClass != null) {
            setViewModel((VM) new ViewModelProvider(this).get(viewModelClass));
        }
        initViews();
        setContentView(getBinding().getRoot());
        UiHelper uiHelper = UiHelper.instance;
        View root = getBinding().getRoot();
        // getTitleBarView is null unless overridden; WindowInsetsListener routes inset changes
        // back to onWindowInsetsChanged.
        uiHelper.setupImmersiveLayout(this, root, getTitleBarView(), new WindowInsetsListener(this));
        ActivityStack stack = ActivityStack.getInstance();
        if (stack != null) {
            // Registration happens before the state check below, so this activity is already on
            // the stack when finishAll runs.
            stack.addActivity(this.activity);
        }
        // Config is applied before the state check, so initPageConfig runs even when initPage is
        // skipped.
        initPageConfig(getPageConfig());
        AppState state = AppState.Companion.getInstance();
        boolean z = false;
        // A null AppState counts as a state other than -1.
        if (state != null && state.getState() == -1) {
            z = true;
        }
        // On state -1 the page gives way to the splash screen and initPage is never called.
        if (z) {
            ActivityStack.getInstance().finishAll();
            startTargetActivity(SplashActivity.class);
            return;
        }
        initPage(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityStack stack = ActivityStack.getInstance();
        if (stack != null) {
            // Removes the activity from the stack before the framework teardown in
            // super.onDestroy.
            stack.removeActivity(this.activity);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startSession in onStart, so each session spans the time this activity is
        // visible.
        TeenModeManager.INSTANCE.endSession();
    }

    @Override
    public void onStart() {
        super.onStart();
        TeenModeManager.INSTANCE.startSession();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this activity as the current one each time it resumes.
        ActivityStack.setCurrent(this);
    }

    public final void setBinding(T t) {
        this.binding = t;
    }

    public final T getBinding() {
        T t = this.binding;
        if (t != null) {
            return t;
        }
        // Throws Kotlin's UninitializedPropertyAccessException while binding is unset, so the
        // return null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final T getMBinding() {
        return getBinding();
    }

    public final void setViewModel(VM vm) {
        this.viewModel = vm;
    }

    public final VM getViewModel() {
        VM vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        // Same rule as getBinding: throws while no view model is set, as happens when
        // getViewModelClass returned null.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final VM getMViewModel() {
        return getViewModel();
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // The callback is stored first so onRequestPermissionsResult can report to it; when every
        // permission is already held, onGranted runs at once with the full array and no system
        // request is made.
        this.permissionCallback = callback;
        if (hasAllPermissions(permissions)) {
            if (callback != null) {
                callback.onGranted(permissions);
                return;
            }
            return;
        }
        // Only the missing or rationale-flagged permissions are requested, all under
        // permissionRequestCode.
        List<String> deniedPermissions = getDeniedPermissions(permissions);
        ActivityCompat.requestPermissions(this, (String[]) deniedPermissions.toArray(new String[0]), this.permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes skip the callback but still reach MediaSaver below.
        if (requestCode == this.permissionRequestCode) {
            // An empty grantResults, as when the request is interrupted, counts as denial, and so
            // does any single refusal.
            if (grantResults.length > 0 && allPermissionsGranted(grantResults)) {
                PermissionCallback callback = this.permissionCallback;
                if (callback != null && callback != null) {
                    callback.onGranted(permissions);
                }
            } else {
                PermissionCallback callback2 = this.permissionCallback;
                if (callback2 != null && callback2 != null) {
                    callback2.onDenied();
                }
            }
        }
        // MediaSaver gets every result, whatever its code, with hints to show on grant or on
        // denial.
        MediaSaver.INSTANCE.handleStoragePermissionResult(requestCode, grantResults, () -> showPermissionGrantedHint(this), () -> showPermissionDeniedHint(this));
    }

    public static Unit showPermissionGrantedHint(BaseActivity activity) {
        activity.showToastMessage("权限已获取，请重新点击保存");
        return Unit.INSTANCE;
    }

    public static Unit showPermissionDeniedHint(BaseActivity activity) {
        String string = activity.getString(StringResources.permission_denied);
        activity.showToastMessage(string);
        return Unit.INSTANCE;
    }

    public final List<String> getDeniedPermissions(String[] permissions) {
        ArrayList arrayList = new ArrayList();
        int length = permissions.length;
        int i = 0;
        while (i < length) {
            String str = permissions[i];
            i++;
            // A permission is listed when it is not held, or when shouldShowRequestPermissionRationale
            // returns true for it.
            if (ContextCompat.checkSelfPermission(this, str) != 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, str)) {
                arrayList.add(str);
            }
        }
        return arrayList;
    }

    public final void hideKeyboard(EditText editText) {
        if (editText != null) {
            // hideSoftInputFromWindow needs the view's window token; flag 2 is
            // InputMethodManager.HIDE_NOT_ALWAYS.
            Object systemService = getSystemService("input_method");
            ((InputMethodManager) systemService).hideSoftInputFromWindow(editText.getWindowToken(), 2);
            return;
        }
        // With no EditText given, the focused view's token is used; with nothing focused, no
        // keyboard is hidden.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            Object systemService2 = getSystemService("input_method");
            ((InputMethodManager) systemService2).hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
        }
    }

    /**
     * Hook run in onCreate after the binding and view model exist but before setContentView; empty
     * by default.
     */
    public void initViews() {
    }

    /**
     * May return null so the screen runs without a view model.
     */
    public abstract Class getViewModelClass();

    /**
     * Called once in each onCreate; its root becomes the content view.
     */
    public abstract T createBinding();

    public abstract void initPageConfig(ParamMap config);

    /**
     * Last step of onCreate, skipped when the app state is -1.
     */
    public abstract void initPage(Bundle savedInstanceState);
}
