/*
 * Runs the registration screen: it checks the form, turns a typed server code or address into the
 * active base URL, sends SMS codes, submits the sign-up and then logs the new account in. A server
 * entry is handled by checkServerAddress, which either fetches a line list for onLineListResult or
 * applies the address at once. Both paths write shelvesUrl, shelvesWsPort and detection to
 * SpHelper, set AppConfig and fetch the app config, whose success re-runs refreshRegisterLayout. A
 * confirmed sign-up stores the token, opens the chat socket and waits for a
 * WebSocketLoginListenerEntity on EventBus, which is registered in initPageConfig and unregistered
 * in onDestroy.
 */
package com.chat.yixianglian.mvvm.activity.register

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.LoginEntity
import com.chat.yixianglian.entity.PhoneCodeEntity
import com.chat.yixianglian.entity.WebSocketLoginListenerEntity
import com.chat.yixianglian.mvvm.activity.login.LoginActivity
import com.chat.yixianglian.mvvm.activity.main.MainActivity
import com.chat.yixianglian.mvvm.activity.web.WebActivity
import com.chat.yixianglian.widget.greendao.IMBean
import com.chat.yixianglian.widget.greendao.IMBeanDataDaoTool
import com.chat.yixianglian.widget.ping.LineSelector

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.kongzue.dialogx.dialogs.MessageDialog
import kotlinx.coroutines.launch

import unnamed.AccountViewModel
import unnamed.ActivityRegisterBinding
import unnamed.ActivityStack
import unnamed.AppConfig
import unnamed.ChatSocketManager
import unnamed.ChatUtils
import unnamed.DrawableIds
import unnamed.DrawableRes
import unnamed.LoadException
import unnamed.ResumeHelper
import unnamed.ParamMap
import unnamed.SpHelper
import unnamed.StringNormalizer
import unnamed.StringResources
import unnamed.UiHelper
import unnamed.ValidationUtils
import com.kongzue.dialogx.dialogs.MessageDialog as ConfirmDialog
import unnamed.ResumeHelper as PageTracker

/**
 * 注册页面
 */
class RegisterActivity : BaseActivity<ActivityRegisterBinding, AccountViewModel>() {

    /**
     * 密码显示方式切换标记，初始为true
     */
    private var passwordVisible = true

    /**
     * 验证码倒计时秒数
     */
    private var countdownSeconds = 60

    /**
     * 验证码倒计时器
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getViewModelClass(): Class<AccountViewModel> = AccountViewModel::class.java

    override fun createBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(layoutInflater)
    }

    /**
     * 页面配置：注册事件总线监听
     *
     * @param yj 页面参数
     */
    override fun initPageConfig(yj: ParamMap) {
        // EventBus throws when a subscriber registers twice, so registration only happens when
        // this instance is not already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 初始化页面视图、事件监听、数据观察
     *
     * @param bundle 路由传参数据，注册页面无需传参，不需要处理
     */
    override fun initPage(bundle: Bundle?) {
        initStatusBar(binding.flContainer)

        // 根据APP配置刷新注册布局
        refreshRegisterLayout()

        // The server, account, password and SMS fields all call checkServerAddress, on click or on
        // gaining focus, so a non-empty server box is processed as soon as the user touches the
        // form. The register button's listener is attached in refreshRegisterLayout, not here.
        binding.ivPasswordToggle.setOnClickListener { view -> togglePasswordVisibility(view) }
        binding.ivBack.setOnClickListener { view -> onBackClick(view) }
        binding.ivAccountCheck.setOnClickListener { view -> onAccountFieldClick(view) }
        binding.ivServerCheck.setOnClickListener { view -> onServerFieldAction(view) }
        binding.etAccount.setOnFocusChangeListener { view, hasFocus -> onServerFieldFocusChanged(view, hasFocus) }
        binding.etPassword.setOnFocusChangeListener { view, hasFocus -> onPasswordFocusChanged(view, hasFocus) }
        binding.etSmsCode.setOnFocusChangeListener { view, hasFocus -> onSmsCodeFocusChanged(view, hasFocus) }
        binding.tvSendCode.setOnClickListener { view -> onSendCodeClick(view) }

        // 设置用户协议与隐私政策可点击跳转
        setupAgreementLinks()

        // 注册数据观察
        observeViewModel()
    }

    /**
     * 密码可见性切换点击
     *
     * @param view 触发点击的视图
     */
    private fun togglePasswordVisibility(view: View) {
        // The flag is flipped before it is read, so true selects the masking transformation and
        // false shows plain text; starting from true, the first tap reveals the password.
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.ivPasswordToggle.setImageResource(DrawableIds.w)
        } else {
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.ivPasswordToggle.setImageResource(DrawableIds.V)
        }
    }

