/*
 * Shows the contacts page: one flat list of all friends taken from the groups of the loaded
 * ImEntity, entry rows that open the group, new-friend, new-group and search screens, and count
 * badges. initView registers with EventBus, sets up the list and starts observing the view model's
 * friend-list LiveData. onResume and onHiddenChanged refresh the badges by observing further
 * view-model LiveData, and each result goes to a static handler that branches on
 * DataResult.Success or Error. EventBus events either patch single loaded entries in place (online
 * status, avatar and name, remark name) or trigger a reload. One lazily created friend adapter is
 * shared by every step that reads or changes the list.
 */
package com.chat.yixianglian.mvvm.fragment.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupApplyEntity;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.KeepLiveEventBean;
import com.chat.yixianglian.entity.RemarkNameEntity;
import com.chat.yixianglian.entity.SearchFriendBean;
import com.chat.yixianglian.entity.UserInfoUpdateNoticeEntity;
import com.chat.yixianglian.mvvm.activity.group.GroupActivity;
import com.chat.yixianglian.mvvm.activity.newfriend.NewFriendActivity;
import com.chat.yixianglian.mvvm.activity.newgroup.NewGroupActivity;
import com.chat.yixianglian.mvvm.activity.searchfriend.SearchFriendActivity;
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity;
import com.chat.yixianglian.widget.greendao.IMChatBean;
import com.chat.yixianglian.widget.greendao.IMChatDataDaoTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.BaseVmFragment;
import unnamed.ChatUtils;
import unnamed.ChatViewModel4;
import unnamed.FragmentContactsBinding;
import unnamed.FriendAdapter;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.ParamMap;
import unnamed.StringResources;
import unnamed.UiHelper;
import unnamed.Unreachable;

public final class ContactsFragment extends BaseVmFragment<FragmentContactsBinding, ChatViewModel4, BaseActivity<?, ?>> {
    public static final Companion COMPANION = new Companion(null);

    /**
     * Set to false, together with hiding the loading view, whenever a friend-list result arrives.
     */
    public boolean loading;
    /**
     * Creates the FriendAdapter on the first getFriendAdapter call and returns that same instance
     * afterwards, so the RecyclerView and the event handlers work on one data list.
     */
    public final Lazy mFriendAdapter$delegate = LazyKt.lazy(ContactsFragment::createFriendAdapter);

