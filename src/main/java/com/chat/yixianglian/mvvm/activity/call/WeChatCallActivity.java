/*
 * Shows one call with a friend and ends it with a chat message to that friend. initPageConfig
 * takes the parameters, from a relaunch Intent when isIntent is set; initPage parses the extra
 * JSON and fills in the peer; answer switches to an ongoing call; hangUp sends the closing text
 * and finishes. While the screen lives, AppConfig's in-call flag is true and AppInitializer holds
 * its CallParams. onDestroy undoes both and stops the call service, once, guarded by ended.
 */
package com.chat.yixianglian.mvvm.activity.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.chat.CallService;
import com.chat.yixianglian.entity.ExtraEntity;
import com.chat.yixianglian.entity.GetCallEntity;
import com.chat.yixianglian.entity.TargetInfoBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.ActivityCallBinding;
import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.BaseViewModel;
import unnamed.CallParams;
import unnamed.ChatSocketManager;
import unnamed.DeviceInfo;
import unnamed.ParamMap;
import unnamed.UiHelper;

/**
 * 通话页：opened by MainActivity for an incoming call (isMe false) and from the incoming-call
 * notification. Params channelName, token, uid, extra (the caller's GetCallEntity.Extra as JSON)
 * and isMe. Answering starts the call timer and the ongoing-call service; hanging up tells the
 * peer over the chat socket with a call-typed text ("通话时长 mm:ss", "已拒绝" or "已取消"), which is
 * what MainActivity on the other side reads to close its own call screen.
 */
public final class WeChatCallActivity extends BaseActivity<ActivityCallBinding, BaseViewModel> {

    /**
     * Call parameters as received; extraJson is kept as the raw string so it can be stored in
     * CallParams unchanged.
     */
    public String channelName = "";
    public String token = "";
    public String uid = "";
    public String extraJson = "";
    /**
     * True when this user placed the call: the peer is then extra's targetUserinfo. False means
     * the peer is the caller described by extra itself.
     */
    public boolean isMe;
    /**
     * Starts as an empty Extra, so the peer getters have an object to read when the extra JSON is
     * empty or parses to null.
     */
    public GetCallEntity.Extra extra = new GetCallEntity.Extra();
    /**
     * Set only by answer; hangUp uses it to choose the duration text over the cancel or reject
     * text.
     */
    public boolean answered;
    /**
     * Set by the first onDestroy so that the cleanup runs only once.
     */
    public boolean ended;

    @Override
    public Class getViewModelClass() {
        // The screen binds no view model of its own.
        return null;
    }

    @Override
    public ActivityCallBinding createBinding() {
        return ActivityCallBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap params) {
        Intent intent = getIntent();
        // AppLifecycleObserver reopens a call in progress with Intent extras (isIntent true).
        if (intent != null && intent.getBooleanExtra("isIntent", false)) {
            // The map rebuilt from the Intent replaces whatever params were passed in.
            params = new ParamMap().put("channelName", intent.getStringExtra("channelName"))
                    .put("token", intent.getStringExtra("token")).put("uid", intent.getStringExtra("uid"))
                    .put("extra", intent.getStringExtra("extra")).put("isMe", intent.getBooleanExtra("isMe", false));
        }
        // With no params the fields keep their empty defaults and isMe stays false, so the screen
        // shows as an incoming call without peer data.
        if (params == null) {
            return;
        }
        channelName = params.getString("channelName", "");
        token = params.getString("token", "");
        uid = params.getString("uid", "");
        extraJson = params.getString("extra", "");
        isMe = params.getBoolean("isMe", false);
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        BaseActivity.initStatusBar$default(this, getBinding().statusBar, false, 2, null);
        if (extraJson != null && !extraJson.isEmpty()) {
            GetCallEntity.Extra parsed = new Gson().fromJson(extraJson, GetCallEntity.Extra.class);
            if (parsed != null) {
                extra = parsed;
            }
        }
        // Example: a caller (isMe true) sees the name in targetUserinfo, the friend being called;
        // the callee sees extra's own name, the caller.
        String peerName = isMe ? extra.getTargetUserinfo().getName() : extra.getName();
        String peerAvatar = isMe ? extra.getTargetUserinfo().getAva() : extra.getAva();
        getBinding().nameText.setText(peerName);
        UiHelper.instance.setAvatarImage(this, getBinding().avatar, peerAvatar);
        if (isMe) {
            // The caller waits for the other side, so there is nothing to answer.
            getBinding().stateText.setText(R.string.call_waiting);
            getBinding().answerButton.setVisibility(View.GONE);
        } else {
            // type 0 is a video call, 1 a voice call (ChatActionsFragment.onCallTypeSelected).
            getBinding().stateText.setText(extra.getType() == 0 ? R.string.call_invite_video : R.string.call_invite_voice);
        }
        // The flag stays true until onDestroy sets it back.
        AppConfig.INSTANCE.setInCall(true);
        // Kept so the app can bring this screen back when it returns to the foreground.
        AppInitializer.setCallParams(new CallParams(channelName, token, uid, extraJson));
        getBinding().answerButton.setOnClickListener(v -> answer());
        getBinding().hangupButton.setOnClickListener(v -> hangUp());
    }

