/*
 * Startup screen that gates entry to the app: it asks for privacy consent once, picks a server
 * line, loads app preferences, then IM data, and finally opens a WebSocket whose login result,
 * delivered over EventBus, sends the user to MainActivity or LoginActivity. Each stage starts the
 * next: a chosen line leads to observePreference, a logged-in preference result leads to
 * observeImData, and IM data leads to the socket connection. Stages share state through
 * PreferenceStore keys (isFirstReadXY, shelvesUrl, shelvesWsPort, isShowChangeLine, isLogin) and
 * through the base URL and WebSocket port held in AppConfig. EventBus registration happens in
 * initPageConfig and is undone in onDestroy.
 */
package com.chat.yixianglian.mvvm.activity.splash

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.chat.yixianglian.base.AppState
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.ImEntity
import com.chat.yixianglian.entity.PreferenceEntity
import com.chat.yixianglian.entity.WebSocketLoginListenerEntity
import com.chat.yixianglian.mvvm.activity.login.LoginActivity
import com.chat.yixianglian.mvvm.activity.main.MainActivity
import com.chat.yixianglian.mvvm.activity.web.WebActivity
import com.chat.yixianglian.widget.ping.LineSelector
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.AppExit
import unnamed.CategoryViewModel
import unnamed.ChatSocketManager
import unnamed.ChatUtils
import unnamed.ColorIds
import unnamed.ConsentReporter
import unnamed.LoadException
import unnamed.ParamMap
import unnamed.SpHelper
import unnamed.SplashBinding
import unnamed.StringNormalizer
import unnamed.StringRes
import unnamed.UiHelper
import unnamed.UiHelper as ImageLoader2
import unnamed.ParamMap as IntentExtras
import unnamed.SpHelper as PreferenceStore
import unnamed.ChatUtils as UrlUtils2

class SplashActivity : BaseActivity<SplashBinding, CategoryViewModel>() {
    override fun getViewModelClass(): Class<*> = CategoryViewModel::class.java

    override fun createBinding(): SplashBinding = SplashBinding.inflate(layoutInflater)

    override fun initPageConfig(extras: IntentExtras?) {
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AppState.getInstance()?.setState(1)
    }

    override fun initPage(bundle: Bundle?) {
        val root = binding.container
        initStatusBar(root)
        setSwipeEnabled(false)
        // showPrivacyDialog may start a config-file load through resolveServerLine, and its result
        // is handled by the line-list observer attached next.
        showPrivacyDialog()
        observeLineList()
    }

