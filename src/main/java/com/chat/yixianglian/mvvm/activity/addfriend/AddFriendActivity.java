/*
 * Searches for users by a typed query and lets the user act on each result row. A search from the
 * button, the keyboard search action or a restart asks SearchViewModel for matches, then shows
 * either the list or the empty view. Tapping a row's add button either opens ApplyActivity or
 * sends a request through the view model, depending on the row's relationship status. The row
 * index of a sent request is kept in position, so that a success reply with code "0" marks that
 * row "11" and redraws it.
 */
package com.chat.yixianglian.mvvm.activity.addfriend;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.ApplyBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.SearchFriendBean;
import com.chat.yixianglian.mvvm.activity.apply.ApplyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddFriendBinding;
import unnamed.FriendSearchAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.SearchViewModel;
import kotlin.Unit;
import unnamed.Unreachable;

public final class AddFriendActivity extends BaseActivity<AddFriendBinding, SearchViewModel> {
    public FriendSearchAdapter adapter;
    /**
     * Row index of the most recent direct request. onFriendRequestSent reads it when the reply
     * comes, so it must still point at the same row then.
     */
    public int position;
    @Override
    public void initPage(Bundle savedInstanceState) {
        initStatusBar(getBinding().titleBar.titleBarLayout);
        getBinding().titleBar.backButton.setOnClickListener(this::onBackClicked);
        getBinding().titleBar.titleText.setText(getString(R.string.search_friends));
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendSearchAdapter(R.layout.item_friend_search, null);
        // Child clicks are reported only for registered view ids, so without this, taps on the add
        // button would never reach the listener below.
        adapter.addChildClickViewIds(R.id.addFriendBtn);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            List<SearchFriendBean.Data> list=(List) adapter1.getData();
            if (view.getId() == R.id.addFriendBtn) {
                // Only statuses "00" and "10" trigger anything. Any other status makes the tap do
                // nothing.
                if (Intrinsics.areEqual(list.get(position).getRelationshipStatus(),"00")){
                    startActivityWithConfig(ApplyActivity.class, new ParamMap()
                            .put("userId",list.get(position).getId())
                            .put("userName",list.get(position).getUsername()));
                }else if (Intrinsics.areEqual(list.get(position).getRelationshipStatus(),"10")){

                    HashMap<String,Object> map= new HashMap<>();
                    map.put("fromId",list.get(position).getId());
                    this.position=position;
                    showLoading();
                    // Loading shown just above is dismissed in handleApplyResult, whichever way
                    // the reply turns out.
                    sendAddFriendRequest(map);
                }
            }
        });
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().searchButton.setOnClickListener(this::onSearchClicked);
        getBinding().searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CharSequence text = getBinding().searchInput.getText();
                // On an empty box this returns false, so the search action is left unconsumed and
                // no query is sent. Every other path, including other action ids, returns true.
                if (text == null || text.length() == 0){
                    return false;
                }
                searchFriends(getBinding().searchInput.getText().toString());
                hideKeyboard(getBinding().searchInput);
            }
            return true;
        });
        OverScrollDecoratorHelper.setUpOverScroll(getBinding().recyclerView, 0);
    }
    private void onBackClicked(View view) {
        finishWithoutCallback();
    }
    @Override
    public void initPageConfig(ParamMap params) {
    }
    @Override
    public Class<SearchViewModel> getViewModelClass() {
        return SearchViewModel.class;
    }
    @Override
    public AddFriendBinding createBinding() {
        return AddFriendBinding.inflate(getLayoutInflater());
    }
    public final void searchFriends(String phone) {
        // The reply is delivered through a FunctionObserver tied to this activity's lifecycle, and
        // each call attaches its own observer.
        getViewModel().searchByString(phone).observe(this,
                new FunctionObserver(result -> handleSearchResult((DataResult<SearchFriendBean>) result)));
    }
    public final void sendAddFriendRequest(HashMap<String,Object>map) {
        getViewModel().searchByMap(map).observe(this,
                new FunctionObserver(result -> handleApplyResult((DataResult<ApplyBean>) result)));
    }
    public final void onFriendRequestSent(ApplyBean apply) {
        if (Intrinsics.areEqual(apply.getCode(),"0")) {
            if (adapter!=null){
                List<SearchFriendBean.Data> list= adapter.getData();
                if (list!=null){
                    // The row is picked by the saved index, not by the reply, so the list must not
                    // have been replaced since the tap for the right row to change.
                    SearchFriendBean.Data data=list.get(position);
                    if (data!=null){
                        data.setRelationshipStatus("11");
                    }
                }
            }
            if (adapter!=null){
                adapter.notifyItemChanged(position);
            }
        }
    }
    private Unit handleSearchResult(DataResult<SearchFriendBean> result) {
        // Results other than Success change nothing on screen, so a failed search leaves the
        // previous list or empty view in place.
        if (result instanceof DataResult.Success) {
            List<SearchFriendBean.Data> user = ((DataResult.Success<SearchFriendBean>) result).getResponse().getData();
            if (user==null||user.isEmpty()) {
                getBinding().emptyView.setVisibility(View.VISIBLE);
                getBinding().recyclerView.setVisibility(View.GONE);
            } else {
                getBinding().emptyView.setVisibility(View.GONE);
                getBinding().recyclerView.setVisibility(View.VISIBLE);
                if (adapter!=null){
                    List<SearchFriendBean.Data> list= ((DataResult.Success<SearchFriendBean>) result).getResponse().getData();
                    adapter.setNewInstance(list);
                }
            }
        }
        // Returns Unit because FunctionObserver invokes this as a Kotlin Function1.
        return Unit.INSTANCE;
    }
    private Unit handleApplyResult(DataResult<ApplyBean> result) {
        // Dismissed before branching, so the loading shown at the tap is closed on both Success
        // and Error.
        dismissLoading();
        if (result instanceof DataResult.Success) {
            onFriendRequestSent(((DataResult.Success<ApplyBean>) result).getResponse());
        } else if (result instanceof DataResult.Error) {
            showToastMessage(((DataResult.Error) result).getException());
        } else {
            Unreachable.fail();
            return null;
        }
        return Unit.INSTANCE;
    }
    private void onSearchClicked(View view) {
        CharSequence text = getBinding().searchInput.getText();
        if (text == null || text.length() == 0){
            return;
        }
        searchFriends(getBinding().searchInput.getText().toString());
        hideKeyboard(getBinding().searchInput);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        CharSequence text = getBinding().searchInput.getText();
        // When the screen returns after being stopped, for example from ApplyActivity, a non-empty
        // query is run again so the rows are fetched anew.
        if (text != null && text.length() != 0){
            searchFriends(getBinding().searchInput.getText().toString());
        }
    }
}
