/*
 * Shows a full-screen red-packet popup with the sender's avatar, name and wish, and an open button
 * that claims the packet on the server. A click hides the button, plays a frame animation and
 * sends an OkHttp GET to the packet's open endpoint with the stored user token as a cookie. Every
 * response branch runs on the activity's UI thread, stops the animation and restores the button. A
 * body containing "SUCCESS" closes the popup and opens a detail screen: a received-packet screen
 * for one-to-one chats, or the group packet details screen. Any other body shows its server
 * message, and network or HTTP failures show a generic toast.
 */
package com.chat.yixianglian.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.RedPacketSuccessBean_;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.CenterPopupView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Intent;
import android.util.Log;

import com.chat.yixianglian.mvvm.activity.redpacket.MeObtainRedPackedActivity;
import com.chat.yixianglian.mvvm.activity.redpacket.MeSendRedPacketDetailsGroupActivity;

import unnamed.AppConfig;
import unnamed.UiHelper;
import unnamed.ParamMap;
import unnamed.LayoutIds;
import unnamed.ResourceIds4;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.SpHelper;

public class OpenRedPacketDialog extends CenterPopupView {
    private ConstraintLayout prl;
    private ImageView user_icon;
    private String getName;
    private String avatar;
    private boolean isExecutable;
    private TextView tv_rp_open_name;
    private TextView tv_rp_open_wish;
    ImageView ib_open_anim;
    ImageButton ib_open_rp;
    private ImageButton ib_rp_red_packet_close;
    AnimationDrawable animationDrawable;
    BaseActivity appCompatActivity;
    boolean isGroup;
    RedPacketSuccessBean_ redPacketSuccessBean_;
    /**
     * Passed unchanged as "UserMantissa" to the one-to-one result screen.
     */
    String mantissa;
    /**
     * Passed only to the group details screen as "targetId".
     */
    String targetId;
    Context context;

    public OpenRedPacketDialog(Context context, RedPacketSuccessBean_ redPacketSuccessBean_, boolean isGroup
            , BaseActivity appCompatActivity, String targetId
            , String getName, String avatar, boolean z, boolean isExecutable, String mantissa) {
        super(context);
        this.context = context;
        this.redPacketSuccessBean_ = redPacketSuccessBean_;
        this.isGroup = isGroup;
        this.appCompatActivity = appCompatActivity;
        this.targetId = targetId;
        this.getName = getName;
        this.avatar = avatar;
        this.isExecutable = isExecutable;
        this.mantissa = mantissa;

    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.dialog_open_red_packet;
    }

    @Override
    public void onCreate() {
        prl = findViewById(ResourceIds4.prl);
        user_icon = findViewById(ResourceIds4.user_icon);
        ib_open_rp = findViewById(ResourceIds4.ib_open_rp);
        ib_open_anim = findViewById(ResourceIds4.ib_open_anim);
        tv_rp_open_name = findViewById(ResourceIds4.tv_rp_open_name);
        tv_rp_open_wish = findViewById(ResourceIds4.tv_rp_open_wish);
        ib_rp_red_packet_close = findViewById(ResourceIds4.ib_rp_red_packet_close);

        // The avatar comes from the constructor argument, not from the bean; the bean's avatar is
        // only sent on to the result screen.
        UiHelper.instance.loadImage(context, user_icon, avatar, null);


        ib_rp_red_packet_close.setOnClickListener(v -> dismiss());
        tv_rp_open_name.setText(redPacketSuccessBean_.getUsername() + "的红包");
        tv_rp_open_wish.setText(redPacketSuccessBean_.getWish());
        ib_open_rp.setOnClickListener(v -> {


            initOpenRedPacket(redPacketSuccessBean_.getBillNo());


        });
    }