    /**
     * 点击直接触发服务器地址检测
     *
     * @param view 触发点击的视图
     */
    private fun onServerFieldAction(view: View) {
        checkServerAddress()
    }

    /**
     * 注册按钮点击：校验所有输入字段后发起注册请求
     *
     * @param view 触发点击的视图
     */
    private fun onRegisterClick(view: View) {
        // checkServerAddress returns true whenever the server box holds text, so registration
        // waits until that text has been handled; the server box is emptied only by
        // refreshRegisterLayout, which also runs after a successful app-config fetch.
        if (checkServerAddress()) return

        // Trimming with it <= ' ' drops spaces and control characters at both ends only; inner
        // whitespace is removed later, when the request is built.
        val password = binding.etPassword.text.toString().trim { it <= ' ' }
        val account = binding.etAccount.text.toString().trim { it <= ' ' }
        val smsCode = binding.etSmsCode.text.toString().trim { it <= ' ' }

        // 未勾选协议时执行抖动动画
        if (!binding.cbAgree.isChecked) {
            // The view swings to -60, 60, -40, 40, -20 and 20 px and then settles at 0 over 500
            // ms, a shake that decays to point at the unchecked box.
            val animator = ObjectAnimator.ofFloat(
                binding.viewShake, "translationX", 0f, -60f, 60f, -40f, 40f, -20f, 20f, 0f
            )
            animator.duration = 500
            animator.start()
            return
        }
        // Preference may be null; the safe calls then make every app_reg_yard == "on" test false,
        // so the form is checked as plain account mode.
        val preference = AppConfig.getPreference()

        // 账号校验
        if (account.isEmpty()) {
            // The empty-account message depends on the mode: S0 in phone mode, U0 otherwise.
            if (preference?.app_reg_yard == "on") {
                showToastMessage(getString(StringResources.S0))
            } else {
                showToastMessage(getString(StringResources.U0))
            }
            return
        }

        // 开启手机号注册模式时，校验手机号格式
        if (preference?.app_reg_yard == "on" && !ValidationUtils.isValidYard(account)) {
            showToastMessage(getString(StringResources.C1))
            return
        }

        // 开启手机号注册模式时，校验验证码
        if (preference?.app_reg_yard == "on" && smsCode.isEmpty()) {
            showToastMessage(getString(StringResources.T0))
            return
        }

        // 密码校验
        if (password.isEmpty()) {
            showToastMessage(getString(StringResources.W0))
            return
        }

        // 所有校验通过，发起注册请求
        showLoading(true, "正在注册...")

        // The same account value fills both username and mobile, with all whitespace stripped, so
        // "ab c" is sent as "abc".
        val param: MutableMap<String, String?> = HashMap()
        param["username"] = account.replace("\\s+".toRegex(), "")
        param["loginPassword"] = password.replace("\\s+".toRegex(), "")
        param["mobile"] = account.replace("\\s+".toRegex(), "")
        param["machineCode"] = UiHelper.instance.getDeviceId(this)
        param["packname"] = "com.chat.yixianglian"
        param["vendorPushRequired"] = "1"
        // Brand and model are joined with one space.
        param["clientModel"] = UiHelper.instance.getBrand() + " " + UiHelper.instance.getModel()
        param["clientVersion"] = "v1.0.3"

        // 如果开启了手机号注册模式，添加验证码参数
        if (preference?.app_reg_yard == "on") {
            // smsCode is only sent in phone mode, the same mode that required it to be non-empty
            // above.
            param["smsCode"] = smsCode.replace("\\s+".toRegex(), "")
        }

        // The sign-up request goes through viewModel.login, and its result reaches onLoginResult
        // through an observer bound to this activity's lifecycle.
        viewModel.login(param).observe(this, this::onLoginResult)
    }