    fun showPrivacyDialog() {
        // The flag is false until the user agrees, so the dialog appears on every launch until
        // consent is given and never afterwards.
        val isFirstReadXY =
            PreferenceStore.getInstance().getBoolean("isFirstReadXY", false)
        if (!isFirstReadXY) {
            val s = getString(StringRes.privacy_content)
            val spannable = SpannableString(s)
            val indexYS = s.indexOf("《隐私政策》")
            val indexFWXY = s.indexOf("《用户服务协议》")
            // Opens the privacy policy page, which is the base URL plus /appzc, in WebActivity.
            val clickableSpanYS = object : ClickableSpan() {
                override fun onClick(view: View) {
                    startActivityWithConfig(
                        WebActivity::class.java,
                        IntentExtras().put("webUrl", "${AppConfig.getBaseUrl()}/appzc")
                    )
                }

                // Draws the linked title in the link colour without the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@SplashActivity, ColorIds.link_color)
                    ds.isUnderlineText = false
                }
            }
            // Opens the user service agreement page, which is the base URL plus /appxy.
            val clickableSpanFWXY = object : ClickableSpan() {
                override fun onClick(view: View) {
                    startActivityWithConfig(
                        WebActivity::class.java,
                        IntentExtras().put("webUrl", "${AppConfig.getBaseUrl()}/appxy")
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@SplashActivity, ColorIds.link_color)
                    ds.isUnderlineText = false
                }
            }
            // The span lengths are the character counts of the bracketed titles, brackets
            // included: 《用户服务协议》 is 8 characters and 《隐私政策》 is 6.
            spannable.setSpan(clickableSpanFWXY, indexFWXY, indexFWXY + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(clickableSpanYS, indexYS, indexYS + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The dialog is not cancelable, so it can only be left through agree, which continues
            // startup, or disagree, which exits the app.
            MessageDialog.show(getString(StringRes.privacy_title), spannable, getString(StringRes.agree), getString(StringRes.disagree))
                .setOkButton { messageDialog, view -> onPrivacyAgree(messageDialog, view) }.
                setCancelButton { messageDialog, view -> ignorePrivacyCancel(messageDialog, view) }.
                setCancelable(false)
        } else {
            checkUserInputLine()
        }
    }

    private fun onPrivacyAgree(messageDialog: MessageDialog, view: View): Boolean {
        // Persisting the flag first means a later launch goes straight to checkUserInputLine.
        PreferenceStore.getInstance().putBoolean("isFirstReadXY", true)
        ConsentReporter.report()
        checkUserInputLine()
        return false
    }

    private fun ignorePrivacyCancel(messageDialog: MessageDialog, view: View): Boolean {
        // Declining consent ends the app instead of continuing with a limited mode.
        AppExit.exit()
        return false
    }

    /**
     * A line the user entered takes priority over the detection value and over any stored line. It
     * sets the base URL and the WebSocket port.
     */
    private fun checkUserInputLine() {
        // A missing or empty value falls through to automatic line resolution; otherwise the
        // stored line becomes the base URL and preferences are requested right away.
        val userInputLine = PreferenceStore.getInstance().getString("userInputLine", "")
        if (userInputLine.isNullOrEmpty()) {
            resolveServerLine()
        } else {
            UrlUtils2.saveBaseUrl(userInputLine)
            observePreference()
        }
    }

    /**
     * Priority order is the detection value, then a previously saved shelvesUrl, then the default
     * host list. Only the first branch for short detection values waits on the view model; the
     * others continue to observePreference directly or after line selection.
     */
    private fun resolveServerLine() {
        val detection = PreferenceStore.getInstance().getString("detection", "")
        val savedUrl = PreferenceStore.getInstance().getString("shelvesUrl", "")
        if (!detection.isNullOrBlank()) {
            // 较短的检测值作为 OSS 存储桶名，从其中的配置文件读取线路
            if (detection.length < 15) {
                // For example, a detection value of "abc" (3 characters) requests
                // abc.oss-cn-hongkong.aliyuncs.com/yixianglian.json, and the reply is handled in
                // observeLineList.
                getViewModel().load("$detection.oss-cn-hongkong.aliyuncs.com/yixianglian.json")
            } else {
                val shelvesUrl = StringNormalizer.normalize(detection)
                PreferenceStore.getInstance()
                    .putBoolean("isShowChangeLine", shelvesUrl.contains("|"))
                val url = "https://${shelvesUrl.replace("|", "")}"
                // The port is derived from the final URL, and both are written to preferences for
                // later launches and to AppConfig for requests in this session.
                val wsPort = UrlUtils2.parsePortOffset(url)
                PreferenceStore.getInstance().putString("shelvesUrl", url)
                PreferenceStore.getInstance().putInt("shelvesWsPort", wsPort)
                AppConfig.setBaseUrl(url)
                AppConfig.setWsPort(wsPort)
                observePreference()
            }
        } else if (!savedUrl.isNullOrBlank()) {
            // A stored line skips detection entirely and goes straight to loading preferences.
            observePreference()
        } else {
            // 无已保存线路时，从默认地址中选择最佳线路
            val host = "https://line.example"
            // The coroutine belongs to the activity lifecycle and is cancelled if the activity is
            // destroyed. A null bestUrl leaves the base URL unchanged, but startup still
            // continues.
            lifecycleScope.launch {
                val bestLine = LineSelector.selectBestLine(host.split(","))
                bestLine.bestUrl?.let { AppConfig.setBaseUrl(it) }
                onLineReady()
            }
        }
    }

    private fun onLineReady() {
        observePreference()
    }

    private fun observeLineList() {
        // Handles the config-file result requested in resolveServerLine. A failure still continues
        // to preferences using whatever base URL is already set.
        getViewModel().getResultData().observe(this, CallbackObserver { result ->
            val result = result as DataResult<*>
            dismissLoading()
            when (result) {
                is DataResult.Error -> {
                    showToastMessage(getString(StringRes.request_failed))
                    observePreference()
                }
                is DataResult.Success -> {
                    val bracketContent = UrlUtils2.extractBracketContent(result.response as String)
                    val lines = StringNormalizer.normalize(bracketContent)
                    val urls = lines
                        .split("|")
                        .filter { it.isNotBlank() }
                    PreferenceStore.getInstance()
                        .putBoolean("isShowChangeLine", lines.contains("|"))

                    // Exactly one entry is used directly without probing. Two or more entries, or
                    // none at all, go to LineSelector.
                    if (urls.size == 1) {
                        val url = "https://${lines.replace("|", "")}"

                        val wsPort = UrlUtils2.parsePortOffset(url)
                        PreferenceStore.getInstance().putString("shelvesUrl", url)
                        PreferenceStore.getInstance().putInt("shelvesWsPort", wsPort)
                        AppConfig.setBaseUrl(url)
                        AppConfig.setWsPort(wsPort)

                        observePreference()
                    } else {
                        // 首项为纯数字时不参与选线，作为参数传给 LineSelector
                        val firstDigit = urls.firstOrNull()
                        val hasDigits = firstDigit != null && TextUtils.isDigitsOnly(firstDigit)
                        lifecycleScope.launch {
                            val testUrls = urls.filter { !TextUtils.isDigitsOnly(it) }
                            val bestLine = LineSelector.selectBestLine(
                                testUrls,
                                if (hasDigits) urls.firstOrNull()?.toLong() ?: 0L else 0L,
                                hasDigits
                            )

                            // When no best line is found, the previously stored line and port stay
                            // in effect, and onLineReady is still called.
                            bestLine.bestUrl?.let { url ->
                                val wsPort = UrlUtils2.parsePortOffset(url)
                                PreferenceStore.getInstance().putString("shelvesUrl", url)
                                PreferenceStore.getInstance().putInt("shelvesWsPort", wsPort)
                                AppConfig.setBaseUrl(url)
                                AppConfig.setWsPort(wsPort)
                            }
                            onLineReady()
                        }
                    }
                }
            }
        })
    }

    private fun observePreference() {
        // Hides the loading indicator for both outcomes, then hands the result to the matching
        // handler.
        getViewModel().getPreferenceData().observe(this, CallbackObserver { result ->
            val result = result as DataResult<*>
            dismissLoading()
            when (result) {
                is DataResult.Error -> handlePreferenceError(result.exception)
                is DataResult.Success -> handlePreferenceSuccess(result.response as PreferenceEntity)
            }
        })
    }

    /**
     * A failed preference load does not block startup; the path then depends only on the isLogin
     * flag.
     */
    private fun handlePreferenceError(error: LoadException) {
        showToastMessage(getString(StringRes.request_failed))
        if (PreferenceStore.getInstance().getBoolean("isLogin", false)) {
            observeImData()
        } else {
            startTargetActivity(LoginActivity::class.java)
            finishWithoutCallback()
        }
    }

    private fun handlePreferenceSuccess(response: PreferenceEntity) {
        AppConfig.setPreference(response)
        // isQun becomes true only when app_qun is exactly "on".
        PreferenceStore.getInstance()
            .putBoolean("isQun", response.app_qun == "on")
        // Only logged-in users go on to fetch IM data; everyone else is sent to LoginActivity and
        // this screen closes.
        if (PreferenceStore.getInstance().getBoolean("isLogin", false)) {
            observeImData()
        } else {
            startTargetActivity(LoginActivity::class.java)
            finishWithoutCallback()
        }
    }

    private fun observeImData() {
        // Unlike the other observers, this one does not dismiss the loading indicator.
        getViewModel().getImData().observe(this, CallbackObserver { result ->
            val result = result as DataResult<*>
            when (result) {
                is DataResult.Error -> handleImError(result.exception)
                is DataResult.Success -> handleImSuccess(result.response as ImEntity)
            }
        })
    }

    private fun handleImError(error: LoadException) {
        showToastMessage(getString(StringRes.request_failed))
        if (PreferenceStore.getInstance().getBoolean("isLogin", false)) {
            // Even when IM data fails, a logged-in user still connects using the user id from
            // UiHelper and the stored token. The login outcome then arrives later through
            // onEventMainThread.
            ChatSocketManager.connectStatic(
                "${ChatUtils.toWebSocketUrl(AppConfig.getBaseUrl())}/?userId=${UiHelper.instance.getCurrentUserId()}&token=${
                    PreferenceStore.getInstance().getString("user_token")
                }"
            )
        } else {
            startTargetActivity(LoginActivity::class.java)
            finishWithoutCallback()
        }
    }

