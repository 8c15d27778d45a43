/*
 * Runs the main screen: it hosts four bottom tabs and drives start-up. On entry it may hand off to
 * a lock screen under teen mode. Otherwise it sets up or restores the tab fragments, starts the
 * socket service, uploads stored crash logs and follows vendor push tokens. Server selection runs
 * as a chain: fetchLineConfig or reloadPreference settle a server URL and port in AppConfig and
 * SharedPreferences, fetchPreference then loads the switch config, and fetchUserState opens the
 * WebSocket with the user's id and token. pendingCount is shared by the apply callbacks and
 * EventBus events and feeds the contacts badge, while the message badge is recomputed from the
 * local chat database.
 */
package com.chat.yixianglian.mvvm.activity.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.chat.WebSocketService
import com.chat.yixianglian.crash.AppDatabase
import com.chat.yixianglian.entity.CallInfoSuccessEntity
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.ExtraEntity
import com.chat.yixianglian.entity.GetCallEntity
import com.chat.yixianglian.entity.GroupApplyEntity
import com.chat.yixianglian.entity.ImEntity
import com.chat.yixianglian.entity.NewReceiveBean
import com.chat.yixianglian.entity.PreferenceEntity
import com.chat.yixianglian.entity.ReLoadLineEntity
import com.chat.yixianglian.entity.SearchFriendBean
import com.chat.yixianglian.entity.TargetInfoBean
import com.chat.yixianglian.entity.TextMessageBean
import com.chat.yixianglian.entity.UserInfoUpdateNoticeEntity
import com.chat.yixianglian.mvvm.activity.call.WeChatCallActivity
import com.chat.yixianglian.mvvm.activity.creategroup.CreateGroupActivity
import com.chat.yixianglian.mvvm.activity.teen.LockActivity
import com.chat.yixianglian.mvvm.fragment.contacts.ContactsFragment
import com.chat.yixianglian.widget.greendao.IMChatDataDaoTool
import com.chat.yixianglian.widget.ping.LineSelector
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityMainBinding
import unnamed.ActivityStack
import unnamed.ApiService
import unnamed.AppConfig
import unnamed.AppInitializer
import unnamed.CallParams
import unnamed.CallSupport
import unnamed.ChatListFragment
import unnamed.ChatSocketManager
import unnamed.ColorIds
import unnamed.DeviceInfo
import unnamed.DrawableRes
import unnamed.FileLoader
import unnamed.HomeFragment
import unnamed.HomeViewModel
import unnamed.LoadException
import unnamed.MainMineFragment
import unnamed.ServiceLocator
import unnamed.ParamMap
import unnamed.PermissionCallback
import unnamed.PermissionRequest
import unnamed.ResourceIds4
import unnamed.SpHelper
import unnamed.StringNormalizer
import unnamed.StringResources
import unnamed.TeenModeManager
import com.hjq.toast.Toaster
import unnamed.TokenManager
import unnamed.TokenState
import unnamed.UiHelper
import unnamed.extractBracketContent
import unnamed.fadeIn
import unnamed.fadeOut
import unnamed.parsePortOffset
import unnamed.saveBaseUrl
import unnamed.toWebSocketUrl
import com.kongzue.dialogx.dialogs.MessageDialog as ConfirmDialog

/** 主页：承载底部四个 Tab，并负责线路检测、配置拉取、推送上报与红点显示 */
class MainActivity : BaseActivity<ActivityMainBinding, HomeViewModel>() {

    /** Fragment 实例缓存，首次切换到对应 Tab 或从状态恢复时赋值 */
    private lateinit var homeFragment: HomeFragment
    /**
     * Each of the four lateinit fields is checked with isInitialized before use, so selectTab
     * creates a tab's fragment only while its field is still unset and reuses it on later
     * switches.
     */
    private lateinit var messageFragment: ChatListFragment
    private lateinit var contactsFragment: ContactsFragment
    private lateinit var meFragment: MainMineFragment

    /** 通讯录红点数量（待处理好友与群申请总数），初始值 0 */
    private var pendingCount = 0
    /** 上次返回键按时间戳（ms），初始值 0，用于"再按一次退出"判断 */
    private var lastBackPressTime = 0L

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun initPageConfig(params: ParamMap?) {
        // The isRegistered check keeps a repeated call from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initPage(savedInstanceState: Bundle?) {
        initStatusBar(binding.statusBarLayout, true)
        // When teen mode is on and the limit is reached or the time is outside the curfew,
        // LockActivity opens and this page finishes before any layout setup, so no fragment,
        // service or request is started.
        if (TeenModeManager.isEnabled()) {
            if (TeenModeManager.isLimitReached() || TeenModeManager.isOutsideCurfew()) {
                startTargetActivity(LockActivity::class.java)
                finishWithoutCallback()
                return
            }
            // Otherwise monitoring starts with openLockScreen as its callback, so the lock screen
            // can still replace this page later while it is open.
            TeenModeManager.startMonitoring { openLockScreen() }
        }
        setupAfterLayout(savedInstanceState)
    }

