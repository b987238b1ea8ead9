/*
 * Reacts to events for three fragments, picking the behavior by type. Type 0 and any type other
 * than 1 treat the object as an exception, show its message in a toast and print its stack trace,
 * on the camera screen or on GartaRaFragment. Type 1 handles login events. A toast event clears
 * the status text and resets the login button. A successful login with an empty mfa value closes
 * the activity and starts MainActivity. Any other successful login opens identity verification
 * with the token.
 */
package app.scanner;

import android.app.Activity;
import android.content.Intent;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.prireren.snip.R;
import com.prireren.snip.ui.MainActivity;

import app.login.LoginEvent;
import app.login.LoginFragment;
import app.pdf.GartaRaFragment;
import app.ui.util.FragmentUtils;
import app.ui.util.ViewExtensions;
import verify.VerifyIdentityFragment;

public final class FragmentEventHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int type;
    public final Fragment fragment;

    public FragmentEventHandler(int i, Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0 -> {
                CameraFragment cameraFragment = (CameraFragment) fragment;
                // A null object fails the parameter check below instead of reaching the toast.
                Throwable e = (Exception) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "ex");
                FragmentUtils.showToast(cameraFragment, e.getMessage());
                e.printStackTrace();
                return kotlin.Unit.INSTANCE;
            }
            case 1 -> {
                LoginFragment loginFragment = (LoginFragment) fragment;
                LoginEvent event = (LoginEvent) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
                if (event instanceof LoginEvent.ShowToast) {
                    // Clearing the status text and setting the button's loading state to false
                    // returns the form to an idle, retryable state before the message shows.
                    ViewExtensions.setTextOrHide(loginFragment.getBinding().statusMessageView, "");
                    ViewExtensions.setLoadingState(loginFragment.getBinding().loginButton, R.string.log_in, false);
                    FragmentUtils.showToast(loginFragment, ((LoginEvent.ShowToast) event).getMessage());
                } else if (event instanceof LoginEvent.SuccessLogin && ((LoginEvent.SuccessLogin) event).getMfa().length() == 0) {
                    Activity activity = loginFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    // The new activity receives progressType 2 as an extra.
                    loginFragment.startActivity(new Intent(loginFragment.getActivity(), (Class<?>) MainActivity.class).putExtra("progressType", 2));
                } else if (event instanceof LoginEvent.SuccessLogin) {
                    LoginEvent.SuccessLogin loggedIn = (LoginEvent.SuccessLogin) event;
                    String token = loggedIn.getToken();
                    // isTotp is true only when mfa is exactly "totp"; any other non-empty value
                    // gives false.
                    boolean isTotp = kotlin.jvm.internal.Intrinsics.areEqual(loggedIn.getMfa(), "totp");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
                    Fragment verifyIdentityFragment = new VerifyIdentityFragment();
                    // The "token" key matches the one DialogClickListener type 2 reads from the
                    // verify view model's saved state handle.
                    verifyIdentityFragment.setArguments(BundleKt.bundleOf(new kotlin.Pair<>("token", token), new kotlin.Pair<>("isTotp", Boolean.valueOf(isTotp))));
                    FragmentUtils.addFragmentToBackStack(loginFragment, verifyIdentityFragment);
                }
                // EmptyEvent (the reset) is posted after every event, including ones that no branch above
                // matches.
                loginFragment.getViewModel().getEvents().onNext(LoginEvent.EmptyEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                GartaRaFragment gartaRaFragment = (GartaRaFragment) fragment;
                Throwable e = (Exception) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e, "ex");
                FragmentUtils.showToast(gartaRaFragment, e.getMessage());
                e.printStackTrace();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
