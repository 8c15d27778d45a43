package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.chat.yixianglian.base.BaseActivity;

/**
 * 首页 tab, shown instead of the contacts tab in enterprise mode (app_qun "on"): the entries to the
 * enterprise screens that no other screen opens (approvals to review, my submissions, departments,
 * real-name verification). They are started by class name so this tab does not depend on those
 * screens being part of the build.
 */
public final class HomeFragment extends BaseVmFragment<FragmentHomeBinding, BaseViewModel, BaseActivity<?, ?>> {

    private static final String ACTIVITY_PACKAGE = "com.chat.yixianglian.mvvm.activity.";

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public FragmentHomeBinding createBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return null;
    }

    @Override
    public void initView() {
        initStatusLayout$default(this, getBinding().statusLayout, false, 2, null);
        getBinding().approvalEntry.setOnClickListener(v -> open("approval.ApprovalListActivity"));
        getBinding().submitEntry.setOnClickListener(v -> open("approval.SubmitListActivity"));
        getBinding().departmentEntry.setOnClickListener(v -> open("enterpriseManagement.EnterpriseManagementActivity"));
        getBinding().verifyEntry.setOnClickListener(v -> open("authentication.AuthenticationActivity"));
        getBinding().projectEntry.setOnClickListener(v -> open("projectManagement.ProjectManagementActivity"));
    }

    private void open(String screen) {
        startActivity(new Intent().setClassName(requireContext(), ACTIVITY_PACKAGE + screen));
    }
}
