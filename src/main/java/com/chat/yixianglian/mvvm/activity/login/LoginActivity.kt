/*
 * Drives the login screen: it restores saved credentials, checks the agreement box and inputs,
 * sends the login request through the view model, and on success stores the tokens and profile and
 * opens a chat socket. Login finishes only when a WebSocketLoginListenerEntity arrives over
 * EventBus, so registering in initPageConfig and unregistering in onDestroy bracket the whole
 * flow. Apart from login, it chooses the server line from a decoded line list, a saved "detection"
 * value or dialog input. Each line path writes AppConfig's base URL and websocket port, mirrors
 * them into SpHelper keys, and ends in requestLineSelection.
 */
package com.chat.yixianglian.mvvm.activity.login

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.chat.yixianglian.R
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.entity.AddressEntity
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.LoginEntity
import com.chat.yixianglian.entity.PreferenceEntity
import com.chat.yixianglian.entity.WebSocketLoginListenerEntity
import com.chat.yixianglian.mvvm.activity.main.MainActivity
import com.chat.yixianglian.mvvm.activity.register.RegisterActivity
import com.chat.yixianglian.mvvm.activity.teen.LockActivity
import com.chat.yixianglian.mvvm.activity.web.WebActivity
import com.chat.yixianglian.widget.greendao.IMBean
import com.chat.yixianglian.widget.greendao.IMBeanDataDaoTool
import com.chat.yixianglian.widget.ping.LineSelector
import com.kongzue.dialogx.dialogs.InputDialog

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityStack
import unnamed.AppConfig
import unnamed.ChatSocketManager
import unnamed.ChatUtils
import unnamed.ContactViewModel
import unnamed.LoadException
import unnamed.LoginBinding
import unnamed.ParamMap
import unnamed.ResumeHelper
import unnamed.SpHelper
import unnamed.StringNormalizer
import unnamed.TeenModeManager
import unnamed.UiHelper
import com.kongzue.dialogx.dialogs.InputDialog as TextInputDialog

/**
 * Login screen bound to LoginBinding; ContactViewModel supplies the line, address, preference and
 * login LiveData it observes.
 */
class LoginActivity : BaseActivity<LoginBinding, ContactViewModel>() {

    // 密码可见性切换
    private var isShowPwd = true
    private var userName: String = ""
    private var userPwd: String = ""
    private var userMac: String = ""
    private var area: String = "203.0.113.10"

