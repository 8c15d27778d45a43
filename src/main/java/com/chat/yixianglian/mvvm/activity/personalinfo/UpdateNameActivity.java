/*
 * Page where the user edits their nickname: the current name arrives as a page parameter and fills
 * the input, and the save button is enabled only while the input is non-empty. Saving sends the
 * new nickname with the cached avatar name to the profile update. Only when that returns status
 * SUCCESS does it refresh the IM info, and only when that refresh succeeds does the page show a
 * toast and close. Errors from either step show the exception message as a toast, and the loading
 * indicator is dismissed as soon as the first reply arrives.
 */
package com.chat.yixianglian.mvvm.activity.personalinfo;

import android.text.Editable;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.BaseLiveBean;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.ImEntity;

import java.util.HashMap;

import unnamed.ActivityUpdateNameBinding;
import unnamed.AppConfig;
import unnamed.LoadException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import unnamed.StringResources;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import unnamed.PersonalInfoViewModel;
import unnamed.Unreachable;

/**
 * 修改名称页面
 */
public final class UpdateNameActivity extends BaseActivity<ActivityUpdateNameBinding, PersonalInfoViewModel> {

    /**
     * Name shown in the input on open; never null, because it falls back to an empty string.
     */
    public String currentName = "";

    @Override
    public Class<PersonalInfoViewModel> getViewModelClass() {
        return PersonalInfoViewModel.class;
    }

    @Override
    public ActivityUpdateNameBinding createBinding() {
        return ActivityUpdateNameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap params) {
        String name = params != null ? params.getString("name", "") : null;
        // A missing parameter map yields null here, and null becomes an empty string, so the input
        // starts empty.
        currentName = name != null ? name : "";
    }

    @Override
    public void initPage(android.os.Bundle savedInstanceState) {
        BaseActivity.initStatusBar$default(this, getBinding().statusBar, false, 2, null);
        getBinding().backButton.setOnClickListener(v -> finishWithoutCallback());
        getBinding().titleText.setText(getString(StringResources.update_name_title));
        getBinding().nameInput.setText(currentName);
        getBinding().nameInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty string disables saving; a name made only of spaces still enables
                // the button.
                if (String.valueOf(s).length() == 0) {
                    getBinding().saveButton.setEnabled(false);
                } else {
                    getBinding().saveButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getBinding().saveButton.setOnClickListener(v -> {
            BaseActivity.showLoading$default(UpdateNameActivity.this, null, null, false, 7, null);
            HashMap<String, Object> map = new HashMap<>();
            map.put("nickname", getBinding().nameInput.getText().toString());
            // The avatar name is read from the cached IM entity, so the request carries the
            // current avatar unchanged alongside the new nickname.
            map.put("avatar", AppConfig.INSTANCE.getImEntity().getData().getMine().getAvatarName());
            getViewModel().updateProfile(map).observe(UpdateNameActivity.this, new NameUpdateResultHandler(result -> {
                // Loading is dismissed on the first reply, before the IM refresh starts, so that
                // second request runs with no indicator.
                dismissLoading();
                if (result instanceof DataResult.Success) {
                    BaseLiveBean response = (BaseLiveBean) ((DataResult.Success) result).getResponse();
                    // Any other status ends here with no toast, and the page stays open.
                    if (Intrinsics.areEqual(response.getStatus(), "SUCCESS")) {
                        getViewModel().updateImInfo().observe(UpdateNameActivity.this, new NameUpdateResultHandler(result2 -> {
                            if (result2 instanceof DataResult.Success) {
                                ImEntity response2 = (ImEntity) ((DataResult.Success) result2).getResponse();
                                showToastMessage("修改成功");
                                // The page closes only after both the profile update and the IM
                                // info refresh have succeeded.
                                finishWithoutCallback();
                            } else if (result2 instanceof DataResult.Error) {
                                LoadException exception = ((DataResult.Error) result2).getException();
                                showToastMessage(exception.getMessage());
                            } else {
                                // DataResult is handled as either Success or Error; any other
                                // value ends here and throws.
                                throw new NoWhenBranchMatchedException();
                            }
                            return Unit.INSTANCE;
                        }));
                    }
                } else if (result instanceof DataResult.Error) {
                    LoadException exception = ((DataResult.Error) result).getException();
                    showToastMessage(exception.getMessage());
                } else {
                    Unreachable.noWhenBranchMatched();
                    return null;
                }
                return Unit.INSTANCE;
            }));
        });
    }
}