    /** 打开锁屏页并关闭主页 */
    private fun openLockScreen() {
        // Same hand-off as the start-up check in initPage, but run from the teen-mode monitor
        // callback.
        startTargetActivity(LockActivity::class.java)
        finishWithoutCallback()
    }

    fun setupAfterLayout(savedInstanceState: Bundle?) {
        // User info is requested here and again after each successful preference load, so the
        // connect step in setupAfterFetchMineMessages can run more than once; its isConnected
        // check keeps a second socket from being opened.
        fetchUserState()
        // On recreation the fragment manager has already re-added the fragments, so only the
        // fields are filled back from the keys written in onSaveInstanceState; no tab is selected
        // in this branch.
        if (savedInstanceState != null) {
            val fm = supportFragmentManager
            if (fm.getFragment(savedInstanceState, "homeFragment") != null) homeFragment = fm.getFragment(savedInstanceState, "homeFragment") as HomeFragment
            if (fm.getFragment(savedInstanceState, "messageFragment") != null) messageFragment = fm.getFragment(savedInstanceState, "messageFragment") as ChatListFragment
            if (fm.getFragment(savedInstanceState, "contactsFragment") != null) contactsFragment = fm.getFragment(savedInstanceState, "contactsFragment") as ContactsFragment
            if (fm.getFragment(savedInstanceState, "meFragment") != null) meFragment = fm.getFragment(savedInstanceState, "meFragment") as MainMineFragment
        } else {
            // On a fresh start tab 0 is shown first; applyPreference later moves to tab 0 or 1
            // once the app_qun flag is known.
            selectTab(0)
        }
        bindTabClicks()
        refreshDotCount()
        requestNotificationPermission()
        // From Android 8.0 the service is started as a foreground service, which requires
        // WebSocketService to call startForeground shortly after it starts; earlier versions use a
        // plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ContextCompat.startForegroundService(this, Intent(this, WebSocketService::class.java)) else startService(Intent(this, WebSocketService::class.java))
        loadCrashLogs()
        // The collector runs in lifecycleScope, so it stops when the activity is destroyed; each
        // TokenState from TokenManager goes to VendorPushTokenUploader.
        lifecycleScope.launch {
            TokenManager.tokenStateFlow.collect(VendorPushTokenUploader(this@MainActivity))
        }
        // Both requests start together: checkQunConfig arranges the tabs from cached or freshly
        // fetched config, while fetchLineConfig settles a server line and then loads the
        // preference again through fetchPreference.
        checkQunConfig()
        fetchLineConfig()
    }

    /** app_qun 为 null 时请求后台开关再 applyPreference()，否则直接 applyPreference() */
    private fun checkQunConfig() {
        // A null app_qun means the switch config is not yet in AppConfig; the tab layout then
        // waits for the reply and the loading layout stays visible until applyPreference hides it.
        if (AppConfig.getConfig().app_qun == null) {
            viewModel.requestPreference().observe(this) { handleQunConfigResult(it) }
        } else {
            applyPreference(AppConfig.getConfig())
        }
    }

    /** Success → applyPreference()；Error → toast 并显示重新加载按钮 */
    private fun handleQunConfigResult(res: DataResult<*>) {
        when (res) {
            is DataResult.Success<*> -> {
                applyPreference(res.response as PreferenceEntity)
            }
            is DataResult.Error -> {
                // On error the loading layout stays up and the reload button fades in; its click
                // runs reloadPreference, which retries through the saved line or detection
                // settings.
                showToastMessage(getString(StringResources.configLoadFailed))
                binding.reloadButton.fadeIn()
            }
        }
    }

    /** 按 app_qun 开关隐藏加载层并切换首页 / 通讯录 Tab 的显示 */
    fun applyPreference(data: PreferenceEntity?) {
        // The argument must not be null, or the !! throws here. Exactly "on" gives the home
        // layout: home shown, contacts hidden, tab 0 selected. Any other value, including null,
        // hides home, shows contacts and selects the message tab, index 1.
        SpHelper.get().putBoolean("isQun", data!!.app_qun == "on")
        binding.loadingLayout.fadeOut()
        if (data.app_qun == "on") {
            selectTab(0)
            binding.tabHome.visibility = View.VISIBLE
            binding.tabContacts.visibility = View.GONE
        } else {
            selectTab(1)
            binding.tabHome.visibility = View.GONE
            binding.tabContacts.visibility = View.VISIBLE
        }
    }

    /** 请求后台开关配置 */
    private fun fetchPreference() {
        // Every route that settles a server line ends here, so the preference is loaded from
        // whatever server URL AppConfig holds at the moment of the call.
        viewModel.requestPreference().observe(this) { handlePreferenceResult(it) }
    }

    /** Success → 保存配置；Error → toast；两者之后都执行 fetchUserState() */
    private fun handlePreferenceResult(res: DataResult<*>) {
        // The loading indicator is dismissed first, whichever way the request ended.
        dismissLoading()
        when (res) {
            is DataResult.Success<*> -> {
                onPreferenceSuccess(res.response as PreferenceEntity)
            }
            is DataResult.Error -> {
                onPreferenceError(res.exception)
            }
        }
    }