    @Override
    public Class getViewModelClass() {
        return ChatViewModel4.class;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final ContactsFragment newInstance() {
            Bundle args = new Bundle();
            ContactsFragment fragment = new ContactsFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * An error hides the group-apply badge. A success passes the response, cast to
     * GroupApplyEntity, to updateGroupApplyBadge, which also starts the search-count request.
     */
    public static Unit onGroupApplyResult(ContactsFragment fragment, DataResult result) {
        result.getClass();
        if (result instanceof DataResult.Error) {
            fragment.getBinding().tvGroupApplyCount.setVisibility(View.GONE);
        } else {
            // Only Success and Error are handled. Any other subtype throws NoWhenBranchMatchedException.
            if (!(result instanceof DataResult.Success)) {
                Unreachable.fail();
                return null;
            }
            fragment.updateGroupApplyBadge((GroupApplyEntity) ((DataResult.Success) result).getResponse());
        }
        return Unit.INSTANCE;
    }

    /**
     * The loading view is hidden and loading is cleared before branching, so both outcomes end the
     * loading state. A success rebuilds the list through updateFriendList; an error goes to
     * handleError.
     */
    public static Unit onFriendListResult(ContactsFragment fragment, DataResult result) {
        result.getClass();
        fragment.getBinding().loadingLayout.loadingView.setVisibility(View.GONE);
        fragment.loading = false;
        if (result instanceof DataResult.Success) {
            fragment.updateFriendList((ImEntity) ((DataResult.Success) result).getResponse());
        } else {
            if (!(result instanceof DataResult.Error)) {
                Unreachable.fail();
                return null;
            }
            fragment.handleError(((DataResult.Error) result).getException());
        }
        return Unit.INSTANCE;
    }

    /**
     * An error hides the new-friend badge; a success hands the response to updateSearchBadge for
     * counting.
     */
    public static Unit onSearchCountResult(ContactsFragment fragment, DataResult result) {
        result.getClass();
        if (result instanceof DataResult.Error) {
            fragment.getBinding().tvNewFriendCount.setVisibility(View.GONE);
        } else {
            if (!(result instanceof DataResult.Success)) {
                Unreachable.fail();
                return null;
            }
            fragment.updateSearchBadge((SearchFriendBean) ((DataResult.Success) result).getResponse());
        }
        return Unit.INSTANCE;
    }

    /**
     * The adapter starts with a null data list; updateFriendList fills it later through setList.
     */
    public static FriendAdapter createFriendAdapter() {
        return new FriendAdapter(LayoutIds.item_contact, null);
    }

    @Override
    public FragmentContactsBinding createBinding() {
        FragmentContactsBinding background = FragmentContactsBinding.inflate(getLayoutInflater());
        background.getClass();
        return background;
    }

    @Override
    public void onDestroy() {
        // Unregisters here and again in onDestroyView. The isRegistered check keeps the second
        // call from unregistering twice, and initView registers again when the view is recreated.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers every posted object here on the main thread, and the branch is chosen by
     * the event's runtime type. Each list branch returns early when the adapter has no data.
     * Changed rows are refreshed with notifyItemChanged, passing the index as payload, so only
     * those rows are rebound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(Object event) {
        event.getClass();
        boolean isKeepLive = event instanceof KeepLiveEventBean;
        int index = 0;
        List items = null;
        if (isKeepLive) {
            BaseQuickAdapter a = getFriendAdapter();
            Collection z = a != null ? a.getData() : items;
            if (z == null || z.isEmpty()) {
                return;
            }
            List arrayList = getFriendAdapter().getData();
            KeepLiveEventBean keepLiveEventBean = (KeepLiveEventBean) event;
            String type = keepLiveEventBean.getType();
            // KEEPALIVE marks every entry whose id equals the event's user id as online, and
            // OFFLINE marks them offline; any other type changes nothing. Example: for entries [a,
            // b, c] and user id b, only index 1 gets status online and notifyItemChanged(1, 1).
            if (Intrinsics.areEqual(type, "KEEPALIVE")) {
                if (arrayList != null) {
                    for (Object obj : arrayList) {
                        int next = index + 1;
                        // index starts at 0 and grows by one per element, so this check only fires
                        // after more than Integer.MAX_VALUE elements.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        ImEntity.DataBean.FriendBean.ListBean listBean = (ImEntity.DataBean.FriendBean.ListBean) obj;
                        if (Intrinsics.areEqual(listBean.getId(), keepLiveEventBean.getUserId())) {
                            listBean.setStatus("online");
                            getFriendAdapter().notifyItemChanged(index, Integer.valueOf(index));
                        }
                        index = next;
                    }
                }
            } else if (Intrinsics.areEqual(type, "OFFLINE") && arrayList != null) {
                for (Object obj2 : arrayList) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    ImEntity.DataBean.FriendBean.ListBean listBean2 = (ImEntity.DataBean.FriendBean.ListBean) obj2;
                    if (Intrinsics.areEqual(listBean2.getId(), keepLiveEventBean.getUserId())) {
                        listBean2.setStatus("offline");
                        getFriendAdapter().notifyItemChanged(index, Integer.valueOf(index));
                    }
                    index = next;
                }
            }
        } else if (event instanceof String) {
            // Only the string refreshContacts reloads the friend list; any other string is
            // ignored.
            if (Intrinsics.areEqual(event, "refreshContacts")) {
                observeFriendList();
                return;
            }
        } else if (event instanceof UserInfoUpdateNoticeEntity) {
            BaseQuickAdapter a3 = getFriendAdapter();
            Collection z2 = a3 != null ? a3.getData() : null;
            if (z2 == null || z2.isEmpty()) {
                return;
            }
            BaseQuickAdapter a4 = getFriendAdapter();
            if (a4 != null) {
                items = a4.getData();
            }
            if (items != null) {
                for (Object obj3 : items) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    ImEntity.DataBean.FriendBean.ListBean listBean3 = (ImEntity.DataBean.FriendBean.ListBean) obj3;
                    String id = listBean3.getId();
                    UserInfoUpdateNoticeEntity userInfoUpdateNoticeEntity = (UserInfoUpdateNoticeEntity) event;
                    // The event's id is turned into a string with String.valueOf before it is
                    // compared with the entry's string id. Matching entries take the new avatar,
                    // and the nickname becomes their username.
                    if (Intrinsics.areEqual(id, String.valueOf(userInfoUpdateNoticeEntity.getData().getId()))) {
                        listBean3.setAvatar(userInfoUpdateNoticeEntity.getData().getAvatar());
                        listBean3.setUsername(userInfoUpdateNoticeEntity.getData().getNickname());
                        RecyclerView.Adapter friendAdapter = getFriendAdapter();
                        if (friendAdapter != null) {
                            friendAdapter.notifyItemChanged(index, Integer.valueOf(index));
                        }
                    }
                    index = next;
                }
            }
        } else if (event instanceof RemarkNameEntity) {
            BaseQuickAdapter a5 = getFriendAdapter();
            Collection z3 = a5 != null ? a5.getData() : null;
            if (z3 != null && !z3.isEmpty()) {
                BaseQuickAdapter a6 = getFriendAdapter();
                if (a6 != null) {
                    items = a6.getData();
                }
                if (items != null) {
                    for (Object obj4 : items) {
                        int next = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        ImEntity.DataBean.FriendBean.ListBean listBean4 = (ImEntity.DataBean.FriendBean.ListBean) obj4;
                        String id = listBean4.getId();
                        RemarkNameEntity remarkNameEntity = (RemarkNameEntity) event;
                        // Matching entries take the remark name as friendname; username is left as
                        // it was.
                        if (Intrinsics.areEqual(id, remarkNameEntity.getTargetId())) {
                            listBean4.setFriendname(remarkNameEntity.getName());
                            RecyclerView.Adapter friendAdapter = getFriendAdapter();
                            if (friendAdapter != null) {
                                friendAdapter.notifyItemChanged(index, Integer.valueOf(index));
                            }
                        }
                        index = next;
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible refreshes the page: group apply (which also re-observes the
        // friend list), the status bar and the unread badge.
        if (!hidden) {
            observeGroupApply();
            setStatusBarVisible(true);
            updateUnreadBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUnreadBadge();
        observeGroupApply();
        if (ChatUtils.isQunMode()) {
            getBinding().tvNewFriend.setText("\u65b0\u540c\u4e8b");
            getBinding().emptyLayout.tvEmpty.setText("\u6682\u65f6\u6ca1\u6709\u540c\u4e8b...");
            return;
        }
        getBinding().tvNewFriend.setText(getString(StringResources.new_friend));
        getBinding().emptyLayout.tvEmpty.setText(getString(StringResources.no_friend_hint));
    }

    @Override
    public void initView() {
        FrameLayout b = getBinding().statusLayout;
        b.getClass();
        // Mask 2: the boolean argument takes its default value.
        BaseVmFragment.initStatusLayout$default(this, b, false, 2, null);
        // Guarded because EventBus throws when an object that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initFriendList();
        observeFriendList();
        getBinding().groupItem.setOnClickListener((View v) -> openGroupList(this, v));
        getBinding().newFriendItem.setOnClickListener((View v) -> openNewFriend(this, v));
        getBinding().newGroupItem.setOnClickListener((View v) -> openNewGroup(this, v));
        getBinding().searchItem.setOnClickListener((View v) -> openSearchFriend(this, v));
        UiHelper instance = UiHelper.instance;
        SmartRefreshLayout b2 = getBinding().refreshLayout;
        b2.getClass();
        instance.configureRefreshLayout(b2);
    }

    /**
     * Each navigation handler does nothing when the fragment has no hosting BaseActivity.
     */
    public static void openGroupList(ContactsFragment this$0, View v) {
        BaseActivity baseActivity = this$0.getBaseActivity();
        if (baseActivity != null) {
            baseActivity.startTargetActivity(GroupActivity.class);
        }
    }

    public static void openNewFriend(ContactsFragment this$0, View v) {
        BaseActivity baseActivity = this$0.getBaseActivity();
        if (baseActivity != null) {
            baseActivity.startTargetActivity(NewFriendActivity.class);
        }
    }

    public static void openNewGroup(ContactsFragment this$0, View v) {
        BaseActivity baseActivity = this$0.getBaseActivity();
        if (baseActivity != null) {
            baseActivity.startTargetActivity(NewGroupActivity.class);
        }
    }

    public static void openSearchFriend(ContactsFragment this$0, View v) {
        BaseActivity baseActivity = this$0.getBaseActivity();
        if (baseActivity != null) {
            baseActivity.startTargetActivity(SearchFriendActivity.class);
        }
    }

    /**
     * Nested scrolling is off and the layout manager refuses vertical scrolling, so the friend
     * list itself never scrolls.
     */
    private final void initFriendList() {
        RecyclerView recyclerView = getBinding().rvFriends;
        BaseActivity mainActivity = getBaseActivity();
        recyclerView.setLayoutManager(new NonScrollLayoutManager(mainActivity));
        recyclerView.setAdapter(getFriendAdapter());
        recyclerView.setNestedScrollingEnabled(false);
        BaseQuickAdapter friendAdapter = getFriendAdapter();
        if (friendAdapter != null) {
            friendAdapter.setOnItemClickListener((clickedAdapter, view, pos) -> {
                onFriendItemClick(this, clickedAdapter, view, pos);
            });
        }
    }

    /**
     * Builds UserInfoActivity's parameters from the tapped entry: targetId and senderId both take
     * its id, plus userName, accountName, the avatar as portraitUri, isValidate false, isView true
     * and friend_name. Each getClass() throws NullPointerException when that field is null, so the
     * click then fails before the activity starts.
     */
    public static void onFriendItemClick(ContactsFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        adapter.getClass();
        view.getClass();
        Object itemObj = adapter.getItem(position);
        itemObj.getClass();
        ImEntity.DataBean.FriendBean.ListBean item = (ImEntity.DataBean.FriendBean.ListBean) itemObj;
        BaseActivity baseActivity = fragment.getBaseActivity();
        if (baseActivity != null) {
            ParamMap paramMap = new ParamMap();
            String id = item.getId();
            id.getClass();
            ParamMap paramMapE = paramMap.put("targetId", id);
            String id2 = item.getId();
            id2.getClass();
            ParamMap paramMapE2 = paramMapE.put("senderId", id2);
            String username = item.getUsername();
            username.getClass();
            ParamMap paramMapE3 = paramMapE2.put("userName", username);
            String accountName = item.getAccountName();
            accountName.getClass();
            ParamMap paramMapE4 = paramMapE3.put("accountName", accountName);
            String avatar = item.getAvatar();
            avatar.getClass();
            ParamMap paramMapE5 = paramMapE4.put("portraitUri", avatar).put("isValidate", Boolean.FALSE).put("isView", Boolean.TRUE);
            String friendName = item.getFriendname();
            friendName.getClass();
            baseActivity.startActivityWithConfig(UserInfoActivity.class, paramMapE5.put("friend_name", friendName));
        }
    }

    /**
     * Re-observes the friend list first, then observes the view model's loadFriendList LiveData,
     * whose result drives the group-apply badge. Each call passes new LiveDataObserver instances
     * bound to this fragment's lifecycle.
     */
    private final void observeGroupApply() {
        observeFriendList();
        LiveData parseData2 = getViewModel().loadFriendList();
        Function1 callback = value -> onGroupApplyResult(this, (DataResult) value);
        parseData2.observe(this, new LiveDataObserver(callback));
    }

    /**
     * Started from updateGroupApplyBadge, so the new-friend badge refreshes after a group-apply
     * success.
     */
    private final void observeSearchCount() {
        LiveData parseData = getViewModel().loadUserInfo();
        Function1 callback = value -> onSearchCountResult(this, (DataResult) value);
        parseData.observe(this, new LiveDataObserver(callback));
    }

    private final FriendAdapter getFriendAdapter() {
        return (FriendAdapter) this.mFriendAdapter$delegate.getValue();
    }

    /**
     * Each reload observes the LiveData returned by loadImEntity and routes its results to
     * onFriendListResult.
     */
    private final void observeFriendList() {
        LiveData parseData = getViewModel().loadImEntity();
        Function1 callback = value -> onFriendListResult(this, (DataResult) value);
        parseData.observe(this, new LiveDataObserver(callback));
    }

    // Load errors are not shown on this page.
    private final void handleError(LoadException exception) {
    }

    /**
     * Counts entries whose relationship status equals the string "10". The badge shows only for a
     * positive count, and the text is capped at 99+. Example: 3 matches show 3, 150 show 99+, and
     * no matches hide the badge. Null or empty data also hides it.
     */
    private final void updateSearchBadge(SearchFriendBean bean) {
        View unreadNum;
        Collection<SearchFriendBean.Data> data = bean.getData();
        if (data != null && !data.isEmpty()) {
            Iterable<SearchFriendBean.Data> entries = bean.getData();
            int count = 0;
            if (!(entries instanceof Collection && ((Collection) entries).isEmpty())) {
                for (SearchFriendBean.Data entry : entries) {
                    if (Intrinsics.areEqual(entry.getRelationshipStatus(), "10")) {
                        count++;
                        if (count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
            }
            unreadNum = getBinding().tvNewFriendCount;
            if (count <= 0) {
                unreadNum.setVisibility(View.GONE);
            } else {
                unreadNum.setVisibility(View.VISIBLE);
            }
            getBinding().tvNewFriendCount.setText(count > 99 ? "99+" : String.valueOf(count));
            return;
        }
        getBinding().tvNewFriendCount.setVisibility(View.GONE);
    }

    /**
     * Uses the same counting as updateSearchBadge, applied to the group-apply badge. It starts the
     * search-count request first, so that request runs whether or not the data is empty.
     */
    private final void updateGroupApplyBadge(GroupApplyEntity bean) {
        View unreadNum;
        observeSearchCount();
        Collection<GroupApplyEntity.Data> data = bean.getData();
        if (data != null && !data.isEmpty()) {
            Iterable<GroupApplyEntity.Data> entries = bean.getData();
            int count = 0;
            if (!(entries instanceof Collection && ((Collection) entries).isEmpty())) {
                for (GroupApplyEntity.Data packet : entries) {
                    if (Intrinsics.areEqual(packet.getRelationshipStatus(), "10")) {
                        count++;
                        if (count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
            }
            unreadNum = getBinding().tvGroupApplyCount;
            if (count <= 0) {
                unreadNum.setVisibility(View.GONE);
            } else {
                unreadNum.setVisibility(View.VISIBLE);
            }
            getBinding().tvGroupApplyCount.setText(count > 99 ? "99+" : String.valueOf(count));
            return;
        }
        getBinding().tvGroupApplyCount.setVisibility(View.GONE);
    }

    /**
     * Saves the whole response in AppConfig before flattening the groups. The empty view is shown
     * exactly when the flattened list is empty, and setList replaces the adapter's data with that
     * list.
     */
    private final void updateFriendList(ImEntity result) {
        AppConfig.INSTANCE.saveFriendList(result);
        List<ImEntity.DataBean.FriendBean> friend = result.getData().getFriend();
        friend.getClass();
        List list = flattenFriends(friend);
        Collection arrayList = list;
        if (arrayList != null && !arrayList.isEmpty()) {
            getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
        } else {
            getBinding().emptyLayout.emptyView.setVisibility(View.VISIBLE);
        }
        getFriendAdapter().setList(list);
    }

    /**
     * Concatenates the groups' entry lists, in group order, into a new read-only list. For
     * example, groups [a, b] and [c] give [a, b, c]. A group whose list is null throws
     * NullPointerException.
     */
    private final List flattenFriends(List list) {
        Iterable groups = list;
        ArrayList destination = new ArrayList<>();
        for (ImEntity.DataBean.FriendBean group : (Iterable<ImEntity.DataBean.FriendBean>) groups) {
            List<ImEntity.DataBean.FriendBean.ListBean> list2 = group.getList();
            list2.getClass();
            CollectionsKt.addAll(destination, list2);
        }
        return CollectionsKt.toList(destination);
    }

    /**
     * Sums getDotCount over all chat records stored locally for the current user. A positive total
     * is written into tvNewFriendCount, capped at 99+. A zero total, or no records at all, sets
     * tvGroupApplyCount to gone.
     */
    private final void updateUnreadBadge() {
        IMChatDataDaoTool iMChatDataDaoTool = new IMChatDataDaoTool();
        List<IMChatBean> queryNumberByAll = iMChatDataDaoTool.queryNumberByAll(UiHelper.instance.getCurrentUserId());
        Collection<IMChatBean> list2 = queryNumberByAll;
        if (list2 != null && !list2.isEmpty()) {
            int unreadCount = 0;
            if (queryNumberByAll != null) {
                for (IMChatBean iMChatBean : queryNumberByAll) {
                    unreadCount += iMChatBean.getDotCount();
                }
            }
            if (unreadCount > 0) {
                getBinding().tvNewFriendCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
                return;
            }
            getBinding().tvGroupApplyCount.setVisibility(View.GONE);
            return;
        }
        getBinding().tvGroupApplyCount.setVisibility(View.GONE);
    }
}
