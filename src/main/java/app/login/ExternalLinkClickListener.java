package app.login;

import android.content.Context;
import android.view.View;

import app.settings.SettingsState;
import app.util.NetworkUtils;

public final class ExternalLinkClickListener implements View.OnClickListener {
    public final WebSignUpFragment fragment;

    public ExternalLinkClickListener(WebSignUpFragment webSignUpFragment) {
        this.fragment = webSignUpFragment;
    }

    @Override
    public final void onClick(View view) {
        WebSignUpFragment webSignUpFragment = this.fragment;
        Context context = webSignUpFragment.Q();
        // The URL is read from settings on each click rather than stored with the listener.
        String webUrl = ((SettingsState) ((w8.c_2) webSignUpFragment.analyticsLazy).getValue()).getSettings().webUrl;
        NetworkUtils.openUrl(context, webUrl);
    }
}
