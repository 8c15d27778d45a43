/*
 * Shows the members of one group in a searchable list and lets the viewer act on a member through
 * a pop-up menu. The user is offered remarks, admin changes, ownership transfer, removal or
 * whitelist changes, depending on the viewer's role and the member's type. The group id comes from
 * the launch extras, and loadMembers fetches the list through the view model, filling both the
 * members field and the adapter. A text watcher filters members into filteredMembers for display.
 * Each menu action calls a view-model request, observes its result, dismisses the loading dialog
 * and, on success, calls loadMembers again so the list is refreshed.
 */
package com.chat.yixianglian.mvvm.activity.groupmember

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chat.yixianglian.R
import com.chat.yixianglian.base.BaseActivity
import com.chat.yixianglian.entity.BaseLiveBean
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.GroupNumbersBean
import com.chat.yixianglian.entity.ResponseBean
import com.chat.yixianglian.mvvm.activity.userinfo.UserInfoActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfig as AppConfigRepository
import unnamed.GroupMemberAdapter
import unnamed.GroupMemberBinding
import com.kongzue.dialogx.dialogs.InputDialog
import unnamed.ParamMap as IntentExtras
import unnamed.LoadException
import com.kongzue.dialogx.dialogs.BottomMenu as MultiSelectDialog
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import unnamed.UserDataViewModel

class GroupMemberActivity : BaseActivity<GroupMemberBinding, UserDataViewModel>() {

    private var groupId = ""
    private var adapter: GroupMemberAdapter? = null
    /**
     * Full list from the last successful load; the search always scans this list, never the
     * adapter's current data.
     */
    private var members = arrayListOf<GroupNumbersBean>()
    /**
     * Scratch list that is cleared and rebuilt on every keystroke.
     */
    private var filteredMembers = arrayListOf<GroupNumbersBean>()
    override fun getViewModelClass(): Class<UserDataViewModel> {
        return UserDataViewModel::class.java
    }

    override fun createBinding(): GroupMemberBinding {
        return GroupMemberBinding.inflate(layoutInflater)
    }

    override fun initPageConfig(extras: IntentExtras?) {
        // Falls back to "" when there are no extras or no "targetId" key, so groupId is never
        // null.
        groupId = extras?.getString("targetId","") ?:""
    }


