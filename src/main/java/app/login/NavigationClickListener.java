/*
 * Handles two navigation clicks, chosen by type. Type 0 pops the forgot-password screen off the
 * parent back stack. Any other value logs out from the account screen: it saves an empty string to
 * the session store, finishes the current activity and starts the login activity in a fresh task.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.datastore.preferences.protobuf.k1_2;
import androidx.fragment.app.Fragment;

import app.account.AccountFragment;
import app.session.SessionStore;
import com.prireren.snip.ui.login.LoginActivity;
import kotlin.jvm.internal.Reflection;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 needs a ForgotPasswordFragment and any other value an AccountFragment, or the cast in
     * onClick fails.
     */
    public final int type;
    public final Fragment fragment;

    public NavigationClickListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.fragment;
                forgotPasswordFragment.getParentFragmentManager().popBackStack();
                return;
            default:
                AccountFragment accountFragment = (AccountFragment) this.fragment;
                ((SessionStore) k1_2.h(accountFragment).a(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null)).save("");
                Activity activity = accountFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                Intent intent = new Intent(accountFragment.getActivity(), LoginActivity.class);
                // Start in a new task and clear the existing one
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The login activity receives isLogin set to true.
                intent.putExtra("isLogin", true);
                accountFragment.startActivity(intent);
                return;
        }
    }
}