    /** 更新全局配置并执行 fetchUserState() */
    fun onPreferenceSuccess(data: PreferenceEntity?) {
        // After setConfig app_qun is known, so a later checkQunConfig uses it directly. A visible
        // reload button means the first load failed and the tabs were never arranged, so only then
        // is applyPreference run; otherwise the current tab stays and only the stored config and
        // isQun change.
        AppConfig.setConfig(data!!)
        SpHelper.get().putBoolean("isQun", data.app_qun == "on")
        if (binding.reloadButton.visibility == View.VISIBLE) {
            binding.reloadButton.fadeOut()
            applyPreference(data)
        }
        fetchUserState()
    }

    /** 显示线路失败提示，再触发 fetchUserState() */
    fun onPreferenceError(error: LoadException?) {
        // The user request still follows, so the socket can connect using whichever server URL is
        // current.
        showToastMessage(getString(StringResources.lineLoadFailed))
        fetchUserState()
    }

    /** 用户信息拉取失败时，以当前用户 id 建立 WebSocket 连接 */
    fun openWebHome(error: LoadException?) {
        // The address is the WebSocket form of the server URL followed by "/?userId=" and
        // "&token="; for user id 42 it ends in "/?userId=42&token=" plus the stored user_token.
        // The id comes from local state, because the user reply failed.
        if (!ChatSocketManager.isConnected()) ChatSocketManager.connectStatic(toWebSocketUrl(AppConfig.getServerUrl()) + "/?userId=" + UiHelper.instance.getCurrentUserId() + "&token=" + SpHelper.get().getString("user_token"))
    }

    /** 请求当前用户信息 */
    private fun fetchUserState() {
        viewModel.requestUserInfo().observe(this) { handleImResult(it) }
    }

    /** Success → 首次注册提示并建立 WebSocket；Error → 以本地用户 id 建立 WebSocket */
    private fun handleImResult(res: DataResult<*>) {
        when (res) {
            is DataResult.Success<*> -> setupAfterFetchMineMessages(res.response as ImEntity)
            is DataResult.Error -> openWebHome(res.exception)
        }
    }

    /** 首次注册且未设置昵称时弹窗提示，并在未连接时建立 WebSocket 连接 */
    private fun setupAfterFetchMineMessages(data: ImEntity) {
        // A reply that the login-expired handling replaced ({"code":-5525}) has no data; its dialog leads to login.
        if (data.data == null) return
        // isFirstRegister is cleared before the dialog shows, so the prompt appears at most once
        // even if it is ignored. The OK button opens CreateGroupActivity with type "user", and
        // returning false from the listener lets the dialog close.
        if ((SpHelper.get().getBoolean("isFirstRegister", false)) && !data.data.mine.isHasNickname) {
            SpHelper.get().putBoolean("isFirstRegister", false)
            ConfirmDialog.show(getString(StringResources.dialogTitle), "您暂未设置昵称和上传头像，请立即设置", getString(StringResources.confirm))
                .setOkButton { _, v -> createGroup(v); false }
        }
        // Unlike openWebHome, this connect uses the id from the server reply rather than the
        // locally stored current user id.
        if (!ChatSocketManager.isConnected()) ChatSocketManager.connectStatic(toWebSocketUrl(AppConfig.getServerUrl()) + "/?userId=" + data.data.mine.id + "&token=" + SpHelper.get().getString("user_token"))
    }

    /** 切换 Tab：首次创建对应 Fragment 后通过 FragmentTransaction 管理显隐 */
    private fun selectTab(index: Int) {
        // The selected flag is set on all four tabs each call; an index outside 0..3 marks none,
        // hides every added fragment and shows none.
        binding.tabHome.isSelected = index == 0
        binding.tabMessage.isSelected = index == 1
        binding.tabContacts.isSelected = index == 2
        binding.tabMe.isSelected = index == 3
        // All added fragments are hidden and only the chosen one is shown in the same transaction,
        // so one tab's fragment is visible after commit. Hidden fragments stay added and keep
        // their state across switches.
        val ft = supportFragmentManager.beginTransaction()
        hideFragments(ft)
        updateTabStyles(index)
        when (index) {
            // A fragment is added to the container only the first time its tab is chosen; choosing
            // 1, then 0, then 1 adds the message fragment once and on the third call only shows
            // it.
            0 -> { if (!::homeFragment.isInitialized) { homeFragment = HomeFragment.newInstance(); ft.add(ResourceIds4.fragmentContainer, homeFragment) } ; ft.show(homeFragment) }
            1 -> { if (!::messageFragment.isInitialized) { messageFragment = ChatListFragment.Companion().newInstance(); ft.add(ResourceIds4.fragmentContainer, messageFragment) } ; ft.show(messageFragment) }
            2 -> { if (!::contactsFragment.isInitialized) { contactsFragment = ContactsFragment.COMPANION.newInstance(); ft.add(ResourceIds4.fragmentContainer, contactsFragment) } ; ft.show(contactsFragment) }
            3 -> { if (!::meFragment.isInitialized) { meFragment = MainMineFragment.Companion().newInstance(); ft.add(ResourceIds4.fragmentContainer, meFragment) } ; ft.show(meFragment) }
        }
        // commit queues the transaction rather than applying it at once, and it throws if the
        // activity's state has already been saved.
        ft.commit()
    }

