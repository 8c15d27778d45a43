/*
 * Lists groups as share targets. Page parameters supply the share payload and type, and initPage
 * builds the toolbar and the list. Each resume reloads the groups from the view model. Each result
 * reaches onDataResult, which hides the shimmer and then either fills the adapter or shows an
 * error header. Tapping a group opens a dialog bound to that group, and showGroups and showError
 * both depend on the adapter that setupRecycler creates.
 */
package com.chat.yixianglian.mvvm.activity.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.widget.ShimmerLayout;

import java.util.Collection;

import unnamed.AppConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ChatViewModel4;
import unnamed.ColorIds;
import unnamed.ImGroupAdapter;
import unnamed.LayoutIds;
import unnamed.LoadException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import com.kongzue.dialogx.dialogs.CustomDialog;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.ShareGroupBinding;
import unnamed.StringResources;
import unnamed.ToolbarBinding;
import unnamed.UiHelper;
import kotlin.Unit;
import unnamed.Unreachable;

/**
 * 分享到群组的列表页
 */
public final class ShareGroupActivity extends BaseActivity<ShareGroupBinding, ChatViewModel4> {

    /**
     * Kept non-null: empty when the parameter or the whole ParamMap is missing.
     */
    public String shareJson = "";
    /**
     * Falls back to 1 both when param is null and when the key is absent.
     */
    public int shareType = 1;
    public ImGroupAdapter imGroupAdapter;

    @NonNull
    @Override
    public Class<ChatViewModel4> getViewModelClass() {
        return ChatViewModel4.class;
    }

    @NonNull
    @Override
    public ShareGroupBinding createBinding() {
        ShareGroupBinding binding = ShareGroupBinding.inflate(getLayoutInflater());
        return binding;
    }

    /**
     * loadImEntity is called on every resume, not once in initPage, and each call attaches a new
     * FunctionObserver in place of the earlier one on the returned LiveData.
     */
    @Override
    public void onResume() {
        super.onResume();
        observeGroups();
    }

    @Override
    public void initPageConfig(@Nullable ParamMap param) {
        // getString may still yield null, so the check below turns null into an empty string.
        shareJson = param != null ? param.getString("shareJson", "") : "";
        if (shareJson == null) {
            shareJson = "";
        }
        shareType = param != null ? param.getInt("type", 1) : 1;
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        FrameLayout statusBar = getBinding().toolbar.statusBar;
        BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);
        setupButtons();
        setupRecycler();
        // 0 selects the library's vertical orientation, giving the list a bounce at its top and
        // bottom edges.
        OverScrollDecoratorHelper.setUpOverScroll(getBinding().recyclerView, 0);
    }

    private void setupButtons() {
        ToolbarBinding toolbar = getBinding().toolbar;
        toolbar.closeButton.setOnClickListener(v -> onCloseClick(this, v));
        // areEqual is null-safe, so a missing app_qun value takes the off label rather than
        // throwing.
        toolbar.titleText.setText(
                Intrinsics.areEqual(AppConfig.Companion.getConfig().getApp_qun(), "on")
                        ? getString(StringResources.shareOnLabel)
                        : getString(StringResources.shareOffLabel)
        );
    }

    private void setupRecycler() {
        // Starts with no data; rows arrive later through setList in showGroups.
        imGroupAdapter = new ImGroupAdapter(LayoutIds.groupItem, null);
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(imGroupAdapter);
        imGroupAdapter.setOnItemClickListener((adapter, view, position) -> onGroupItemClick(this, adapter, view, position));
    }

    private void observeGroups() {
        // Each emitted value is cast to DataResult inside the lambda, so any other type posted
        // here would throw ClassCastException.
        MutableLiveData groupData = getViewModel().loadImEntity();
        groupData.removeObservers(this);
        groupData.observe(this, new FunctionObserver(value -> onDataResult(this, (DataResult) value)));
    }

    private void showGroups(ImEntity entity) {
        // Headers are cleared first because a result can arrive on every resume; without this,
        // empty or error headers would pile up.
        imGroupAdapter.removeAllHeaderView();
        Collection<ImEntity.DataBean.GroupBean> groups = entity.getData().getGroup();
        // A null or empty group list gets the empty-state header, but setList still runs with that
        // same value, so old rows are replaced.
        if (groups == null || groups.isEmpty()) {
            View emptyView = LayoutInflater.from(this).inflate(LayoutIds.emptyGroup, null);
            imGroupAdapter.addHeaderView(emptyView);
        }
        imGroupAdapter.setList(entity.getData().getGroup());
    }

    /**
     * Only the header changes here; rows from an earlier successful load stay in the list under
     * the error view.
     */
    private void showError(LoadException loadException) {
        showToastMessage(loadException.getMessage());
        imGroupAdapter.removeAllHeaderView();
        View errorView = LayoutInflater.from(this).inflate(LayoutIds.errorView, null);
        imGroupAdapter.addHeaderView(errorView);
    }

    public static void onGroupItemClick(
            ShareGroupActivity activity,
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        // The position comes from the adapter's click callback, and the item is cast to GroupBean
        // before being handed to the dialog binder.
        Object item = adapter.getItem(position);
        ImEntity.DataBean.GroupBean bean = (ImEntity.DataBean.GroupBean) item;
        CustomDialog.show(new GroupItemBinder(activity, bean, LayoutIds.shareDialog))
                .setMaskColor(activity.getResources().getColor(ColorIds.dialogMask));
    }

    /**
     * Returns Unit so it can serve as the body of the Function1 in observeGroups. The shimmer is
     * hidden for both outcomes, and any DataResult that is neither Success nor Error goes to
     * Unreachable.fail.
     */
    public static Unit onDataResult(ShareGroupActivity activity, DataResult result) {
        ShimmerLayout shimmer = activity.getBinding().shimmerContent.shimmer;
        UiHelper.INSTANCE.hideShimmerLayout(shimmer);
        if (result instanceof DataResult.Success) {
            activity.showGroups((ImEntity) ((DataResult.Success) result).getResponse());
            return Unit.INSTANCE;
        }
        if (result instanceof DataResult.Error) {
            activity.showError(((DataResult.Error) result).getException());
            return Unit.INSTANCE;
        }
        Unreachable.fail();
        return null;
    }

    public static void onCloseClick(ShareGroupActivity activity, View view) {
        activity.finishWithoutCallback();
    }
}