    /**
     * 返回按钮点击：关闭当前页面
     *
     * @param view 触发点击的视图
     */
    private fun onBackClick(view: View) {
        finishWithoutCallback()
    }

    /**
     * 点击触发服务器地址检测
     *
     * @param view 触发点击的视图
     */
    private fun onAccountFieldClick(view: View) {
        checkServerAddress()
    }

    /**
     * 注册成功弹窗确认回调：保存登录信息并连接WebSocket
     *
     * @param entity 注册接口返回数据
     * @return 是否拦截事件
     */
    private fun onLoginDialogConfirm(entity: LoginEntity): Boolean {
        // 保存登录信息到本地
        val sh_user = SpHelper.getInstance()
        // The account and password are saved as the field text stands, without the trimming and
        // whitespace removal applied to the request.
        sh_user.putBoolean("isLogin", true)
        sh_user.putString("user_token", entity.token)
        sh_user.putString("tokenId", entity.tokenId)
        sh_user.putString("username", binding.etAccount.text.toString())
        sh_user.putString("password", binding.etPassword.text.toString())

        // 构建IM数据并存储到数据库
        val bean = IMBean()
        bean.code = entity.face.code
        bean.data = entity.face.data
        bean.msg = entity.face.msg
        sh_user.putString("thisId", entity.face.data.mine.id)
        // Stored IM rows are deleted before the insert, so the new bean replaces whatever an
        // earlier login left.
        IMBeanDataDaoTool().deleteAllData()
        IMBeanDataDaoTool().insertData(bean)

        // 连接WebSocket
        val webSocketUrl = (ChatUtils.toWebSocketUrl(AppConfig.baseUrl()) + "/?userId=" + bean.data.mine.id
                + "&token=" + entity.token)
        // The socket URL is the converted base URL plus "/?userId=" with mine.id and "&token="
        // with the token; onEventMainThread handles the WebSocketLoginListenerEntity events that
        // move the user on.
        ChatSocketManager.connect(webSocketUrl)
        return false
    }

    /**
     * 注册弹窗取消回调：关闭当前页面
     *
     * @return 是否拦截事件
     */
    private fun onLoginDialogCancel(): Boolean {
        finishWithoutCallback()
        return false
    }

    /**
     * 验证码输入框获得焦点：触发服务器地址检测
     *
     * @param view 焦点变化的视图
     */
    private fun onSmsCodeFocusChanged(view: View, hasFocus: Boolean) {
        // Only gaining focus triggers the server check; losing focus does nothing. The password
        // and account handlers below follow the same rule.
        if (hasFocus) {
            checkServerAddress()
        }
    }

