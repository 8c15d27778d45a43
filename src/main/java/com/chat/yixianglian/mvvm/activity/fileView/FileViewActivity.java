/*
 * Lists the files and media shared in one group and lets the user filter them, refresh them, and
 * open them. initPageConfig gives RecordViewModel the group id, and initPage binds the list,
 * starts a load and observes the view model's resultData. Every load is triggered by the first
 * load, a pull-to-refresh or a filter choice that sets the type first. Each load reports back
 * through onDataResult, which ends the loading states, refills the adapter and shows the empty
 * view when the list is empty. Tapping an item opens the group chat; tapping its image opens
 * FileActivity for file items or an image viewer otherwise.
 */
package com.chat.yixianglian.mvvm.activity.fileView;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.FileListEntity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.file.FileActivity;
import com.chat.yixianglian.widget.LoadingView;

import java.util.Collection;

import unnamed.ActivityFileViewBinding;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.kongzue.dialogx.dialogs.BottomMenu;
import unnamed.FileListAdapter;
import unnamed.ParamMap;
import unnamed.RecordViewModel;
import unnamed.ResourceIds4;
import unnamed.StringResources;
import unnamed.UiHelper;
import unnamed.ChatUtils;
import kotlin.Unit;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.functions.Function1;
import com.lxj.xpopup.XPopup;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;
import kotlin.NoWhenBranchMatchedException;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FileViewActivity extends BaseActivity<ActivityFileViewBinding, RecordViewModel> {
    /**
     * Created on the first getAdapter call, so the recycler view and all listeners share one
     * adapter instance.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(FileViewActivity::onLoadResult);

    public static void onItemClick(FileViewActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // Opens the chat for the item's group, passing the group id as "targetId", the target's
        // name and avatar, and type "group".
        FileListEntity.Data.Item0 item = (FileListEntity.Data.Item0) adapter.getItem(position);
        activity.startActivityWithConfig(ChatActivity.class,
                new ParamMap().put("targetId", item.getGroupId())
                        .put("userName", item.getContent().getTargetInfo().getTargetName())
                        .put("photo", item.getContent().getTargetInfo().getTargetAva()).put("type", "group"));
    }

    public static boolean onFilterSelected(FileViewActivity activity, BottomMenu dialog, CharSequence text, int index) {
        // The index follows the labels in onFilterClick: 0 all, 1 file, 2 media. Any other index
        // keeps the current type but still reloads.
        switch (index) {
            case 0:
                ((RecordViewModel) activity.getViewModel()).setType("ALL");
                break;
            case 1:
                ((RecordViewModel) activity.getViewModel()).setType("FILE");
                break;
            case 2:
                ((RecordViewModel) activity.getViewModel()).setType("MEDIA");
                break;
        }

        ((ActivityFileViewBinding) activity.getBinding()).tvFilter.setText(text);
        BaseActivity.showLoading$default(activity, null, null, false, 7, null);
        ConstraintLayout clBottom = ((ActivityFileViewBinding) activity.getBinding()).clBottom;
        // The empty view is hidden during the reload; onDataResult shows it again if the new list
        // is empty.
        ChatUtils.hideView$default(clBottom, 0L, 1, null);
        ((RecordViewModel) activity.getViewModel()).loadData();
        return false;
    }

    public static void onItemChildClick(FileViewActivity activity, BaseQuickAdapter adapter, View view, int position) {
        // Only iv_image clicks reach here, because that is the only child id registered in
        // initPage.
        if (view.getId() == ResourceIds4.iv_image) {
            FileListEntity.Data.Item0 item = (FileListEntity.Data.Item0) adapter.getItem(position);
            // File items open FileActivity with the item's inner content as "fileBean", which
            // FileActivity parses as JSON, and the size, with null becoming 0. Other types open a
            // full-screen viewer of the resolved URL anchored on the tapped image.
            if (item.getType() == null ? false : item.getType().equals("FILE")) {
                ParamMap params = new ParamMap().put("fileBean", item.getContent().getContent());
                Integer size = item.getContent().getSize();
                activity.startActivityWithConfig(FileActivity.class, params.put("size", size != null ? size.intValue() : 0));
                return;
            }
            new XPopup.Builder(activity.getActivity()).asImageViewer((ImageView) view.findViewById(ResourceIds4.iv_image), UiHelper.instance.resolveUrl(item.getFileUrl()), new SmartGlideImageLoader())
                    .isShowSaveButton(false).isShowPlaceholder(false).show();
        }
    }

    public static void onBackClick(FileViewActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    /**
     * The loading views are hidden whatever the result. On an error the list keeps its current
     * items. A result that is neither Error nor Success throws NoWhenBranchMatchedException.
     */
    public static Unit onDataResult(FileViewActivity activity, DataResult result) {
        LoadingView llLoading = ((ActivityFileViewBinding) activity.getBinding()).llLoading;
        ChatUtils.hideView$default(llLoading, 0L, 1, null);
        activity.dismissLoading();
        if (result instanceof DataResult.Error) {
            activity.showToastMessage(activity.getString(StringResources.load_failed));
            ((ActivityFileViewBinding) activity.getBinding()).refreshLayout.finishRefresh(false);
        } else {
            if (!(result instanceof DataResult.Success)) {
                throw new NoWhenBranchMatchedException();
            }
            ((ActivityFileViewBinding) activity.getBinding()).refreshLayout.finishRefresh();
            BaseQuickAdapter adapter = activity.getAdapter();
            DataResult.Success success = (DataResult.Success) result;
            // The adapter gets a mutable copy of the returned list, replacing its previous items.
            adapter.setNewInstance(CollectionsKt.toMutableList((Collection) ((FileListEntity) success.getResponse()).getData().getList()));
            Collection<FileListEntity.Data.Item0> list = (Collection) ((FileListEntity) success.getResponse()).getData()
                    .getList();
            // The bottom view is only shown when the list is empty
            if (list != null && !list.isEmpty()) {
                ConstraintLayout clBottom = ((ActivityFileViewBinding) activity.getBinding()).clBottom;
                ChatUtils.hideView$default(clBottom, 0L, 1, null);
            } else {
                ConstraintLayout clBottom = ((ActivityFileViewBinding) activity.getBinding()).clBottom;
                ChatUtils.showView$default(clBottom, 0L, 1, null);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Factory for the lazy adapter; the adapter starts with no data.
     */
    public static FileListAdapter onLoadResult() {
        return new FileListAdapter(null);
    }

    /**
     * Pull-to-refresh shows the loading view, hides the empty view and reloads. onDataResult later
     * ends the refresh.
     */
    public static void refreshData(FileViewActivity activity, RefreshLayout refreshLayout) {
        LoadingView llLoading = ((ActivityFileViewBinding) activity.getBinding()).llLoading;
        ChatUtils.showView$default(llLoading, 0L, 1, null);
        ConstraintLayout clBottom = ((ActivityFileViewBinding) activity.getBinding()).clBottom;
        ChatUtils.hideView$default(clBottom, 0L, 1, null);
        ((RecordViewModel) activity.getViewModel()).loadData();
    }

    public static void onFilterClick(FileViewActivity activity, View view) {
        // The order of these labels must stay in step with the indices handled in
        // onFilterSelected.
        BottomMenu.show(new String[]{"全部", "文件", "媒体"})
                .setOnMenuItemClickListener((dialog, text, index) -> onFilterSelected(activity, (BottomMenu) dialog, text, index));
    }

    private final void observeData() {
        // Load results come through this LiveData. Observing it with the activity as owner stops
        // delivery once the activity is destroyed.
        MutableLiveData resultData = ((RecordViewModel) getViewModel()).getResultData();
        Function1 onResult = result -> onDataResult(this, (DataResult) result);
        resultData.observe(this, new FunctionObserver(onResult));
    }

    @Override
    public Class getViewModelClass() {
        return RecordViewModel.class;
    }

    public final FileListAdapter getAdapter() {
        return (FileListAdapter) this.adapter$delegate.getValue();
    }

    @Override
    public ActivityFileViewBinding createBinding() {
        ActivityFileViewBinding inflate = ActivityFileViewBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public void initPageConfig(ParamMap mapParam) {
        RecordViewModel viewModel = (RecordViewModel) getViewModel();
        // A missing or null "groupId" becomes "".
        String groupId = "";
        if (mapParam != null) {
            String value = mapParam.getString("groupId", "");
            if (value != null) {
                groupId = value;
            }
        }
        viewModel.setGroupId(groupId);
    }

    @Override
    public void initPage(Bundle arg) {
        FrameLayout statusbar = ((ActivityFileViewBinding) getBinding()).statusbar;
        BaseActivity.initStatusBar$default(this, statusbar, false, 2, null);
        ((ActivityFileViewBinding) getBinding()).ivBack.setOnClickListener((it) -> onBackClick(this, it));
        ((ActivityFileViewBinding) getBinding()).recyclerView.setAdapter(getAdapter());
        ((RecordViewModel) getViewModel()).loadData();
        ((ActivityFileViewBinding) getBinding()).refreshLayout.setOnRefreshListener((refreshLayout) -> refreshData(this, refreshLayout));
        ((ActivityFileViewBinding) getBinding()).tvFilter.setOnClickListener((it) -> onFilterClick(this, it));
        // The child id must be registered for setOnItemChildClickListener to receive image taps.
        getAdapter().addChildClickViewIds(ResourceIds4.iv_image);
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(this, adapter, view, position));
        getAdapter().setOnItemClickListener((adapter, view, position) -> onItemClick(this, adapter, view, position));
        observeData();
    }
}
