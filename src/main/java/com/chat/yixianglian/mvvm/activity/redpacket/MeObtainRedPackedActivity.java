/*
 * Shows a received red packet from values passed in by the launching intent. initPageConfig copies
 * the sender's name, wish and amount into fields, and initPage writes them into the title, wish
 * and amount views. The send-type button opens a two-item menu whose choice starts
 * SendRedPacketActivity.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.chat.yixianglian.base.BaseActivity;

import unnamed.ParamMap;
import unnamed.MeObtainRedPackedBinding;
import unnamed.RequestViewModel;
import unnamed.StringResources;
import unnamed.UiHelper;
import com.kongzue.dialogx.dialogs.BottomMenu;

public final class MeObtainRedPackedActivity extends BaseActivity<MeObtainRedPackedBinding, RequestViewModel> {
    /**
     * Each of these defaults to the empty string, so initPage never writes null into a view.
     */
    public String userName = "";
    public String userWish = "";
    public String userMoney = "";

    @Override
    public Class getViewModelClass() {
        return RequestViewModel.class;
    }

    @Override
    public MeObtainRedPackedBinding createBinding() {
        MeObtainRedPackedBinding redPackedBinding = MeObtainRedPackedBinding.inflate(getLayoutInflater());
        return redPackedBinding;
    }

    @Override
    public void initPageConfig(ParamMap intentExtras) {
        String name;
        // The assignment inside the condition reads the extra only when the map exists. A missing
        // map and a null value both fall back to "".
        if (intentExtras == null || (name = intentExtras.getString("UserName", "")) == null) {
            name = "";
        }
        this.userName = name;
        String wish;
        if (intentExtras == null || (wish = intentExtras.getString("UserWish", "")) == null) {
            wish = "";
        }
        this.userWish = wish;
        String money;
        if (intentExtras == null || (money = intentExtras.getString("UserMoney", "")) == null) {
            money = "";
        }
        this.userMoney = money;
    }

    @Override
    public void initPage(Bundle bundle) {
        FrameLayout topStatusBar = getBinding().topStatusBar;
        BaseActivity.initStatusBar$default(this, topStatusBar, false, 2, null);

        // The name is followed by "的红包"; with an empty name the title is just "的红包".
        getBinding().titleView.setText(this.userName + "的红包");
        getBinding().wishView.setText(this.userWish);
        getBinding().moneyView.setText(this.userMoney);
        getBinding().backButton.setOnClickListener(view -> onBackClick(this, view));
        getBinding().sendTypeButton.setOnClickListener(view -> onSendTypeClick(this, view));

        UiHelper.INSTANCE.configureRefreshLayout(getBinding().refreshLayout);
    }

    public static final void onBackClick(MeObtainRedPackedActivity meObtainRedPackedActivity, View view) {
        meObtainRedPackedActivity.finishWithoutCallback();
    }

    public static final void onSendTypeClick(MeObtainRedPackedActivity meObtainRedPackedActivity, View view) {
        BottomMenu.show((CharSequence[]) new String[]{meObtainRedPackedActivity.getString(StringResources.red_packet_option_first), meObtainRedPackedActivity.getString(StringResources.red_packet_option_second)})
                .setOnMenuItemClickListener((dialog, text, index) -> onSendTypePicked(meObtainRedPackedActivity, (BottomMenu) dialog, text, index));
    }

    public static final boolean onSendTypePicked(MeObtainRedPackedActivity meObtainRedPackedActivity, BottomMenu dialog, CharSequence text, int index) {
        // The position is sent as text, "0" for the first option and "1" for the second, together
        // with the option's label under ActivityName.
        String codeIndex = String.valueOf(index);
        meObtainRedPackedActivity.startActivityWithConfig(SendRedPacketActivity.class,
                new ParamMap().put("ActivityName", text).put("ActivityIndex", codeIndex));
        return false;
    }
}