    /**
     * Only fragments whose fields are set are hidden; an unset field means selectTab never created
     * that fragment in this instance.
     */
    private fun hideFragments(ft: FragmentTransaction) {
        if (::homeFragment.isInitialized) ft.hide(homeFragment)
        if (::messageFragment.isInitialized) ft.hide(messageFragment)
        if (::contactsFragment.isInitialized) ft.hide(contactsFragment)
        if (::meFragment.isInitialized) ft.hide(meFragment)
    }

    /** 首次进入时若通知未开启，弹窗引导开启通知 */
    fun requestNotificationPermission() {
        // noticePermissionReject is set before the check, whatever the outcome, so the prompt is
        // only attempted on the first run; afterwards this method does nothing, even if
        // notifications are still off.
        if (!SpHelper.get().getBoolean("noticePermissionReject", false)) {
            SpHelper.get().putBoolean("noticePermissionReject", true)
            val checker = NotificationManagerCompat.from(this)
            if (!checker.areNotificationsEnabled()) {
                ConfirmDialog.show(getString(StringResources.dialogTitle), getString(StringResources.notificationPermissionTip), getString(StringResources.confirm), getString(StringResources.cancel))
                    .setOkButton { _, v -> openNotificationSettings(v); false }
            }
        }
    }

    /** Android 13+ 申请通知权限，被拒时跳转通知设置；低版本直接跳转通知设置 */
    private fun openNotificationSettings(v: View?) {
        // From Android 13 POST_NOTIFICATIONS is a runtime permission, so it is requested first
        // with an explanation dialog shown meanwhile. The dialog is dismissed on either outcome,
        // and only a denial leads to the system notification settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val loadingDialog = PermissionRequest.create(StringResources.notificationPermissionTitle, StringResources.notificationPermissionTip).show()
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), object : PermissionCallback {
                override fun onGranted(permissions: Array<String>) { loadingDialog.dismiss() }
                // The intent carries the package both as the legacy app_package and app_uid extras
                // and as Settings.EXTRA_APP_PACKAGE, so this app's notification settings open on
                // older and newer Android versions alike.
                override fun onDenied() { loadingDialog.dismiss(); startActivity(Intent().apply { action = Settings.ACTION_APP_NOTIFICATION_SETTINGS; putExtra("app_package", packageName); putExtra("app_uid", applicationInfo.uid); putExtra(Settings.EXTRA_APP_PACKAGE, packageName) }) }
            })
        } else {
            startActivity(Intent().apply { action = Settings.ACTION_APP_NOTIFICATION_SETTINGS; putExtra("app_package", packageName); putExtra("app_uid", applicationInfo.uid); putExtra(Settings.EXTRA_APP_PACKAGE, packageName) })
        }
    }

    /** 打开 CreateGroupActivity（type=user） */
    private fun createGroup(v: View?) {
        startActivityWithConfig(CreateGroupActivity::class.java, ParamMap().put("type", "user"))
    }

    /** 上传本地缓存的崩溃日志，全部上传后清空 */
    fun loadCrashLogs() {
        // Rows are read from the crash-log DAO inside lifecycleScope and sent one at a time as
        // JSON bodies. deleteAll runs only after every send returns without throwing, so an
        // exception keeps all rows, sent ones included, for the next launch.
        lifecycleScope.launch {
            val dao = AppDatabase.companion.getDatabase(this@MainActivity).crashLogDao()
            val logs = dao.getAll()
            // An empty table ends the coroutine before any service is created.
            if (logs.isEmpty()) return@launch
            try {
                for (log in logs) {
                    val crashData = HashMap<String, String>()
                    crashData["deviceType"] = "android"
                    crashData["deviceModel"] = DeviceInfo.getBrand() + "-" + DeviceInfo.getModel()
                    crashData["osVersion"] = DeviceInfo.getOsVersion() + "-" + DeviceInfo.getSdkVersion()
                    crashData["appVersion"] = "v1.0.3"
                    crashData["exceptionType"] = log.exceptionType
                    crashData["exceptionMessage"] = log.message
                    crashData["stackTrace"] = log.stackTrace
                    crashData["username"] = ""
                    // A service is created for each log against the server URL current at that
                    // moment, and the fields are posted as a UTF-8 JSON object.
                    ServiceLocator.createService(ApiService::class.java, AppConfig.getServerUrl()).reportDeviceException(Gson().toJson(crashData).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                }
                dao.deleteAll()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 有 SP userInputLine → 直接使用此线路并拉取配置；无则调用 checkShelvesConfig() */
    fun reloadPreference() {
        // A non-empty userInputLine overrides every other line source: it is saved as the base URL
        // and the preference is loaded at once, without detection or probing.
        val userInputLine = SpHelper.get().getString("userInputLine", "")
        if (userInputLine != null && userInputLine.isNotEmpty()) {
            val baseUrl = userInputLine
            saveBaseUrl(baseUrl)
            fetchPreference()
        } else {
            checkShelvesConfig()
        }
    }

    /** detection 较短时请求 OSS 上的配置 JSON，否则解析出线路并保存；无 detection 时使用已保存线路或测速选择引导线路 */
    private fun checkShelvesConfig() {
        // The value of "detection" is held in shelvesUrl and the value of "shelvesUrl" in
        // appRealLine; the branches below test detection first, then the saved line, then fall
        // back to probing.
        val shelvesUrl = SpHelper.get().getString("detection", "")
        val appRealLine = SpHelper.get().getString("shelvesUrl", "")
        if (!shelvesUrl.isNullOrBlank()) {
            // A detection value shorter than 15 characters is used as the first part of a remote
            // JSON config address; this branch returns without calling fetchPreference.
            if (shelvesUrl.length < 15) {
                viewModel.requestDetectionConfig(shelvesUrl + ".oss-cn-hongkong.aliyuncs.com/yixianglian.json")
                return
            }
            val checkUrls = StringNormalizer.normalize(shelvesUrl)
            SpHelper.get().putBoolean("isShowChangeLine", checkUrls.contains("|"))
            val line = "https://" + checkUrls.replace("|", "")
            // The port offset is stored with the URL both in SharedPreferences and AppConfig, so
            // the socket port stays paired with the chosen line.
            val port = parsePortOffset(line)
            SpHelper.get().putString("shelvesUrl", line)
            SpHelper.get().putInt("shelvesWsPort", port)
            AppConfig.setServerUrl(line)
            AppConfig.setWsPort(port)
            fetchPreference()
        } else if (!appRealLine.isNullOrBlank()) {
            // With no detection value but a saved line, the preference is loaded without changing
            // AppConfig's server URL here.
            fetchPreference()
        } else {
            // With neither, the bootstrap list, split on commas, is probed by LineSelector in a
            // coroutine; a null bestUrl keeps the current server URL, and the preference is loaded
            // either way.
            lifecycleScope.launch {
                val bestUrl = LineSelector.selectBestLine("https://boot.line.example".split(",")).bestUrl
                if (bestUrl != null) AppConfig.setServerUrl(bestUrl)
                fetchPreference()
            }
        }
    }

    /** 请求线路配置 */
    fun fetchLineConfig() {
        viewModel.requestLineConfig().observe(this) { handleLineConfig(it) }
    }

    /** 单条线路直接保存；多条线路时测速选出最佳线路（末项为纯数字时作为测速超时），之后拉取配置 */
    private fun handleLineConfig(res: DataResult<*>) {
        dismissLoading()
        when (res) {
            is DataResult.Success<*> -> {
                // The bracket content of the reply is normalized, split on "|" and stripped of
                // blank pieces; if domains is "a.com|b.com|3000", the candidates are a.com, b.com
                // and 3000. Any "|" turns isShowChangeLine on, even if only one candidate
                // survives.
                val domains = StringNormalizer.normalize((res.response as String).extractBracketContent())
                val candidates = domains.split("|").filter { !it.isNullOrBlank() }
                SpHelper.get().putBoolean("isShowChangeLine", domains.contains("|"))
                if (candidates.size == 1) {
                    val line = "https://" + domains.replace("|", "")
                    val port = parsePortOffset(line)
                    SpHelper.get().putString("shelvesUrl", line)
                    SpHelper.get().putInt("shelvesWsPort", port)
                    AppConfig.setServerUrl(line)
                    AppConfig.setWsPort(port)
                    fetchPreference()
                } else {
                    // An all-digit last candidate is the probe timeout: "a.com|b.com|3000" gives
                    // lines a.com and b.com, timeout 3000 and isNum true; otherwise timeout stays
                    // 0 and isNum is false.
                    val lastNum = candidates.lastOrNull()
                    val isNum = lastNum != null && TextUtils.isDigitsOnly(lastNum)
                    lifecycleScope.launch {
                        // Every all-digit candidate is removed from the probe list, not only the
                        // last one.
                        val lines = candidates.filter { !TextUtils.isDigitsOnly(it) }
                        var timeout = 0L
                        if (isNum) {
                            val last = candidates.lastOrNull()
                            if (last != null) timeout = last.toLong()
                        }
                        val bestUrl = LineSelector.selectBestLine(lines, timeout, isNum).bestUrl
                        // A null bestUrl leaves the stored line and AppConfig unchanged;
                        // fetchPreference runs either way, so start-up continues.
                        if (bestUrl != null) {
                            val port = parsePortOffset(bestUrl)
                            SpHelper.get().putString("shelvesUrl", bestUrl)
                            SpHelper.get().putInt("shelvesWsPort", port)
                            AppConfig.setServerUrl(bestUrl)
                            AppConfig.setWsPort(port)
                        }
                        fetchPreference()
                    }
                }
            }
            is DataResult.Error -> {
                // On error the current line is kept and the preference is still requested.
                showToastMessage(getString(StringResources.lineLoadFailed))
                fetchPreference()
            }
        }
    }

    fun bindTabClicks() {
        binding.tabHome.setOnClickListener(View.OnClickListener { onHomeTabClick(it) })
        binding.tabMessage.setOnClickListener(View.OnClickListener { onMessageTabClick(it) })
        binding.tabContacts.setOnClickListener(View.OnClickListener { onContactsTabClick(it) })
        binding.tabMe.setOnClickListener(View.OnClickListener { onMeTabClick(it) })
        // The reload button that a failed preference load shows loads it again.
        binding.reloadButton.setOnClickListener { reloadPreference() }
    }

    /**
     * The handlers are properties initialised when the activity is constructed, before
     * bindTabClicks reads them. Each maps its tab to the index used by selectTab and
     * updateTabStyles: home 0, message 1, contacts 2, me 3.
     */
    private val onMessageTabClick: (View) -> Unit = {
        selectTab(1)
    }

    private val onContactsTabClick: (View) -> Unit = {
        selectTab(2)
    }

    private val onMeTabClick: (View) -> Unit = {
        selectTab(3)
    }

    private val onHomeTabClick: (View) -> Unit = {
        selectTab(0)
    }

    /**
     * Each branch sets icon, text colour and label on all four tabs, giving the chosen one the
     * selected drawable and colour and the others the normal ones; an index outside 0..3 leaves
     * the styles as they were.
     */
    fun updateTabStyles(index: Int) {
        when (index) {
            0 -> {
                binding.ivHome.setImageResource(DrawableRes.tabHomeSelected)
                binding.tvHome.setTextColor(ContextCompat.getColor(this, ColorIds.tabSelected))
                binding.tvHome.text = getString(StringResources.tabHome)
                binding.ivMessage.setImageResource(DrawableRes.tabMessageNormal)
                binding.tvMessage.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvMessage.text = getString(StringResources.tabMessage)
                binding.ivContacts.setImageResource(DrawableRes.tabContactsNormal)
                binding.tvContacts.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvContacts.text = getString(StringResources.tabContacts)
                binding.ivMe.setImageResource(DrawableRes.tabMeNormal)
                binding.tvMe.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvMe.text = getString(StringResources.tabMe)
            }
            1 -> {
                binding.ivHome.setImageResource(DrawableRes.tabHomeNormal)
                binding.tvHome.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvHome.text = getString(StringResources.tabHome)
                binding.ivMessage.setImageResource(DrawableRes.tabMessageSelected)
                binding.tvMessage.setTextColor(ContextCompat.getColor(this, ColorIds.tabSelected))
                binding.tvMessage.text = getString(StringResources.tabMessage)
                binding.ivContacts.setImageResource(DrawableRes.tabContactsNormal)
                binding.tvContacts.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvContacts.text = getString(StringResources.tabContacts)
                binding.ivMe.setImageResource(DrawableRes.tabMeNormal)
                binding.tvMe.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvMe.text = getString(StringResources.tabMe)
            }
            2 -> {
                binding.ivHome.setImageResource(DrawableRes.tabHomeNormal)
                binding.tvHome.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvHome.text = getString(StringResources.tabHome)
                binding.ivMessage.setImageResource(DrawableRes.tabMessageNormal)
                binding.tvMessage.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvMessage.text = getString(StringResources.tabMessage)
                binding.ivContacts.setImageResource(DrawableRes.tabContactsSelected)
                binding.tvContacts.setTextColor(ContextCompat.getColor(this, ColorIds.tabSelected))
                binding.tvContacts.text = getString(StringResources.tabContacts)
                binding.ivMe.setImageResource(DrawableRes.tabMeNormal)
                binding.tvMe.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvMe.text = getString(StringResources.tabMe)
            }
            3 -> {
                binding.ivHome.setImageResource(DrawableRes.tabHomeNormal)
                binding.tvHome.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvHome.text = getString(StringResources.tabHome)
                binding.ivMessage.setImageResource(DrawableRes.tabMessageNormal)
                binding.tvMessage.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvMessage.text = getString(StringResources.tabMessage)
                binding.ivContacts.setImageResource(DrawableRes.tabContactsNormal)
                binding.tvContacts.setTextColor(ContextCompat.getColor(this, ColorIds.tabNormal))
                binding.tvContacts.text = getString(StringResources.tabContacts)
                binding.ivMe.setImageResource(DrawableRes.tabMeSelected)
                binding.tvMe.setTextColor(ContextCompat.getColor(this, ColorIds.tabSelected))
                binding.tvMe.text = getString(StringResources.tabMe)
            }
        }
    }

    /** 清零后重新统计群申请与好友申请数量 */
    fun refreshPendingCount() {
        // The count is rebuilt in two chained steps, group applies first and friend applies from
        // handleGroupApplyEntity; the badge is updated after each step, so it can briefly show the
        // group count alone.
        pendingCount = 0
        viewModel.requestGroupApplies().observe(this) { handleGroupApplyResult(it) }
    }

    private fun handleGroupApplyResult(res: DataResult<*>) {
        // An error hides the badge and ends the chain, so friend applies are not counted on that
        // refresh.
        when (res) {
            is DataResult.Success<*> -> handleGroupApplyEntity(res.response as GroupApplyEntity)
            is DataResult.Error -> hideBadge()
        }
    }

    /** 累加待处理的群申请数量，再请求好友申请列表 */
    private fun handleGroupApplyEntity(data: GroupApplyEntity) {
        var count = 0
        // Only entries whose relationshipStatus is exactly "10" count, and a null list counts as
        // zero; statuses "10", "20", "10" add 2.
        data.data?.forEach { if ("10".equals(it.relationshipStatus)) count++ }
        pendingCount += count
        if (pendingCount == 0) hideBadge() else showBadge()
        loadContactApplies()
    }

    /** 请求好友申请列表；Success 累加 pendingCount */
    private fun loadContactApplies() {
        viewModel.requestFriendApplies().observe(this) { handleSearchFriendResult(it) }
    }

    private fun handleSearchFriendResult(res: DataResult<*>) {
        when (res) {
            is DataResult.Success<*> -> handleSearchResult(res.response as SearchFriendBean)
            is DataResult.Error -> {
                // On a friend-list error the badge shows the group count gathered so far.
                if (pendingCount == 0) hideBadge() else showBadge()
            }
        }
    }

    /** 累加待处理的好友申请数量并刷新红点 */
    private fun handleSearchResult(data: SearchFriendBean) {
        var count = 0
        data.data?.forEach { if ("10".equals(it.relationshipStatus)) count++ }
        // This adds to the group total, so 2 pending group applies and 3 friend applies show 5.
        pendingCount += count
        if (pendingCount == 0) {
            hideBadge()
        } else {
            showBadge()
        }
    }

    /** 显示通讯录红点，超过 99 显示 99+ */
    fun showBadge() {
        binding.tvContactsBadge.fadeIn()
        // The count is capped for display: 100 shows "99+", 99 shows "99".
        binding.tvContactsBadge.text = if (pendingCount > 99) "99+" else pendingCount.toString()
    }

    /** 隐藏通讯录红点 */
    fun hideBadge() {
        binding.tvContactsBadge.fadeOut()
    }

    /** 统计所有会话未读数并刷新消息红点 */
    fun refreshDotCount() {
        // The unread total sums dotCount over every row returned for the current user; a null or
        // empty result hides the badge and leaves its text unchanged.
        val list = IMChatDataDaoTool().queryNumberByAll(UiHelper.instance.getCurrentUserId())
        if (list == null || list.isEmpty()) {
            binding.tvMessageBadge.fadeOut(); return
        }
        var dotCount = 0
        list.forEach { dotCount += it.dotCount }
        if (dotCount > 0) binding.tvMessageBadge.fadeIn() else binding.tvMessageBadge.fadeOut()
        binding.tvMessageBadge.text = if (dotCount > 99) "99+" else dotCount.toString()
    }

    /** EventBus 事件：线路重载、红点刷新、用户信息更新、来电与通话结束消息处理 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(type: Any) {
        // Events match by class or by exact string, and each branch returns, so at most one branch
        // handles an event. The two apply strings add one to pendingCount locally; the next
        // onResume recounts from the server. UserInfoUpdateNoticeEntity requests user info and
        // discards the reply.
        when (type) {
            is ReLoadLineEntity -> { reloadPreference(); return }
            "contactApplyMessage" -> { pendingCount += 1; showBadge(); return }
            "groupContactApplyMessage" -> { pendingCount += 1; showBadge(); return }
            "updateMainDot" -> { refreshDotCount(); return }
            is UserInfoUpdateNoticeEntity -> { viewModel.requestUserInfo().observe(this) { ignoreResult(it) }; return }
            is CallInfoSuccessEntity -> {
                // The call's extra JSON names the caller; a call whose id equals the current user
                // is skipped. While in a call a busy text goes back to the caller; otherwise, if
                // CallSupport.isAvailable, the call screen opens with isMe false, else the params
                // are stored and FileLoader shows an incoming-call notice.
                val extra = Gson().fromJson(type.data.extra, GetCallEntity.Extra::class.java)
                // getOsVersion must return non-null, or the !! throws; the final true argument
                // marks the busy reply as a call message.
                val extraEntity = ExtraEntity("Android", "v1.0.3", DeviceInfo.getBrand() + DeviceInfo.getModel(), DeviceInfo.getOsVersion()!!, true)
                if (extra.id != UiHelper.instance.getCurrentUserId()) {
                    if (AppConfig.isInCall()) {
                        ChatSocketManager.INSTANCE.sendTextMessage(TargetInfoBean(extra.ava, extra.name, extra.id), getString(StringResources.callBusyText), "friend", arrayListOf<Any>(), false, null, extraEntity)
                    } else if (CallSupport.isAvailable()) {
                        startActivityWithConfig(WeChatCallActivity::class.java, ParamMap().put("channelName", type.data.channelName).put("token", type.data.token).put("uid", type.data.uid).put("extra", type.data.extra).put("isMe", false))
                    } else {
                        AppInitializer.setCallParams(CallParams(type.data.channelName, type.data.token, type.data.uid, type.data.extra))
                        FileLoader.showIncomingCall(this, type.data.channelName, type.data.token, type.data.uid, type.data.extra, extra.name)
                    }
                }
                return
            }
            is NewReceiveBean -> {
                // Only friend messages from another user are handled. When the extra marks a call,
                // the content is checked against the end, close, stop and busy keywords in that
                // order, and the first match closes any WeChatCallActivity found in ActivityStack,
                // with a toast for end and busy.
                if (type.type == "friend" && type.senderUserId != UiHelper.instance.getCurrentUserId()) {
                    FileLoader.onMessageReceived(this)
                    val bean = Gson().fromJson(type.imDataBean.content, TextMessageBean::class.java)
                    // An extra that is not a String yields a default ExtraEntity; isCall is
                    // compared with true, so null counts as not a call.
                    val extraEntity = if (bean.extra is String) Gson().fromJson(bean.extra as String, ExtraEntity::class.java) else ExtraEntity()
                    if (extraEntity.isCall == true) {
                        val callActivity = ActivityStack.getActivities().firstOrNull { it is WeChatCallActivity } as BaseActivity<*, *>?
                        if (bean.content.contains(getString(StringResources.callEndKeyword))) { showToastMessage(getString(StringResources.callEndToast)); callActivity?.finishWithoutCallback() }
                        else if (bean.content.contains(getString(StringResources.callCloseKeyword))) callActivity?.finishWithoutCallback()
                        else if (bean.content.contains(getString(StringResources.callStopKeyword))) callActivity?.finishWithoutCallback()
                        else if (bean.content.contains(getString(StringResources.callBusyText))) { showToastMessage(getString(StringResources.callBusyText)); callActivity?.finishWithoutCallback() }
                        // The in-call flag is cleared for every call message, even one that
                        // matches no keyword.
                        AppConfig.setInCall(false)
                    }
                }
                return
            }
        }
    }

    /** 2 秒内连按两次返回键退出 */
    override fun onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Presses at
        // 10000 and 11500 ms exit, since 10000 + 2000 > 11500; a second press at 12500 ms shows
        // the toast again and restarts the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish()
        } else {
            Toaster.show("再按一次退出应用")
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    /**
     * Any call to finish on this activity, such as the second back press, disconnects the chat
     * socket before finishing.
     */
    override fun finish() { ChatSocketManager.disconnect(); super.finish() }

    /** 注销 EventBus 并停止青少年模式监听 */
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering mirrors the guarded register in initPageConfig, and teen-mode monitoring
        // started in initPage is stopped here.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        TeenModeManager.stopMonitoring()
    }

    /** 保存已添加的 Fragment 实例 */
    override fun onSaveInstanceState(outState: Bundle) {
        // Only fragments that are set and currently added are saved, under the keys
        // setupAfterLayout reads back; putFragment throws for a fragment that is not in the
        // manager, which the isAdded check prevents.
        if (::homeFragment.isInitialized && homeFragment.isAdded) supportFragmentManager.putFragment(outState, "homeFragment", homeFragment)
        if (::messageFragment.isInitialized && messageFragment.isAdded) supportFragmentManager.putFragment(outState, "messageFragment", messageFragment)
        if (::contactsFragment.isInitialized && contactsFragment.isAdded) supportFragmentManager.putFragment(outState, "contactsFragment", contactsFragment)
        if (::meFragment.isInitialized && meFragment.isAdded) supportFragmentManager.putFragment(outState, "meFragment", meFragment)
        super.onSaveInstanceState(outState)
    }

    /** 每次回到页面时刷新通讯录红点 */
    override fun onResume() {
        super.onResume()
        // Each return to the page recounts group and friend applies from the server, replacing
        // local increments from EventBus.
        refreshPendingCount()
    }

    /** 忽略请求结果 */
    private fun ignoreResult(res: DataResult<*>) = Unit

    /** 推送 token 状态收集器：收到非空 token 时上报厂商推送信息 */
    class VendorPushTokenUploader(private val activity: MainActivity) : FlowCollector<TokenState> {
        /**
         * Each emitted state is handled at once; the collector holds the activity, but only while
         * the lifecycleScope coroutine collecting it is running.
         */
        override suspend fun emit(value: TokenState) {
            handlePushToken(value)
        }

        /** TokenState.Token 且 token 非空则上传，其余状态不处理 */
        private fun handlePushToken(state: TokenState) {
            // Only TokenState.Success with a non-empty token uploads, sending the lower-case
            // manufacturer as vendor, the fixed package name and vendorPushRequired "1"; other
            // states are ignored.
            when (state) {
                is TokenState.Success -> if (!state.token.isNullOrEmpty()) activity.viewModel.uploadPushToken(mapOf("vendor" to Build.MANUFACTURER.lowercase(), "packname" to "com.chat.yixianglian", "vendorPushRequired" to "1", "vendorPushToken" to state.token))
                else -> {}
            }
        }
    }
}