    private void initOpenRedPacket(String billNo) {
        // The view's background must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) ib_open_anim.getBackground();
        ib_open_rp.setVisibility(View.GONE);
        ib_open_anim.setVisibility(View.VISIBLE);
        animationDrawable.start();
        OkHttpClient client = new OkHttpClient();

        // The bill number goes straight into the path, e.g. base +
        // "/mobile/im/red-packet/B123/open", and the token is read from SpHelper under
        // "user_token".
        Request request = new Request.Builder().get().addHeader("Cookie", "token=" + SpHelper.getInstance().getString("user_token")).url(AppConfig.INSTANCE.getBaseUrl() + "/mobile/im/red-packet/" + billNo + "/open").build();


        // OkHttp runs these callbacks off the main thread, so every view change is sent through
        // appCompatActivity.runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                appCompatActivity.runOnUiThread(() -> {
                    animationDrawable.stop();
                    ib_open_rp.setVisibility(View.VISIBLE);
                    ib_open_anim.setVisibility(View.GONE);
                    appCompatActivity.showToastMessage("加载失败");

                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Non-2xx codes take the else branch, which resets the UI the same way a network
                // failure does.
                if (response.isSuccessful()) {
                    String responseData;
                    try {
                        // The body can be read only once; a read error is sent to onFailure so the
                        // UI is reset in one place.
                        responseData = response.body().string();
                    } catch (IOException e) {
                        response.close();
                        onFailure(call, e);
                        return;
                    }
                    Log.i("网络请求", responseData);
                    appCompatActivity.runOnUiThread(() -> {
                        animationDrawable.stop();
                        ib_open_rp.setVisibility(View.VISIBLE);
                        ib_open_anim.setVisibility(View.GONE);
                        // This is a substring test on the raw body, not a parsed status field, so
                        // "SUCCESS" anywhere counts as opened.
                        if (responseData.contains("SUCCESS")) {
                            dismiss();
                            if (!isGroup) {
                                Log.i("MessageCallback", redPacketSuccessBean_.getZhuangAmount() + "");

                                appCompatActivity.startActivityWithConfig(MeObtainRedPackedActivity.class, new ParamMap()
                                        .put("UserName", redPacketSuccessBean_.getUsername()).put("UserWish", redPacketSuccessBean_.getWish()).put("UserMoney", redPacketSuccessBean_.getAmount()).put("UserIcon", redPacketSuccessBean_.getAvatar()).put("UserMantissa",mantissa));

                            } else {
                                // The "title" extra is a boolean, true only when the packet type
                                // equals "MINE_CLEARANCE_SNATCHABLE"; "isSend" is always true
                                // here.
                                context.startActivity(new Intent(context, MeSendRedPacketDetailsGroupActivity.class).putExtra("billNo", redPacketSuccessBean_.getBillNo()).putExtra("title", redPacketSuccessBean_.getType().equals("MINE_CLEARANCE_SNATCHABLE")).putExtra("targetId", targetId).putExtra("isSend", true).putExtra("type", "group"));
                            }

                        } else {
                            // The body is parsed as JSON only when it contains "message", and that
                            // field's string is shown. Any other failure body restores the button
                            // without a toast.
                            if (responseData.contains("message")) {
                                JsonParser jsonParser = new JsonParser();
                                JsonObject jsonObject = jsonParser.parse(responseData).getAsJsonObject();
                                appCompatActivity.showToastMessage(jsonObject.getAsJsonPrimitive("message").getAsString());
                            }

                        }
                    });

                } else {
                    // The body is never read on this path, so the response is closed explicitly to
                    // release the connection.
                    response.close();
                    appCompatActivity.runOnUiThread(() -> {
                        animationDrawable.stop();
                        ib_open_rp.setVisibility(View.VISIBLE);
                        ib_open_anim.setVisibility(View.GONE);
                        appCompatActivity.showToastMessage("加载失败");
                    });
                }
            }
        });
    }

    @Override
    public int getPopupWidth() {
        // Width and height both match the screen, so the popup covers the whole display.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int getPopupHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
