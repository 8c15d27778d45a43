/*
 * Supplies a base Fragment that builds a view binding and an optional view model in onCreateView,
 * then hands control to the subclass's initView from onViewCreated. Subclasses provide the
 * binding, the view model class and the setup step. getBinding and getViewModel throw until those
 * fields are set. The host activity is cached as a typed field, and the status-bar, loading-dialog
 * and toast helpers depend on it or on the fragment's context.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.chat.yixianglian.base.BaseActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.jvm.internal.Intrinsics;

public abstract class  BaseVmFragment<T extends ViewBinding, VM extends BaseViewModel, ME extends BaseActivity<?,?>> extends Fragment {
    public CustomDialog loadingDialog;

    public final void setStatusBarVisible(boolean visible){
        // activity stays null until onCreateView runs, so a call made earlier does nothing.
        if (activity != null){
            UiHelper.instance.applyStatusBar(activity, visible , null);
        }
    }
    public final void initStatusLayout(@NonNull FrameLayout statusLayout, boolean visible){
        // Unlike setStatusBarVisible, this reads getActivity() directly and casts it, so it
        // depends on the host being an AppCompatActivity rather than on the cached field.
        UiHelper.instance.applyStatusBar((AppCompatActivity) getActivity(), visible, statusLayout);
    }

    // Default-argument bridge: bit 2 of mask means "visible" takes its default of true.
    public static void initStatusLayout$default(BaseVmFragment fragment, FrameLayout statusLayout, boolean visible, int mask, Object handler){
        if (handler == null){
            // For example, mask 2 forces true whatever visible holds, while mask 0 passes visible
            // through.
            fragment.initStatusLayout(statusLayout, (mask & 2) != 0 ? true : visible);
            return;
        }
        // Any non-null handler is rejected.
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initStatus");
    }
    public final void showLoading(){
        // Each call overwrites loadingDialog, so if showLoading runs twice without a dismiss,
        // dismissLoading can reach only the latest dialog.
        loadingDialog = CustomDialog.show(new LoadingBinder(LayoutIds.dialogLoading)).setMaskColor(Color.parseColor("#66000000"));
    }
    public final void showMessage(@NonNull Object msg){
        // The text is built on the calling thread, and only the toast is posted to the UI thread.
        final String map = msg.toString();
        if (activity != null){
            // showToast calls requireContext, which throws if the fragment is detached by the time
            // the runnable runs.
            activity.runOnUiThread(() -> showToast(BaseVmFragment.this, map));
        }
    }
    public final void dismissLoading(){
        // Does nothing if showLoading has never been called.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
    public static void showToast(BaseVmFragment<?, ?, ?> baseVmFragment, String msg){
        ToastUtil.make(
                baseVmFragment.requireContext(),
                msg
        ).show();
    }

    public T binding;
    public VM viewModel;
    @Nullable
    public ME activity;
    public View rootView;

    public abstract T createBinding();

    public abstract void initView();

    public abstract Class<VM> getViewModelClass();

    @NonNull
    public final T getBinding(){
        T binding = this.binding;
        if (binding != null){
            return binding;
        }
        // This call throws, so the following return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
    public final void setBinding(@NonNull T binding){
        this.binding = binding;
    }

    public final ME getBaseActivity() {
        return activity;
    }

    @NonNull
    public final VM getViewModel(){
        VM viewModel = this.viewModel;
        if (viewModel != null){
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }
    public final void setViewModel(@NonNull VM viewModel){
        this.viewModel = viewModel;
    }

    /**
     * 相当于DataBindingUtil.setContentView，视图的绘制
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The generic cast is unchecked at runtime, so a host of the wrong type fails only where
        // activity is later used as ME.
        activity = (ME) getActivity();
        setBinding(createBinding());
        final Class<VM> viewModel = getViewModelClass();
        // A null class skips creation, and getViewModel then throws.
        if (viewModel != null){
            // The provider is scoped to this fragment, so the same instance is returned on later
            // lookups through this fragment's store.
            setViewModel(new ViewModelProvider(this).get(viewModel));
        }
        // This root becomes the fragment's view and arrives as the view argument of onViewCreated.
        return getBinding().getRoot();
    }

    /**
     * 相当于onCreate的后半部分
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is assigned before initView so that subclass setup can use it.
        rootView = view;
        initView();
    }
}
