/*
 * Opens the web address from the sign-up fragment's settings on click, reading it at click time so
 * the value current when the user taps is used.
 */
package app.login;

import android.content.Context;
import android.view.View;

import app.util.NetworkUtils;

public final class ExternalLinkClickListener implements View.OnClickListener {
    public final WebSignUpFragment fragment;

    public ExternalLinkClickListener(WebSignUpFragment webSignUpFragment) {
        this.fragment = webSignUpFragment;
    }

    @Override
    public final void onClick(View view) {
        WebSignUpFragment webSignUpFragment = this.fragment;
        Context context = webSignUpFragment.requireContext();
        String webUrl = webSignUpFragment.getSettingsState().getSettings().webUrl;
        NetworkUtils.INSTANCE.openUrl(context, webUrl);
    }
}