    private void answer() {
        answered = true;
        getBinding().answerButton.setVisibility(View.GONE);
        getBinding().stateText.setText(R.string.call_in_progress);
        getBinding().timer.setVisibility(View.VISIBLE);
        // The base is now, so the chronometer counts from zero; hangUp reads the same base to work
        // out the duration.
        getBinding().timer.setBase(SystemClock.elapsedRealtime());
        getBinding().timer.start();
        Intent service = new Intent(this, CallService.class);
        // From Android 8 a service started this way must call startForeground soon after starting;
        // older versions use a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, service);
        } else {
            startService(service);
        }
    }

    private void hangUp() {
        String text;
        if (answered) {
            // Elapsed whole seconds, printed as minutes and seconds: 125 s gives "02:05"; minutes
            // do not roll into hours, so 3725 s gives "62:05".
            long seconds = (SystemClock.elapsedRealtime() - getBinding().timer.getBase()) / 1000;
            text = getString(R.string.callEndKeyword) + " " + String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
        } else if (isMe) {
            // Not answered and this user is the caller: the call was stopped before the friend
            // picked up.
            text = getString(R.string.callStopKeyword);
        } else {
            // Not answered and this user is the callee: the incoming call was turned down.
            text = getString(R.string.callCloseKeyword);
        }
        // The message goes to the same peer that initPage chose for the name and avatar.
        String peerId = isMe ? extra.getTargetUserinfo().getId() : extra.getId();
        String peerName = isMe ? extra.getTargetUserinfo().getName() : extra.getName();
        String peerAvatar = isMe ? extra.getTargetUserinfo().getAva() : extra.getAva();
        // The device field is brand and model joined with no separator between them.
        ExtraEntity callExtra = new ExtraEntity("Android", "v1.0.3", DeviceInfo.getBrand() + DeviceInfo.getModel(),
                DeviceInfo.getOsVersion(), true, 0);
        ChatSocketManager.INSTANCE.sendTextMessage(new TargetInfoBean(peerAvatar, peerName, peerId), text, "friend",
                new ArrayList(), false, null, callExtra);
        // Cleanup is left to onDestroy, which runs after this finish.
        finishWithoutCallback();
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including a close without hangUp, in which case no text is sent
        // to the peer.
        if (!ended) {
            ended = true;
            getBinding().timer.stop();
            // Stopping also runs when answer never started the service.
            stopService(new Intent(this, CallService.class));
            AppConfig.INSTANCE.setInCall(false);
            AppInitializer.setCallParams(null);
        }
        super.onDestroy();
    }
}