    override fun initPage(savedInstanceState: Bundle?) {
        //状态栏设置
        initStatusBar(binding.titleBar.statusBarContainer)

        binding.titleBar.backView.setOnClickListener {
            finishWithoutCallback()
        }


        //设置列表
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = GroupMemberAdapter(R.layout.item_group_member, null)
        binding.recyclerView.adapter = adapter
        // The "on" config value switches both the title and the search hint to the enterprise
        // wording; any other value, including null, uses the group wording.
        if (AppConfigRepository.getConfig().app_qun == "on") {
            binding.titleBar.titleText.text = "企业员工"
            // The placeholder is set as a hint, so the box starts empty. This runs before the TextWatcher
            // is attached, so it does not trigger filtering.
            binding.searchInput.hint = getString(R.string.qiye_member_search_placeholder)
        } else {
            binding.titleBar.titleText.text = "群组成员"
            binding.searchInput.hint = getString(R.string.group_member_search_placeholder)
        }

        // launch does not block, so loadMembers below starts first, and showLoading runs about 50
        // ms later. It is cancelled if the activity is destroyed.
        // If the members arrive within those 50 ms, their observer cancels it: its dismissLoading
        // would otherwise come before the dialog and leave it up.
        loadingJob = lifecycleScope.launch {
            delay(50)
            showLoading()
        }
        //加载成员数据
        loadMembers(groupId)

        adapter?.addChildClickViewIds(R.id.ll_more)
        // Builds the menu from two roles. The viewer's role comes from the cached group info, and
        // the tapped member's role comes from the row.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_more) {
                clickedPosition = position
                // Position refers to the list currently shown, which may be the filtered one
                val member = adapter.data[position] as GroupNumbersBean
                var items = arrayListOf<String>()
                val memberType = AppConfigRepository.getGroupInfo()?.memberType
                // As owner, a MANAGER row gets the whitelist toggle, revoke admin, make owner,
                // kick and remark. A MEMBER row gets the same with set admin instead of revoke.
                // Any other row type, such as the owner's own row, opens no menu.
                if (memberType == "OWNER"){
                    if (member.memberType == "MANAGER"){
                        items.clear()
                        if (member.isWhiteMuted){
                            items.add("移出白名单")
                        }else{
                            items.add("添加白名单")
                        }
                        items.add("撤销管理员")
                        items.add("设置为群主")
                        items.add("踢出")
                        items.add("设置备注")
                        showMenu(items)
                    }else if (member.memberType == "MEMBER"){
                        items.clear()
                        if (member.isWhiteMuted){
                            items.add("移出白名单")
                        }else{
                            items.add("添加白名单")
                        }
                        items.add("设为管理员")
                        items.add("设置为群主")
                        items.add("踢出")
                        items.add("设置备注")
                        showMenu(items)
                    }
                }else if (memberType == "MANAGER"){
                    if (member.memberType == "MEMBER"){
                        items.clear()
                        if (member.isWhiteMuted){
                            items.add("移出白名单")
                        }else{
                            items.add("添加白名单")
                        }
                        items.add("踢出")
                        items.add("设置备注")
                        showMenu(items)
                    }else{
                        items.clear()
                        items.add("设置备注")
                        showMenu(items)
                    }
                }else{
                    items.clear()
                    items.add("设置备注")
                    showMenu(items)
                }
            }

        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            var users = adapter.data
            // Tapping one's own row does nothing. The !! throws if the IM entity is not cached.
            if ((users[position] as GroupNumbersBean).userId ==AppConfigRepository.getImEntity()!!.data.mine.id){

            }else{
                val user = users[position] as GroupNumbersBean
                var bundle =  IntentExtras()
                    .put("senderId",user.userId)
                    .put("targetId",user.userId)
                    .put("groupId",groupId)
                    .put("isGroupApply",AppConfigRepository.getGroupInfo()?.isAllowApplyContact ?:false)
                    .put("userName",user.userName)
                    .put("portraitUri",user.userAvatar)
                    .put("isPrivatePermission",AppConfigRepository.getImEntity()!!.data.mine.isPrivatePermission)
                    .put("isValidate",true)
                    .put("isShowMute",AppConfigRepository.getGroupInfo()?.memberType != "MEMBER")
                    .put("isView",AppConfigRepository.getGroupInfo()?.memberType != "MEMBER")

                startActivityWithConfig(UserInfoActivity::class.java,bundle)
            }

        }

        binding.searchInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Empty text restores the full list and hides the clear button. Non-empty text shows
            // only members whose name contains it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filteredMembers.clear()
                try {
                    if (s!!.isNotEmpty()) {
                        binding.clearButton.visibility = View.VISIBLE
                        for (member in members) {
                            // The match is a case-sensitive substring test, so "Li" matches "Lily"
                            // and "Oli" but not "lily".
                            if (member.userName.contains(s)) {
                                filteredMembers.add(member)
                            }
                        }
                        // Passing a copy keeps the adapter's list separate from filteredMembers,
                        // which the next keystroke clears.
                        adapter?.setNewInstance(ArrayList(filteredMembers))
                    }else{
                        binding.clearButton.visibility = View.GONE
                        // Hands over the members field itself, so a later updateMembers changes
                        // the same list the adapter was given here.
                        adapter?.setNewInstance(members)
                    }

                } catch (e: Exception) {
                    // A null s makes the !! above throw; it is caught and logged, and the list
                    // keeps whatever it showed before.
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.clearButton.setOnClickListener {
            // Clearing the text goes through onTextChanged, which restores the full list and hides
            // this button.
            binding.searchInput.setText("")
        }

        OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, 0)

    }

    // The first load's delayed loading dialog, until it has shown or been cancelled
    private var loadingJob: Job? = null

    //点击位置
    private var clickedPosition = 0
    /**
     * Dispatches a chosen menu label to its request; labels not in the when are ignored.
     */
    private fun showMenu(items:ArrayList<String>){
        MultiSelectDialog.showStringList(items).setOnMenuItemClickListener { dialog, text, _ ->
            showLoading()
            // clickedPosition was saved when the menu opened and indexes the adapter's current
            // list, so after a search it refers to the filtered row.
            val clickedUserId = (adapter?.data?.get(clickedPosition) as GroupNumbersBean).userId
            when(text){
                "设置备注" -> showNoteDialog(groupId,clickedUserId)
                "设为管理员" -> setManager(groupId,clickedUserId)
                "撤销管理员" -> cancelManager(groupId,clickedUserId)
                "设置为群主" -> setOwner(groupId,clickedUserId)
                "踢出" -> removeMember(groupId,clickedUserId)
                "添加白名单" -> addWhiteList(groupId,clickedUserId)
                "移出白名单" -> removeWhiteList(groupId,clickedUserId)
            }
            // Returning false lets the menu close after the pick.
            false
        }

    }


    //设置备注弹窗
    private fun showNoteDialog(groupId:String,userId:String) {
        // The loading dialog from showMenu is closed, because nothing is requested until the user
        // confirms a remark.
        dismissLoading()
        InputDialog.show("设置备注","为群组成员添加备注","确定","取消")
            .setOkButton{ dialog, view, input ->
                if (input.isNullOrEmpty()){
                    showToastMessageWithCode("备注不可设置为空",1)
                    // Returning true keeps the input dialog open so the user can type a remark.
                    true
                }else{
                    showLoading()
                    val q = viewModel.setMemberRemark(userId,input,groupId)
                    q.observe(this) { result ->
                        dismissLoading()
                        when (result) {
                            is DataResult.Success -> {
                                // Only code "0" counts as success. Any other code leaves the list
                                // unchanged and shows no message.
                                if ((result.response as BaseLiveBean).code == "0") {
                                    showToastMessage("设置备注成功")
                                    loadMembers(groupId)
                                }
                            }
                            is DataResult.Error -> onError(result.exception)
                        }
                    }
                    // Returning false closes the input dialog once the request has started.
                    false
                }
            }
    }

    //加载成员数据
    private fun loadMembers(groupId: String) {
        // Used for the first load and after every successful action. Each call observes the
        // returned data, bound to this activity's lifecycle.
        val q = viewModel.getGroupMembers(groupId)
        q.observe(this) { result ->
            loadingJob?.cancel()
            dismissLoading()
            // The success payload is cast without a check to a list of members.
            when (result) {
                is DataResult.Success -> updateMembers(result.response as ArrayList<GroupNumbersBean>)
                is DataResult.Error -> onError(result.exception)
            }
        }



    }

    /**
     * The exception's details are not used; every failure shows the same network-error toast.
     */
    private fun onError(exception: LoadException) {
        showToastMessage("网络异常，请稍后重试")
    }

    /**
     * The members field is refilled in place rather than replaced, so the search watcher sees the
     * new data. The adapter receives the incoming list.
     */
    private fun updateMembers(members: ArrayList<GroupNumbersBean>) {
        this.members.clear()
        this.members.addAll(members)
        adapter?.setList(members)
    }

    //设置管理员
    private fun setManager(groupId: String,clickedUserId: String) {
        // Success here means status "SUCCESS". On success it shows a toast and reloads, and the
        // removal and whitelist requests below follow the same pattern.
        val q = viewModel.setManager(groupId, clickedUserId)
        q.observe(this) { result ->
            dismissLoading()
            when (result) {
                is DataResult.Success -> {
                    if ((result.response as ResponseBean).status == "SUCCESS") {
                        showToastMessage("设置管理员成功")
                        loadMembers(groupId)
                    }
                }
                is DataResult.Error -> onError(result.exception)
            }
        }

    }

    //取消管理员
    private fun cancelManager(groupId: String,clickedUserId: String) {
        val q = viewModel.cancelManager(groupId, clickedUserId)
        q.observe(this) { result ->
            dismissLoading()
            when (result) {
                is DataResult.Success -> {
                    if ((result.response as ResponseBean).status == "SUCCESS") {
                        showToastMessage("取消管理员成功")
                        loadMembers(groupId)
                    }
                }
                is DataResult.Error -> onError(result.exception)
            }
        }

    }

    //设置群主
    private fun setOwner(groupId: String,clickedUserId: String) {
        val q = viewModel.setOwner(groupId, clickedUserId)
        q.observe(this) { result ->
            dismissLoading()
            when (result) {
                is DataResult.Success -> {
                    // Unlike the admin, removal and whitelist requests, ownership transfer reports
                    // success as code "0", as the remark request does.
                    if ((result.response as BaseLiveBean).code == "0") {
                        showToastMessage("设置群主成功")
                        loadMembers(groupId)
                    }
                }
                is DataResult.Error -> onError(result.exception)
            }
        }

    }

    //踢出
    private fun removeMember(groupId: String,clickedUserId: String) {
        // After a successful kick the reload drops the member from both the full list and the
        // displayed one.
        val q = viewModel.removeMember(groupId, clickedUserId)
        q.observe(this) { result ->
            dismissLoading()
            when (result) {
                is DataResult.Success -> {
                    if ((result.response as ResponseBean).status == "SUCCESS") {
                        showToastMessage("踢出成功")
                        loadMembers(groupId)
                    }
                }
                is DataResult.Error -> onError(result.exception)
            }
        }

    }

    //添加白名单
    private fun addWhiteList(groupId: String,clickedUserId: String) {
        // Reloads after success so the row's isWhiteMuted flag, which decides the toggle's label,
        // is refreshed.
        val q = viewModel.addWhiteList(groupId, clickedUserId)
        q.observe(this) { result ->
            dismissLoading()
            when (result) {
                is DataResult.Success -> {
                    if ((result.response as ResponseBean).status == "SUCCESS") {
                        showToastMessage("添加白名单成功")
                        loadMembers(groupId)
                    }
                }
                is DataResult.Error -> onError(result.exception)
            }
        }


    }

    //移出白名单
    private fun removeWhiteList(groupId: String,clickedUserId: String) {
        // Reverses addWhiteList and uses the same status check and reload.
        val q = viewModel.removeWhiteList(groupId, clickedUserId)
        q.observe(this) { result ->
            dismissLoading()
            when (result) {
                is DataResult.Success -> {
                    if ((result.response as ResponseBean).status == "SUCCESS") {
                        showToastMessage("移除白名单成功")
                        loadMembers(groupId)
                    }
                }
                is DataResult.Error -> onError(result.exception)
            }
        }

    }

}
