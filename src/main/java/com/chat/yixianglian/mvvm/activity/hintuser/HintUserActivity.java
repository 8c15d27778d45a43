/*
 * Lets the user pick members to mention and returns the choice to the calling screen as an
 * activity result. initPageConfig reads targetId and memberType from the intent, then initPage
 * builds the list, shows a loading indicator, starts loadMembers and wires the handlers.
 * loadMembers observes the ViewModel's member data and fills allMembers, which the search box
 * filters into filteredMembers on each keystroke. Tapping a row returns that one member, while the
 * action button, offered unless memberType is exactly "MEMBER", returns everyone. Both choices set
 * result code 527 and close the page.
 */
package com.chat.yixianglian.mvvm.activity.hintuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.AtSpanBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupNumbersBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ActivityHintUserBinding;
import unnamed.DrawableIds;
import unnamed.MemberListAdapter;
import unnamed.HintUserViewModel;
import unnamed.LayoutIds;
import unnamed.ParamMap;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.NoWhenBranchMatchedException;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HintUserActivity extends BaseActivity<ActivityHintUserBinding, HintUserViewModel> {


        /**
         * Selects whose members are loaded; passed to the ViewModel's getMembers and never null,
         * since a missing extra becomes an empty string.
         */
        public String targetId = "";
        /**
         * Empty when the extra is missing; since only the exact value "MEMBER" hides the
         * select-all button, an empty value still shows it.
         */
        public String memberType = "";
        /**
         * Null until initPage assigns it, which is why later uses check for null.
         */
        public MemberListAdapter adapter;
        /**
         * Holds every member from the last successful load; the search filter always reads from
         * here, so clearing the query can restore the full list.
         */
        public ArrayList allMembers = new ArrayList();
        /**
         * Holds the rows matching the current query; it is cleared and rebuilt from allMembers on
         * every text change rather than narrowed step by step.
         */
        public ArrayList filteredMembers = new ArrayList();

        public HintUserActivity() {
        }

        @Override
        public Class getViewModelClass() {
            return HintUserViewModel.class;
        }

        @Override
        public ActivityHintUserBinding createBinding() {
            ActivityHintUserBinding binding = ActivityHintUserBinding.inflate(this.getLayoutInflater());
            return binding;
        }

        @Override
        public void initPageConfig(ParamMap params) {
            // A null intent and a missing extra both fall back to an empty string, so targetId and
            // memberType are never null after this method.
            Intent intent = this.getIntent();
            String extra;
            if (intent != null) {
                extra = intent.getStringExtra("targetId");
            } else {
                extra = null;
            }

            String value;
            if (extra != null) {
                value = extra;
            } else {
                value = "";
            }

            this.targetId = value;
            intent = this.getIntent();
            if (intent != null) {
                extra = intent.getStringExtra("memberType");
            } else {
                extra = null;
            }

            if (extra != null) {
                value = extra;
            } else {
                value = "";
            }

            this.memberType = value;
        }

        @Override
        public void initPage(Bundle savedInstanceState) {
            FrameLayout statusBar = ((ActivityHintUserBinding) this.getBinding()).titleBar.statusBar;
            BaseActivity.initStatusBar$default(this, statusBar, false, 2, null);
            ((ActivityHintUserBinding) this.getBinding()).titleBar.backButton.setOnClickListener(it -> onBackClicked$lambda$0(this, it));
            ((ActivityHintUserBinding) this.getBinding()).titleBar.titleText.setText((CharSequence) "选择要提醒的人");
            ((ActivityHintUserBinding) this.getBinding()).memberList.setLayoutManager(new LinearLayoutManager(this));
            // Starts with no data; rows arrive only when the member load succeeds.
            this.adapter = new MemberListAdapter(LayoutIds.hintUserItem, null);
            ((ActivityHintUserBinding) this.getBinding()).memberList.setAdapter(this.adapter);
            // This loading indicator is dismissed in loadMembers$lambda$3 whether the load
            // succeeds or fails.
            BaseActivity.showLoading$default(this, null, null, false, 7, null);
            this.loadMembers(this.targetId);
            // Only non-plain members may mention everyone
            if (!Intrinsics.areEqual(this.memberType, "MEMBER")) {
                ((ActivityHintUserBinding) this.getBinding()).titleBar.actionButton.setImageResource(DrawableIds.selectAllIcon);
                ((ActivityHintUserBinding) this.getBinding()).titleBar.actionButton.setOnClickListener(it -> onSelectAllClicked$lambda$1(this, it));
            }

            // The position passed to the click handler indexes the adapter's current data, so
            // while a search is active it points into the filtered rows.
            BaseQuickAdapter itemAdapter = this.adapter;
            if (itemAdapter != null) {
                itemAdapter.setOnItemClickListener((clickedAdapter, view, position) -> onMemberItemClicked$lambda$2(this, clickedAdapter, view, position));
            }

            ((ActivityHintUserBinding) this.getBinding()).searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Cleared first, so each keystroke rebuilds the matches from scratch.
                    HintUserActivity.this.filteredMembers.clear();
                    int length;

                    try {
                        // A null charSequence throws here; the exception is printed and the method
                        // returns without changing what the adapter shows.
                        length = charSequence.length();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    try {
                        // Visibility 0 shows the clear button while there is text; the else branch
                        // uses 8 to hide it and points the adapter back at allMembers.
                        if (length > 0) {
                            ((ActivityHintUserBinding) HintUserActivity.this.getBinding()).clearButton.setVisibility(0);
                            Iterable members = HintUserActivity.this.allMembers;

                            for (Object element : members) {
                                GroupNumbersBean user = (GroupNumbersBean) element;
                                String userName = user.getUserName();
                                // Case-sensitive substring match on the user name: with members
                                // Anna, Ben and Hannah, typing "nn" keeps Anna and Hannah, while
                                // "N" keeps none.
                                if (StringsKt.contains(userName, charSequence, false)) {
                                    HintUserActivity.this.filteredMembers.add(user);
                                }
                            }

                            MemberListAdapter memberAdapter = HintUserActivity.this.adapter;
                            if (memberAdapter != null) {
                                memberAdapter.setList(HintUserActivity.this.filteredMembers);
                            }
                        } else {
                            ((ActivityHintUserBinding) HintUserActivity.this.getBinding()).clearButton.setVisibility(8);
                            MemberListAdapter memberAdapter = HintUserActivity.this.adapter;
                            if (memberAdapter != null) {
                                memberAdapter.setList(HintUserActivity.this.allMembers);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Gives the member list the overscroll library's bounce effect.
            OverScrollDecoratorHelper.setUpOverScroll(((ActivityHintUserBinding) this.getBinding()).memberList, 0);
        }

        public static void onBackClicked$lambda$0(HintUserActivity this$0, View it) {
            // Closes without calling setResult, unlike the two selection handlers below.
            this$0.finishWithoutCallback();
        }

        public static void onSelectAllClicked$lambda$1(HintUserActivity this$0, View it) {
            // Builds one AtSpanBean per element of adapter.getData(), so the result lists every member
            // currently given to the adapter, together with isAll true.
            ArrayList resultList = new ArrayList();
            Iterable members = this$0.adapter.getData();

            for (Object element : members) {
                GroupNumbersBean bean = (GroupNumbersBean) element;
                resultList.add(new AtSpanBean(bean.getUserName(), bean.getUserId()));
            }

            Intent intent = new Intent();
            // The everyone choice is marked three ways: a fixed label in result, isAll true and
            // resultUserId "-1".
            intent.putExtra("result", "所有人");
            intent.putExtra("isAll", true);
            intent.putExtra("resultUserId", "-1");
            intent.putParcelableArrayListExtra("resultList", resultList);
            // Both selection handlers use result code 527; the isAll extra tells the caller
            // whether one member or everyone was chosen.
            this$0.setResult(527, intent);
            this$0.finishWithoutCallback();
        }

        public static void onMemberItemClicked$lambda$2(HintUserActivity this$0, BaseQuickAdapter itemAdapter, View view, int position) {
            ArrayList resultList = new ArrayList();
            // The clicked row is read by position from the adapter's data; its name and id fill
            // both the single AtSpanBean and the plain result and resultUserId extras.
            resultList.add(new AtSpanBean(((GroupNumbersBean) itemAdapter.getData().get(position)).getUserName(), ((GroupNumbersBean) itemAdapter.getData().get(position)).getUserId()));
            Intent intent = new Intent();
            intent.putExtra("result", ((GroupNumbersBean) itemAdapter.getData().get(position)).getUserName());
            intent.putExtra("isAll", false);
            intent.putExtra("resultUserId", ((GroupNumbersBean) itemAdapter.getData().get(position)).getUserId());
            intent.putParcelableArrayListExtra("resultList", resultList);
            this$0.setResult(527, intent);
            this$0.finishWithoutCallback();
        }

        private final void loadMembers(String targetId) {
            // Observes with this activity as lifecycle owner; it is called once, from initPage,
            // with the targetId read from the intent.
            MutableLiveData members = ((HintUserViewModel) this.getViewModel()).getMembers(targetId);
            Function1 callback = result -> loadMembers$lambda$3(this, (DataResult) result);
            members.observe(this, new HintUserObserver(callback));
        }

        public static Unit loadMembers$lambda$3(HintUserActivity this$0, DataResult result) {
            this$0.dismissLoading();
            if (result instanceof DataResult.Success) {
                this$0.allMembers.clear();
                DataResult.Success success = (DataResult.Success) result;
                // allMembers gets its own copy of the response, while setNewInstance hands the
                // response list itself to the adapter; a response of three members shows three
                // rows, and those three are what later searches filter.
                this$0.allMembers.addAll((Collection) success.getResponse());
                MemberListAdapter memberAdapter = this$0.adapter;
                if (memberAdapter != null) {
                    memberAdapter.setNewInstance((List) success.getResponse());
                }
            } else {
                // Only Success and Error are handled. Any other DataResult throws
                // NoWhenBranchMatchedException.
                if (!(result instanceof DataResult.Error)) {
                    throw new NoWhenBranchMatchedException();
                }

                // The toast text is the exception's message, which may be null.
                this$0.showToastMessage(((DataResult.Error) result).getException().getMessage());
            }

            return Unit.INSTANCE;
        }

        /**
         * Static accessors that return the adapter and the two member lists of a given activity.
         */
        public static final MemberListAdapter access$getAdapter$p(HintUserActivity $this) {
            return $this.adapter;
        }

        public static final ArrayList access$getAllMembers$p(HintUserActivity $this) {
            return $this.allMembers;
        }

        public static final ArrayList access$getFilteredMembers$p(HintUserActivity $this) {
            return $this.filteredMembers;
        }

    }