    private fun handleImSuccess(response: ImEntity) {
        // IM data is accepted only when data is present and the code is not -5525. Anything else
        // is treated as a logged-out state.
        if (response.data != null && response.code != -5525) {
            AppConfig.setImEntity(response)
            UiHelper.instance.saveImMessage(response)
            // The socket URL is built from the base URL in WebSocket form, with the user id taken
            // from the response and the stored token.
            ChatSocketManager.connectStatic(
                "${UrlUtils2.toWebSocketUrl(AppConfig.getBaseUrl())}/?userId=${response.data.mine.id}&token=${
                    PreferenceStore.getInstance().getString("user_token")
                }"
            )
        } else {
            startTargetActivity(LoginActivity::class.java)
            finishWithoutCallback()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps EventBus from holding on to, and delivering events to, a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // 事件总线接收函数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Any) {
        // Only WebSocketLoginListenerEntity is acted on and other events are ignored. On success
        // the app moves to MainActivity; on failure it shows a toast and returns to LoginActivity,
        // closing this screen in both cases.
        if (event is WebSocketLoginListenerEntity) {
            if (event.success) {
                startTargetActivity(MainActivity::class.java)
                finishWithoutCallback()
            } else {
                showToastMessage(getString(StringRes.login_failed))
                startTargetActivity(LoginActivity::class.java)
                finishWithoutCallback()
            }
        }
    }
}
