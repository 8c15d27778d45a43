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
import unnamed.AvatarPlaceholder;
import unnamed.ChoiceDialog;
import unnamed.FileListAdapter;
import unnamed.ParamMap;
import unnamed.RecordViewModel;
import unnamed.ResourceIds4;
import unnamed.StringResources;
import unnamed.UiHelper;
import unnamed.ViewExt;
import unnamed.bx5;
import unnamed.hm4;
import unnamed.hu1;
import unnamed.if6;
import unnamed.lm2;
import unnamed.q95;
import unnamed.rm2;
import unnamed.sm2;
import unnamed.xc0;
import unnamed.zp;

/**
 * Lists the files and media of one group, with a type filter and pull to refresh. FILE items open
 * FileActivity, other items open a preview of their resolved URL, and a row tap opens the group
 * chat.
 */
public final class FileViewActivity extends BaseActivity<ActivityFileViewBinding, RecordViewModel> {
    public final lm2 adapter$delegate = sm2.a(FileViewActivity::onLoadResult);

    public static void onItemClick(FileViewActivity activity, zp adapter, View view, int position) {
        FileListEntity.Data.Item0 item = (FileListEntity.Data.Item0) adapter.I(position);
        activity.openActivity(ChatActivity.class,
                new ParamMap().put("targetId", item.getGroupId())
                        .put("userName", item.getContent().getTargetInfo().getTargetName())
                        .put("photo", item.getContent().getTargetInfo().getTargetAva()).put("type", "group"));
    }

    public static boolean onFilterSelected(FileViewActivity activity, ChoiceDialog dialog, CharSequence text, int index) {
        // The indexes follow the label order in onFilterClick: 0 is ALL, 1 is FILE, 2 is MEDIA.
        // Any other index keeps the previous type but still reloads.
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
        // The empty view is hidden while reloading; onDataResult decides again whether to show it.
        ViewExt.gone$default(clBottom, 0L, 1, null);
        ((RecordViewModel) activity.getViewModel()).loadData();
        return false;
    }

    public static void onItemChildClick(FileViewActivity activity, zp adapter, View view, int position) {
        // Only the iv_image child is handled; taps on other child views are ignored.
        if (view.getId() == ResourceIds4.iv_image) {
            FileListEntity.Data.Item0 item = (FileListEntity.Data.Item0) adapter.I(position);
            // A null type is treated as not FILE.
            if (item.getType() == null ? false : item.getType().equals("FILE")) {
                // The "fileBean" and "size" keys must match FileActivity.initPageConfig, which
                // parses fileBean with Gson and compares size against the length of the local
                // file. A missing size is sent as 0.
                ParamMap params = new ParamMap().put("fileBean", item.getContent().getContent());
                Integer size = item.getContent().getSize();
                activity.openActivity(FileActivity.class, params.put("size", size != null ? size.intValue() : 0));
                return;
            }
            new if6.a(activity.getActivity()).c((ImageView) view.findViewById(ResourceIds4.iv_image), UiHelper.instance.resolveUrl(item.getFileUrl()), new AvatarPlaceholder())
                    .isShowSaveButton(false).isShowPlaceholder(false).show();
        }
    }

    public static void onBackClick(FileViewActivity activity, View view) {
        activity.finishWithoutCallback();
    }

    /**
     * The loading views are hidden whatever the result. On an error the list keeps its current
     * items. A result that is neither Error nor Success calls rm2.a() and returns null.
     */
    public static bx5 onDataResult(FileViewActivity activity, DataResult result) {
        LoadingView llLoading = ((ActivityFileViewBinding) activity.getBinding()).llLoading;
        ViewExt.gone$default(llLoading, 0L, 1, null);
        activity.dismissLoading();
        if (result instanceof DataResult.Error) {
            activity.showToastMessage(activity.getString(StringResources.load_failed));
            ((ActivityFileViewBinding) activity.getBinding()).refreshLayout.F(false);
        } else {
            if (!(result instanceof DataResult.Success)) {
                rm2.a();
                return null;
            }
            ((ActivityFileViewBinding) activity.getBinding()).refreshLayout.C();
            zp adapter = activity.getAdapter();
            DataResult.Success success = (DataResult.Success) result;
            adapter.e0(xc0.r0((Collection) ((FileListEntity) success.getResponse()).getData().getList()));
            Collection<FileListEntity.Data.Item0> list = (Collection) ((FileListEntity) success.getResponse()).getData()
                    .getList();
            // The bottom view is only shown when the list is empty
            if (list != null && !list.isEmpty()) {
                ConstraintLayout clBottom = ((ActivityFileViewBinding) activity.getBinding()).clBottom;
                ViewExt.gone$default(clBottom, 0L, 1, null);
            } else {
                // A null list also counts as empty and shows the bottom view.
                ConstraintLayout clBottom = ((ActivityFileViewBinding) activity.getBinding()).clBottom;
                ViewExt.visible$default(clBottom, 0L, 1, null);
            }
        }
        return bx5.a;
    }

    public static FileListAdapter onLoadResult() {
        return new FileListAdapter(null, 1, null);
    }

    /**
     * Shows the loading view and hides the empty view; the new data arrives through the observer
     * registered in observeData.
     */
    public static void refreshData(FileViewActivity activity, hm4 refreshLayout) {
        LoadingView llLoading = ((ActivityFileViewBinding) activity.getBinding()).llLoading;
        ViewExt.visible$default(llLoading, 0L, 1, null);
        ConstraintLayout clBottom = ((ActivityFileViewBinding) activity.getBinding()).clBottom;
        ViewExt.gone$default(clBottom, 0L, 1, null);
        ((RecordViewModel) activity.getViewModel()).loadData();
    }

    public static void onFilterClick(FileViewActivity activity, View view) {
        ChoiceDialog.show("全部", "文件", "媒体")
                .setOnChoiceListener((dialog, text, index) -> onFilterSelected(activity, (ChoiceDialog) dialog, text, index));
    }

    private final void observeData() {
        q95 resultData = ((RecordViewModel) getViewModel()).getResultData();
        hu1 onResult = result -> onDataResult(this, (DataResult) result);
        resultData.h(this, new FunctionObserver(onResult));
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
        ((ActivityFileViewBinding) getBinding()).refreshLayout.T((refreshLayout) -> refreshData(this, refreshLayout));
        ((ActivityFileViewBinding) getBinding()).tvFilter.setOnClickListener((it) -> onFilterClick(this, it));
        getAdapter().h(ResourceIds4.iv_image);
        getAdapter().g0((adapter, view, position) -> onItemChildClick(this, adapter, view, position));
        getAdapter().i0((adapter, view, position) -> onItemClick(this, adapter, view, position));
        observeData();
    }
}