    /**
     * 密码输入框获得焦点：触发服务器地址检测
     *
     * @param view 焦点变化的视图
     */
    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            checkServerAddress()
        }
    }

    /**
     * 账号输入框获得焦点：触发服务器地址检测
     *
     * @param view 焦点变化的视图
     */
    private fun onServerFieldFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            checkServerAddress()
        }
    }

    /**
     * 服务器地址检测：拼接域名校验可用性，或更新本地服务器配置
     *
     * @return 本次操作是否已处理了地址输入
     */
    private fun checkServerAddress(): Boolean {
        // All whitespace is removed first, so " abc 12 " is checked as "abc12".
        val inputText = binding.etServer.text.toString().replace("\\s+".toRegex(), "")
        if (inputText.isNotEmpty()) {
            // Input under 15 characters, such as "abc12", is treated as a short code. It is
            // inserted into a fixed host and path and sent through verifyCode. Longer input is
            // treated as an address and applied directly.
            if (inputText.length < 15) {
                // 输入短于15字符时拼接阿里云OSS地址后发起检测
                showLoading()
                viewModel.verifyCode("$inputText.oss-cn-hongkong.aliyuncs.com/yixianglian.json")
            } else {
                // 输入较长视为直接服务器地址，解析多线路配置
                val defaultLines = StringNormalizer.normalize(inputText)
                SpHelper.getInstance().putBoolean("isShowChangeLine", defaultLines.endsWith("|"))

                val link = "https://" + defaultLines.replace("|", "")
                val wsPortOffset = ChatUtils.parsePortOffset(link)
                // Only a link that passes isValidHttpUrl is saved to SpHelper and AppConfig;
                // otherwise only the status icon changes and nothing is stored.
                if (ChatUtils.isValidHttpUrl(link)) {
                    val sh_user = SpHelper.getInstance()
                    sh_user.putString("shelvesUrl", link)
                    sh_user.putInt("shelvesWsPort", wsPortOffset)
                    AppConfig.setShelvesUrl(link)
                    AppConfig.setWsPort(wsPortOffset)
                    showLoading()
                    binding.ivStatus.setImageResource(DrawableRes.K) // 设置为可用状态
                    // 用户输入的是正常的线路，启用服务器，存储用户域名
                    sh_user.putString("detection", inputText)
                    // The loading shown above is dismissed in onAppConfigResult on either outcome.
                    requestAppConfig()
                } else {
                    binding.ivStatus.setImageResource(DrawableRes.L) // 设置为不可用状态
                }
            }
        }
        // Returns true for any non-empty input, valid or not, which is what makes the click
        // handlers stop early.
        return inputText.isNotEmpty()
    }

    /**
     * 验证码发送按钮点击：请求发送短信验证码
     *
     * @param view 触发点击的视图
     */
    private fun onSendCodeClick(view: View) {
        if (checkServerAddress()) return
        val account = binding.etAccount.text.toString().trim { it <= ' ' }
        // S0 is shown here whatever the registration mode, unlike the mode-dependent message in
        // onRegisterClick.
        if (account.isEmpty()) {
            showToastMessage(getString(StringResources.S0))
            return
        }
        showLoading()
        // The send-code call goes through viewModel.register; this activity shows code results in
        // onPhoneCodeResult, which observeViewModel binds to getLoginState.
        viewModel.register(mapOf("phone" to account))
    }

    /**
     * 设置用户协议和隐私政策的可点击样式和跳转逻辑
     */
    private fun setupAgreementLinks() {
        val text = getString(StringResources.X0)
        val spannable = SpannableString(text)

        // Each span covers the whole bracketed title: 6 characters for 《隐私政策》 and 8 for 《用户服务协议》,
        // brackets included.
        val privacyStart = text.indexOf("《隐私政策》")
        val serviceStart = text.indexOf("《用户服务协议》")

        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The base URL is read at click time, so a server chosen after the page opened is
                // used; the privacy link appends /appzc and the service agreement /appxy.
                val baseUrl = AppConfig.baseUrl()
                startActivityWithConfig(
                    WebActivity::class.java,
                    ParamMap().put("webUrl", baseUrl + "/appzc")
                )
            }

            // Both links drop the default underline and draw bold.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
            }
        }

        val serviceSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val baseUrl = AppConfig.baseUrl()
                startActivityWithConfig(
                    WebActivity::class.java,
                    ParamMap().put("webUrl", baseUrl + "/appxy")
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
            }
        }

        spannable.setSpan(privacySpan, privacyStart, privacyStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(serviceSpan, serviceStart, serviceStart + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvPrivacy.text = spannable
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy.highlightColor = 0x00000000 // 透明色，消除点击背景高亮
    }

    /**
     * 刷新注册页面布局：根据APP配置动态显示/隐藏各输入模块
     */
    private fun refreshRegisterLayout() {
        // 清空服务器输入框
        binding.etServer.setText("")
        // This is also called after every successful app-config fetch, so the form follows the
        // newest preference and the server box is cleared each time.
        val preference = AppConfig.getPreference()
        val useInviteCode = preference?.app_reg_yard == "on"
        val defaultUrl = "https://m.app.example"
        // Phone mode shows the server, SMS and phone rows when app_reg_yard is "on", or when the
        // current base URL occurs inside the built-in default string, which holds while the app
        // still points at that default.
        if (useInviteCode || defaultUrl.contains(AppConfig.baseUrl())) {
            binding.rowServer.visibility = View.VISIBLE
            binding.rowSms.visibility = View.VISIBLE
            binding.rowPhone.visibility = View.VISIBLE
            binding.etAccount.setHint(StringResources.D1)
            binding.tvAccountLabel.text = getString(StringResources.E1)
            binding.tvServerLabel.text = getString(StringResources.E1)
            binding.etAccount.setInputType(InputType.TYPE_CLASS_PHONE)
        } else {
            binding.rowServer.visibility = View.GONE
            binding.rowSms.visibility = View.GONE
            binding.rowPhone.visibility = View.GONE
            binding.etAccount.setHint(StringResources.d)
            binding.tvAccountLabel.text = getString(StringResources.e)
            binding.tvServerLabel.text = getString(StringResources.e)
            binding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT)
        }
        // The listener is reassigned on each refresh, which replaces the previous one and leaves a
        // single handler.
        binding.btnRegister.setOnClickListener { view -> onRegisterClick(view) }

        // 处理APP_BANNER显示
        val banner = AppConfig.getPreference()!!.app_banner
        // The banners are hidden only when app_banner holds a value other than "on" and the base
        // URL is not the built-in default; a null, empty or "on" value keeps them visible.
        if (!banner.isNullOrEmpty() && banner != "on" && !defaultUrl.contains(AppConfig.baseUrl())) {
            binding.bannerTop.visibility = View.GONE
            binding.bannerBottom.visibility = View.GONE
        } else {
            binding.bannerTop.visibility = View.VISIBLE
            binding.bannerBottom.visibility = View.VISIBLE
        }
    }

    /**
     * 请求APP配置信息，获取注册开关和线路信息
     */
    private fun requestAppConfig() {
        // Each call attaches an observer that sends the result to onAppConfigResult, which clears
        // loading and, on success, refreshes the layout.
        viewModel.getAppConfig().observe(this, this::onAppConfigResult)
    }

    /**
     * 注册接口请求结果回调：成功处理注册结果，失败显示错误提示
     *
     * @param result DataResult数据包裹对象，Success包含注册返回数据，Error包含异常
     */
    private fun onLoginResult(result: DataResult<*>) {
        dismissLoading()
        when (result) {
            is DataResult.Success -> handleLoginSuccess(result.response as LoginEntity)
            is DataResult.Error -> showRegisterFailed(result.exception)
        }
    }

    /**
     * 处理注册成功后的业务逻辑
     *
     * 返回token和tokenId时弹窗提示登录，由用户点击确定跳转。
     *
     * @param loginEntity 注册接口返回数据，包含token、tokenId、用户信息等
     */
    private fun handleLoginSuccess(loginEntity: LoginEntity) {
        // token与tokenId均不为空时才进行下一步
        val isKick = (!loginEntity.token.isNullOrEmpty()
                && !loginEntity.tokenId.isNullOrEmpty())
        // Both token and tokenId must be non-empty to offer login. Otherwise a message appears
        // only when success is false; a successful reply without tokens shows nothing.
        if (isKick) {
            // 标记首次注册
            SpHelper.getInstance().putBoolean("isFirstRegister", true)
            // Loading was already dismissed in onLoginResult. Confirm stores the session and
            // connects the socket, while cancel closes the page.
            ConfirmDialog.show(
                getString(StringResources.D2),
                getString(StringResources.L1),
                getString(StringResources.A2),
                "立即登录"
            ).setOkButton { _, _ ->
                onLoginDialogConfirm(loginEntity)
            }.setCancelButton { _, _ ->
                onLoginDialogCancel()
            }
        } else {
            dismissLoading()
            if (!loginEntity.success) {
                showToastMessage(loginEntity.message)
            }
        }
    }

    /**
     * 注册失败提示："注册失败了"
     *
     * @param e 注册异常信息
     */
    private fun showRegisterFailed(e: LoadException) {
        // The exception is not inspected; every failure shows the same fixed text.
        showToastMessageWithCode("注册失败了", 1)
    }

    /**
     * 注册线路配置结果与验证码结果的观察
     */
    private fun observeViewModel() {
        // 1.观察线路配置结果
        viewModel.getRegisterState().observe(this, this::onLineListResult)
        // 2.观察验证码发送结果
        viewModel.getLoginState().observe(this, this::onPhoneCodeResult)
    }

    /**
     * 线路列表结果处理：解析多线路配置并测速选择最优线路
     *
     * @param result DataResult数据包裹对象
     */
    private fun onLineListResult(result: DataResult<*>) {
        // The handler observes getRegisterState and casts a Success response to String before
        // parsing it as a line list.
        when (result) {
            is DataResult.Error -> {
                showToastMessage(getString(StringResources.M1))
                dismissLoading()
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(DrawableRes.L) // 切换为不可用
            }

            is DataResult.Success -> {
                val url = binding.etServer.text.toString()
                val detection = url.replace("\\s+".toRegex(), "") // 移除空格
                val linesArray = StringNormalizer.normalize(
                    ChatUtils.extractBracketContent((result.response as String))
                )
                // The bracketed content is normalised and split on "|", with blank pieces dropped.
                // For example, "a|b|" gives lines [a, b], and because of the trailing pipe
                // isShowChangeLine is true.
                val lines = linesArray.split("|").filter { it.isNotBlank() }
                SpHelper.getInstance().putBoolean("isShowChangeLine", linesArray.endsWith("|"))
                if (lines.size == 1) {
                    // 处理单线路
                    dismissLoading()
                    binding.ivStatus.visibility = View.VISIBLE
                    val baseUrlWithHttps = "https://" + linesArray.replace("|", "")
                    val bestWsPortOffset = ChatUtils.parsePortOffset(baseUrlWithHttps)
                    if (ChatUtils.isValidHttpUrl(baseUrlWithHttps)) {
                        val sh_user = SpHelper.getInstance()
                        sh_user.putString("shelvesUrl", baseUrlWithHttps)
                        sh_user.putInt("shelvesWsPort", bestWsPortOffset)
                        // The new server is applied to AppConfig, and the app config fetched, only
                        // when saving detection returns true; here detection is the server-box
                        // text with its whitespace removed.
                        if (sh_user.putString("detection", detection)) {
                            AppConfig.setShelvesUrl(baseUrlWithHttps)
                            AppConfig.setWsPort(bestWsPortOffset)
                            showLoading()
                            requestAppConfig()
                            binding.ivStatus.setImageResource(DrawableRes.K) // 设置为可用状态
                        } else {
                            binding.ivStatus.setImageResource(DrawableRes.L) // 设置为不可用状态
                        }
                    } else {
                        binding.ivStatus.setImageResource(DrawableRes.L) // 设置为不可用状态
                    }
                } else {
                    // 处理多线路逻辑
                    val isDigit = lines.firstOrNull()?.let { TextUtils.isDigitsOnly(it) } == true
                    // Line selection runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed before it finishes.
                    lifecycleScope.launch {
                        dismissLoading()
                        binding.ivStatus.visibility = View.VISIBLE
                        // If the first line is digits only, it is passed as a Long with the flag
                        // set, and every digit-only line is left out of the candidates. For
                        // example, "500|h1|h2" gives candidates [h1, h2], the value 500 and the
                        // flag true.
                        val bestLine = LineSelector.selectBestLine(
                            lines.filterNot { TextUtils.isDigitsOnly(it) },
                            if (isDigit) lines.firstOrNull()?.toLong() ?: 0L else 0L,
                            isDigit
                        )
                        val bestUrl = bestLine.bestUrl
                        if (bestUrl != null && ChatUtils.isValidHttpUrl(bestUrl)) {
                            val bestWsPortOffset = ChatUtils.parsePortOffset(bestUrl)
                            val sh_user = SpHelper.getInstance()
                            sh_user.putString("shelvesUrl", bestUrl)
                            sh_user.putInt("shelvesWsPort", bestWsPortOffset)
                            // If saving detection returns false, nothing is applied and the status
                            // icon keeps its last state.
                            if (sh_user.putString("detection", detection)) {
                                AppConfig.setShelvesUrl(bestUrl)
                                AppConfig.setWsPort(bestWsPortOffset)
                                showLoading()
                                requestAppConfig()
                                binding.ivStatus.setImageResource(DrawableRes.K) // 设置为可用状态
                            }
                        } else {
                            binding.ivStatus.setImageResource(DrawableRes.L) // 设置为不可用状态
                        }
                    }
                }
            }
        }
    }
    /**
     * 验证码接口结果处理：成功显示提示并启动60秒倒计时，失败显示错误信息
     *
     * @param result DataResult数据包裹对象，Success包含短信返回信息
     */
    private fun onPhoneCodeResult(result: DataResult<*>) {
        // A Success always shows the server's message, and the countdown starts only when success
        // is true.
        dismissLoading()
        when (result) {
            is DataResult.Error -> showToastMessage(getString(StringResources.B1))
            is DataResult.Success -> {
                val msg = result.response as PhoneCodeEntity
                showToastMessage(msg.message)
                if (msg.success) {
                    // 启动60秒倒计时
                    countDownTimer = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            countdownSeconds -= 1
                            binding.tvCountdown.visibility = View.VISIBLE
                            binding.tvSendCode.visibility = View.GONE
                            binding.tvCountdown.text = countdownSeconds.toString()
                        }

                        override fun onFinish() {
                            // The counter is reset so the next countdown starts from 60 again.
                            countdownSeconds = 60
                            binding.tvCountdown.visibility = View.GONE
                            binding.tvSendCode.visibility = View.VISIBLE
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * APP配置刷新结果处理：成功刷新注册页面布局，失败显示错误提示
     *
     * @param result DataResult数据包裹对象
     */
    private fun onAppConfigResult(result: DataResult<*>) {
        dismissLoading()
        when (result) {
            is DataResult.Error -> showToastMessage(getString(StringResources.M1))
            is DataResult.Success -> {
                // A successful refresh also clears the server box, so the next register or
                // send-code tap passes the checkServerAddress guard.
                refreshRegisterLayout()
            }
        }
    }

    /**
     * Activity销毁时取消EventBus注册，防止内存泄漏
     */
    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so pending ticks cannot touch the binding after the page is gone.
        countDownTimer?.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus主线程事件接收：处理WebSocket登录成功后跳转主界面，失败显示提示
     *
     * @param event 事件对象，仅处理WebSocketLoginListenerEntity类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Any) {
        // The subscriber takes Any, so it receives every posted event type and acts only on
        // WebSocketLoginListenerEntity.
        if (event is WebSocketLoginListenerEntity) {
            if (event.success) {
                dismissLoading()

                // On success, the top entry of ActivityStack is asked to finish everything except
                // LoginActivity; MainActivity is then opened and this page closes.
                ActivityStack.top()?.finishExcept(LoginActivity::class.java)

                startTargetActivity(MainActivity::class.java)
                finishWithoutCallback()
            } else {
                dismissLoading()
                showToastMessage(getString(StringResources.V0))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // ResumeHelper is imported under the alias PageTracker and receives this activity on every
        // resume.
        PageTracker.onResume(this)
    }
}
