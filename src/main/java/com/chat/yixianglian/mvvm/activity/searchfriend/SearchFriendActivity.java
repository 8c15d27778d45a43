/*
 * Shows a searchable list of friends loaded from the local database, and opens a chat when one is
 * tapped. initPage wires the toolbar and builds the adapter. It then loads the entries of the
 * friend group with id "2" from the first stored record into allFriends and the adapter. Finally,
 * it attaches a text watcher that rebuilds filteredFriends on each change and hands that list to
 * the adapter. allFriends stays as loaded, while filteredFriends is cleared and refilled on every
 * keystroke.
 */
package com.chat.yixianglian.mvvm.activity.searchfriend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.widget.greendao.IMBean;
import com.chat.yixianglian.widget.greendao.IMBeanDataDaoTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.StringResources;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.SearchFriendAdapter;
import unnamed.SearchFriendViewModel;
import unnamed.PageListBinding;
import unnamed.LayoutIds;
import unnamed.ParamMap;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SearchFriendActivity extends BaseActivity<PageListBinding, SearchFriendViewModel> {
    /**
     * Assigned in initPage; later uses guard against null.
     */
    public SearchFriendAdapter adapter;
    /**
     * Raw list of friend list entries, filled once in initPage and shown again whenever the search
     * input is emptied.
     */
    public ArrayList allFriends = new ArrayList();
    /**
     * Reused buffer, cleared at the start of every text change before matching refills it.
     */
    public ArrayList filteredFriends = new ArrayList();

    @Override
    public Class getViewModelClass() {
        return SearchFriendViewModel.class;
    }

    @Override
    public PageListBinding createBinding() {
        PageListBinding t = PageListBinding.inflate(getLayoutInflater());
        t.getClass();
        return t;
    }

    @Override
    public void initPageConfig(ParamMap paramMap) {
    }

    @Override
    public void initPage(Bundle bundle) {
        FrameLayout container = ((PageListBinding) getBinding()).toolbar.statusBar;
        container.getClass();
        // Status bar handling is applied to the toolbar's statusBar container.
        BaseActivity.initStatusBar$default(SearchFriendActivity.this, container, false, 2, null);
        ((PageListBinding) getBinding()).toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithoutCallback();
            }
        });
        ((PageListBinding) getBinding()).toolbar.titleText.setText(getString(StringResources.searchFriendTitle));
        ((PageListBinding) getBinding()).list.setLayoutManager(new LinearLayoutManager(SearchFriendActivity.this));
        // Created with no data; rows arrive from the database load below.
        SearchFriendActivity.this.adapter = new SearchFriendAdapter(LayoutIds.itemSearchFriend, (List) null);
        // The row is read from the adapter's current data, so while a search is active, index i
        // points into the filtered list. The chat receives targetId, userName, photo and the type
        // "friend".
        SearchFriendActivity.this.adapter.setOnItemClickListener((itemAdapter, view, i) -> {
            itemAdapter.getClass();
            BaseQuickAdapter itemAdapter2 = (BaseQuickAdapter) itemAdapter;
            view.getClass();
            Object list = itemAdapter2.getData();
            list.getClass();
            ArrayList arrayList = (ArrayList) list;
            ParamMap params = new ParamMap().put("targetId", ((ImEntity.DataBean.FriendBean.ListBean) arrayList.get(i)).getId());
            String username = ((ImEntity.DataBean.FriendBean.ListBean) arrayList.get(i)).getUsername();
            username.getClass();
            SearchFriendActivity.this.startActivityWithConfig(ChatActivity.class, params.put("userName", username).put("photo", ((ImEntity.DataBean.FriendBean.ListBean) arrayList.get(i)).getAvatar()).put("type", "friend"));
        });
        ((PageListBinding) getBinding()).list.setAdapter(SearchFriendActivity.this.adapter);
        // All records are queried, but only the first one is used.
        List<IMBean> list = new IMBeanDataDaoTool().queryAll();
        Collection<IMBean> collection = list;
        if (collection != null && !collection.isEmpty()) {
            IMBean iMBean = list.get(0);
            Collection<ImEntity.DataBean.FriendBean> friend = iMBean.getData().getFriend();
            if (friend != null && !friend.isEmpty()) {
                List<ImEntity.DataBean.FriendBean> friend2 = iMBean.getData().getFriend();
                friend2.getClass();
                for (ImEntity.DataBean.FriendBean friendBean : friend2) {
                    // Only friend groups whose id equals "2" are used. If several match, all are
                    // appended to allFriends, but the adapter ends up showing only the last
                    // group's list.
                    if (Intrinsics.areEqual(friendBean.getId(), "2")) {
                        Collection<ImEntity.DataBean.FriendBean.ListBean> list2 = friendBean.getList();
                        if (list2 != null && !list2.isEmpty()) {
                            SearchFriendActivity.this.allFriends.addAll(friendBean.getList());
                            BaseQuickAdapter adapter3 = SearchFriendActivity.this.adapter;
                            if (adapter3 != null) {
                                adapter3.setList(friendBean.getList());
                            }
                        }
                    }
                }
            }
        }
        ((PageListBinding) getBinding()).searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                SearchFriendActivity.this.filteredFriends.clear();
                try {
                    charSequence.getClass();
                    // An empty input restores the full list and returns before any filtering.
                    if (charSequence.length() <= 0) {
                        BaseQuickAdapter adapter = SearchFriendActivity.this.adapter;
                        if (adapter != null) {
                            adapter.setList(SearchFriendActivity.this.allFriends);
                            return;
                        }
                        return;
                    }
                    // The search text is read from the input field for each entry rather than from
                    // charSequence. Matching is case-sensitive: "li" misses the username "Lily"
                    // but keeps the entry if its accountName is "lily01".
                    for (ImEntity.DataBean.FriendBean.ListBean listBean : (Iterable<ImEntity.DataBean.FriendBean.ListBean>) SearchFriendActivity.this.allFriends) {
                        String username = listBean.getUsername();
                        username.getClass();
                        CharSequence text = ((PageListBinding) SearchFriendActivity.this.getBinding()).searchInput.getText();
                        text.getClass();
                        if (!StringsKt.contains(username, text, false)) {
                            // A missing accountName counts as no match. A null username above
                            // throws; the catch logs it and leaves the adapter unchanged.
                            String accountName = listBean.getAccountName() != null ? listBean.getAccountName() : "";
                            accountName.getClass();
                            CharSequence text2 = ((PageListBinding) SearchFriendActivity.this.getBinding()).searchInput.getText();
                            text2.getClass();
                            if (!StringsKt.contains(accountName, text2, false)) {
                                continue;
                            }
                        }
                        // An entry is kept when either its username or its accountName contains
                        // the text.
                        SearchFriendActivity.this.filteredFriends.add(listBean);
                    }
                    BaseQuickAdapter adapter2 = SearchFriendActivity.this.adapter;
                    if (adapter2 != null) {
                        // The adapter receives the filtered list, which is empty when nothing
                        // matches.
                        adapter2.setList(SearchFriendActivity.this.filteredFriends);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The overscroll effect is attached only after the list's layout manager and adapter are
        // set.
        OverScrollDecoratorHelper.setUpOverScroll(((PageListBinding) getBinding()).list, 0);
    }
}
