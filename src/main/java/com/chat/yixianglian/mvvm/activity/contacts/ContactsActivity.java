package com.chat.yixianglian.mvvm.activity.contacts;

import android.os.Bundle;

import com.chat.yixianglian.R;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.mvvm.fragment.contacts.ContactsFragment;

import unnamed.ActivityContactsBinding;
import unnamed.BaseViewModel;
import unnamed.ParamMap;

/**
 * 通讯录页：the contacts list as a screen of its own. In enterprise mode (app_qun "on") the main
 * screen hides its contacts tab, and the chat list's "+" menu opens the same list here.
 */
public final class ContactsActivity extends BaseActivity<ActivityContactsBinding, BaseViewModel> {

    @Override
    public Class getViewModelClass() {
        // The fragment has its own view model; the screen only hosts it.
        return null;
    }

    @Override
    public ActivityContactsBinding createBinding() {
        return ActivityContactsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initPageConfig(ParamMap params) {
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // After a state restore the FragmentManager re-attaches the fragment by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contactsContainer, ContactsFragment.COMPANION.newInstance())
                    .commit();
        }
    }
}