    /**
     * The isRegistered guard matters because EventBus throws when the same subscriber is
     * registered twice.
     */
    override fun initPageConfig(paramMap: ParamMap) {
        // 仅注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getViewModelClass(): Class<ContactViewModel> = ContactViewModel::class.java

    // 初始化ViewBinding
    override fun createBinding(): LoginBinding = LoginBinding.inflate(layoutInflater)

    /**
     * The teen-mode check runs before any listener is wired; when it redirects to LockActivity the
     * early return leaves the page without handlers.
     */
    override fun initPage(bundle: Bundle?) {
        // 基础配置（状态栏、滑动返回）
        initStatusBar(mBinding.flStatusBar)
        setSwipeEnabled(false)

        if (TeenModeManager.isEnabled()) {
            launchActivity(LockActivity::class.java)
            finishWithoutCallback()
            return
        }

        // Drops any live socket before a new login and clears app_qun; the !! throws if AppConfig
        // has no preference object loaded.
        ChatSocketManager.disconnect()
        AppConfig.getPreference()!!.app_qun = null

        // 注册按钮
        mBinding.tvRegister.setOnClickListener {
            launchActivity(RegisterActivity::class.java)
        }

        // 密码切换
        mBinding.ivPwdToggle.setOnClickListener {
            // true means masked: the field starts at true, so the first tap reveals the text and
            // shows the open-eye icon.
            isShowPwd = !isShowPwd
            when (isShowPwd) {
                true -> {
                    mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    mBinding.ivPwdToggle.setImageResource(R.mipmap.ic_eye_close)
                }
                false -> {
                    mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    mBinding.ivPwdToggle.setImageResource(R.mipmap.ic_eye_open)
                }
            }
        }

        // 回显账号密码
        mBinding.etUsername.setText(SpHelper.getInstance().getString("username", ""))
        mBinding.etPassword.setText(SpHelper.getInstance().getString("password", ""))

        // 登录按钮
        mBinding.btnLogin.setOnClickListener {
            attemptLogin()
        }

        // 线路切换
        mBinding.ivChangeLine.setOnClickListener {
            // Empty input removes "userInputLine" and reruns detection; other input goes through
            // ChatUtils.saveBaseUrl and is kept under "userInputLine". Both buttons then call
            // updateInputIconTint, which ends the loading state, shows a toast and recolours the
            // icon.
            TextInputDialog.show(
                "切换线路",
                "请输入加密地址",
                "确定",
                "取消",
            ).setInputHintText("默认").setOkButton { dialog, v, inputStr ->
                showLoading()
                if (inputStr.isNullOrEmpty()) {
                    // 空输入：清空加密地址缓存，重新检测线路
                    SpHelper.getInstance().remove("userInputLine")
                    attemptLoginPrepareDetection()
                } else {
                    // 非空输入：解析加密地址并保存
                    ChatUtils.saveBaseUrl(inputStr)
                    SpHelper.getInstance().putString("userInputLine", inputStr)
                }
                updateInputIconTint()
                false
            }.setCancelButton { dialog, v, inputStr ->
                // 取消按钮：重新检测线路
                attemptLoginPrepareDetection()
                updateInputIconTint()
                false
            }
        }


        // 客服
        mBinding.tvService.setOnClickListener {
            // The link is checked on the fetched result, but the URL passed on is read from
            // AppConfig's stored preference, with an empty string as the fallback.
            showLoading()
            // 调用ViewModel获取客服链接
            mViewModel.getPreferenceData().observe(this) { result: DataResult<PreferenceEntity> ->
                dismissLoading()
                when (result) {
                    is DataResult.Success -> {
                        val preferenceEntity = result.response
                        if (!preferenceEntity.customer_url.isNullOrEmpty()) {
                            this.startActivityWithConfig(WebActivity::class.java,ParamMap().put(
                                "webUrl",AppConfig.getPreference()?.customer_url ?: ""
                            ).put("title","在线客服"))
                        }
                    }
                    is DataResult.Error -> {
                        showToastMessage(getString(R.string.load_error_2))
                    }
                }
            }
        }

        // 隐私链接
        setupPrivacyLinks()

        // 核心：订阅ViewModel数据（DataResult→UI更新）
        observeViewModel()
    }

    /**
     * Visibility is recalculated on every resume so it reflects "isShowChangeLine" as last written
     * by the line observer or by detection.
     */
    override fun onResume() {
        super.onResume()
        ResumeHelper.onResume(this)
        mBinding.ivChangeLine.visibility =
            if (!SpHelper.getInstance().getBoolean("isShowChangeLine", false)) View.GONE else View.VISIBLE
    }

    // 订阅ViewModel数据
    private fun observeViewModel() {
        // 监听线路请求，逐个检测延迟
        mViewModel.getLineData().observe(this) { result: DataResult<String> ->
            dismissLoading()
            when (result) {
                is DataResult.Success -> {
                    val lineText = StringNormalizer.normalize(ChatUtils.decode(result.response))
                    val lines = lineText.split("|").filterNot { it.isNullOrBlank() }
                    // The change-line button is shown whenever the decoded text held more than one
                    // segment separator, even if only one non-blank item survived.
                    SpHelper.getInstance().putBoolean("isShowChangeLine",lineText.contains("|"))
                    if (lines.size == 1) {
                        val shelvesUrl = "https://"+lineText.replace("|","")
                        val shelvesWsPort = ChatUtils.getWsPort(shelvesUrl)
                        SpHelper.getInstance().putString("shelvesUrl", shelvesUrl)
                        SpHelper.getInstance().putInt("shelvesWsPort", shelvesWsPort)
                        AppConfig.setBaseUrl(shelvesUrl)
                        AppConfig.setWsPort(shelvesWsPort)
                        requestLineSelection()
                    } else {
                        // Several items: if the first one is all digits, for example "42|h1|h2",
                        // then thisId is 42, and only h1 and h2 are tested as candidate lines.
                        val firstLine = lines.firstOrNull()
                        val hasProxyId = firstLine != null && TextUtils.isDigitsOnly(firstLine)
                        lifecycleScope.launch {
                            //1.首项为纯数字时，作为参数传入线路检测
                            val thisId = if (hasProxyId) lines.firstOrNull()?.toLong() ?: 0L else 0L
                            //2.剔除纯数字项后，检测最优线路
                            val bestLine = LineSelector.selectBestLine(lines.filter { !TextUtils.isDigitsOnly(it) },thisId,hasProxyId)
                            // 3. 处理最佳线路结果
                            val bestUrl = bestLine.bestUrl
                            // If no line qualifies, the previous base URL and port stay in place,
                            // but requestLineSelection still runs.
                            if (bestUrl != null) {
                                val shelvesWsPort = ChatUtils.getWsPort(bestUrl)
                                SpHelper.getInstance().putString("shelvesUrl", bestUrl)
                                SpHelper.getInstance().putInt("shelvesWsPort", shelvesWsPort)
                                AppConfig.setBaseUrl(bestUrl)
                                AppConfig.setWsPort(shelvesWsPort)
                            }
                            requestLineSelection()
                        }
                    }
                }
                is DataResult.Error -> {
                    showToastMessage(getString(R.string.verify_error_2))
                }
            }
        }
        // The base URL is updated from the returned data, and whatever AppConfig.getBaseUrl() then
        // returns is stored as "enterpriseAddress".
        mViewModel.getAddressData().observe(this@LoginActivity) { result: DataResult<AddressEntity> ->
            dismissLoading()
            when (result) {
                is DataResult.Success -> {
                    if(result.response.data.isNullOrEmpty()){
                        showToastMessage(getString(R.string.verify_error_2))
                    }else{
                        ChatUtils.saveBaseUrl(result.response.data)
                        SpHelper.getInstance().putString("enterpriseAddress", AppConfig.getBaseUrl())
                        showToastMessage(getString(R.string.confirm_success))
                    }
                }
                is DataResult.Error -> {
                    showToastMessage(getString(R.string.verify_error_2))
                }
            }
        }
    }
    /**
     * Final step shared by every line path: it fetches preferences against the base URL now in
     * effect, clears the loading state and reports the outcome.
     */
    private fun requestLineSelection() {
        // 监听设置结果并提示
        mViewModel.getPreferenceData().observe(this) { result: DataResult<PreferenceEntity> ->
            dismissLoading()
            when (result) {
                is DataResult.Error -> {
                    showToastMessage(getString(R.string.verify_error_2))
                }
                is DataResult.Success -> {
                    showToastMessage("设置成功")
                }
            }
        }
    }
    // 登录校验
    private fun attemptLogin() {
        // 1. 读取输入
        val userName = mBinding.etUsername.text.toString()
        // The locals read fresh text from the fields on each tap.
        val userPwd = mBinding.etPassword.text.toString()

        // 2. 同意协议校验
        if (mBinding.cbAgreement.isChecked.not()) {
            hideKeyboard(mBinding.etUsername)
            hideKeyboard(mBinding.etPassword)
            // Without agreement the agreement row shakes through offsets of -60 to 60 px, damped
            // to 0 over 500 ms, and no request is sent.
            val objectAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(mBinding.layoutAgreement, "translationX", 0f, -60f, 60f, -40f, 40f, -20f, 20f, 0f)
            objectAnimator.duration = 500
            objectAnimator.start()
            return
        }

        // 3. 空输入校验
        if (TextUtils.isEmpty(userName.trim())) {
            showToastMessage(resources.getString(R.string.login_no_username))
            return
        }
        if (TextUtils.isEmpty(userPwd.trim())) {
            showToastMessage(getString(R.string.login_no_pwd))
            return
        }

        // 4. 隐藏键盘
        hideKeyboard(mBinding.etUsername)
        hideKeyboard(mBinding.etPassword)

        // 5. 组装登录参数
        val params = HashMap<String, String>()
        // All whitespace is stripped before sending, so " a b " goes out as "ab".
        params["username"] = userName.replace("\\s+".toRegex(), "")
        params["password"] = userPwd.replace("\\s+".toRegex(), "")
        // The device id, emulator flag ("1"/"0") and "brand model" string identify the client;
        // kickout is always sent as "true".
        params["machineCode"] = UiHelper.instance.getDeviceId(this)
        params["kickout"] = "true"
        params["packname"] = "com.chat.yixianglian"
        params["vendorPushRequired"] = "1"
        params["simulator"] = if (UiHelper.instance.isEmulator()) "1" else "0"
        params["clientModel"] =
            "${UiHelper.instance.getBrand()} ${UiHelper.instance.getModel()}"
        params["clientVersion"] = "v1.0.3"

        // 7. 发起登录请求
        showLoading(true, "正在登录...")
        // Success leaves the loading dialog up; it is closed by saveLoginInfo's early return or by
        // the socket login event.
        mViewModel.login(params).observe(this) { result: DataResult<LoginEntity> ->
            when (result) {
                is DataResult.Success -> saveLoginInfo(result.response)
                is DataResult.Error -> handleLoginError(result.exception)
            }
        }
    }
    /**
     * Every login failure ends the spinner and shows the message carried by the LoadException.
     */
    private fun handleLoginError(sb1: LoadException) {
        dismissLoading()
        showToastMessage(sb1.getErrorMessage())
    }
    // 3. 保存登录信息
    private fun saveLoginInfo(face: LoginEntity) {
        // Both token and tokenId must be non-empty; otherwise the spinner is closed with no
        // message and no state changes.
        if (face.token.isNullOrEmpty() || face.tokenId.isNullOrEmpty()) { dismissLoading();return }
        // The nested face payload is copied into an IMBean, and inside run, this refers to that
        // bean.
        IMBean().apply {
            code = face.face.code
            data = face.face.data
            msg = face.face.msg
        }.run {
            SpHelper.getInstance().putString("thisId",face.face.data.mine.id)
            // Delete-then-insert keeps at most the one IMBean written here in the local store.
            IMBeanDataDaoTool().deleteAllData()
            IMBeanDataDaoTool().insertData(this)
            SpHelper.getInstance().putBoolean("isLogin", true)
            SpHelper.getInstance().putString("user_token", face.token)
            SpHelper.getInstance().putString("tokenId", face.tokenId)
            // The raw field text is saved, not the whitespace-stripped values that were sent.
            SpHelper.getInstance().putString("username",mBinding.etUsername.text.toString())
            SpHelper.getInstance().putString("password",mBinding.etPassword.text.toString())
            // Socket URL is toWsUrl of the current base URL followed by "/?userId=<mine
            // id>&token=<token>". The login outcome comes back through onEventMainThread.
            ChatSocketManager.connect("${ChatUtils.toWsUrl(AppConfig.getBaseUrl())}/?userId=${this.data.mine.id}&token=${face.token}")
        }
    }
    /**
     * Pairs with the registration in initPageConfig so a destroyed screen stops receiving socket
     * events.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    /**
     * Subscribes to every event type; only WebSocketLoginListenerEntity is acted on, and other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Any) {
        when (event) {
            is WebSocketLoginListenerEntity -> {
                when (event.success) {
                    true -> {
                        dismissLoading()
                        // Any other LoginActivity instances in the stack are finished before
                        // MainActivity opens, and this one then closes itself.
                        ActivityStack.getInstance()?.finishActivity(LoginActivity::class.java)
                        launchActivity(MainActivity::class.java)
                        finishWithoutCallback()
                    }
                    else -> { dismissLoading();showToastMessage(getString(R.string.login_error)) }
                }
            }
        }
    }
    // 线路检测：有检测配置时按配置处理，否则检测默认线路
    private fun attemptLoginPrepareDetection() {
        // 检测配置非空：短值请求线路配置，长值直接解析
        val userInputLine = SpHelper.getInstance().getString("detection","")
        if (!userInputLine.isNullOrEmpty()) {
           // Values shorter than 15 characters become part of a remote config address; that fetch
           // answers through the getLineData observer in observeViewModel.
           if(userInputLine.length<15){
               showLoading()
                // 组装域名：固定加子域（oss-cn-），使用用户输入拼接
               mViewModel.fetchLineConfig(userInputLine.plus(".oss-cn-hongkong.aliyuncs.com/yixianglian.json"))
            }else{
               val shelvesUrl = StringNormalizer.normalize(userInputLine)
               SpHelper.getInstance().putBoolean("isShowChangeLine",shelvesUrl.contains("|"))
               val parsedLine = "https://"+shelvesUrl.replace("|","")
               val shelvesWsPort = ChatUtils.getWsPort(parsedLine)
               SpHelper.getInstance().putString("shelvesUrl", parsedLine)
               SpHelper.getInstance().putInt("shelvesWsPort", shelvesWsPort)
               AppConfig.setBaseUrl(parsedLine)
               AppConfig.setWsPort(shelvesWsPort)
                showLoading()
                showToastMessage("设置成功")
                SpHelper.getInstance().remove("userInputLine") // 清空加密输入
                requestLineSelection()
           }
            return
        }
        // With no detection value, the single built-in line is tested; only the base URL changes
        // on success, and the websocket port is left as it was.
        lifecycleScope.launch {
            val bestLine = LineSelector.selectBestLine("https://m.chatline.example".split(","))
           bestLine.bestUrl?.let { AppConfig.setBaseUrl(it) }
            // 完成，继续后面的逻辑
            requestLineSelection()
        }
    }
    // 刷新线路按钮颜色
    private fun updateInputIconTint() {
        dismissLoading()
        showToastMessage(getString(R.string.confirm_success))
        val userInputLine = SpHelper.getInstance().getString("userInputLine","") // 读取用户输入的加密地址
        mBinding.ivChangeLine.imageTintList = when {
            userInputLine.isNullOrEmpty() -> ColorStateList.valueOf(ContextCompat.getColor(this, R.color.ic_title_color))
            else -> ColorStateList.valueOf(
                ContextCompat.getColor(
                    this,
                    R.color.ic_color_blue
                )
            )
        }
    }
    // 协议点击
    private fun setupPrivacyLinks() {
        // The string must contain both bracketed titles: indexOf returns -1 when a title is
        // missing, and setSpan rejects a negative start.
        val str = getString(R.string.privacy_2)
        val sp = android.text.SpannableString(str)

        fun start(stub: String) = str.indexOf(stub)
        val pStart = start("《隐私政策》")
        val uStart = start("《用户服务协议》")

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is built at click time, so the page follows whatever line is currently
                // selected.
                this@LoginActivity.startActivityWithConfig(WebActivity::class.java,ParamMap().put("webUrl", AppConfig.getBaseUrl()+"/appzc"))
            }
            // Links stay un-underlined and bold instead of using the default link style.
            override fun updateDrawState(ds: TextPaint) { ds.isUnderlineText = false; ds.typeface = android.graphics.Typeface.create(ds.typeface, android.graphics.Typeface.BOLD) }
        }
        val serviceClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@LoginActivity.startActivityWithConfig(WebActivity::class.java,ParamMap().put("webUrl", AppConfig.getBaseUrl()+"/appxy"))
            }
            override fun updateDrawState(ds: TextPaint) { ds.isUnderlineText = false; ds.typeface = android.graphics.Typeface.create(ds.typeface, android.graphics.Typeface.BOLD) }
        }

        // Each span covers exactly its bracketed title, brackets included, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at the edges out of the span.
        sp.setSpan(privacyClick, pStart, pStart + "《隐私政策》".length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(serviceClick, uStart, uStart + "《用户服务协议》".length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.tvPrivacy.text = sp
        // LinkMovementMethod is required for ClickableSpan clicks to fire, and the transparent
        // highlight hides the tap background.
        mBinding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvPrivacy.highlightColor = Color.TRANSPARENT
    }
}
