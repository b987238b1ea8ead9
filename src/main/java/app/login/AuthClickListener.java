package app.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiService;
import app.common.ViewModelCallback;
import app.ui.util.ViewExtensions;
import app.util.NetworkUtils;
import com.prireren.snip.R;
import com.prireren.snip.api.model.request.BackupCodeRequest;
import com.prireren.snip.api.model.request.LoginUser;
import com.prireren.snip.databinding.FragmentLoginBinding;
import com.prireren.snip.databinding.FragmentVerifyBackupBinding;
import verify.ErrorObserver;
import verify.LoadingObserver;
import verify.VerifyBackupFailureAction;
import verify.VerifyBackupFragment;
import verify.VerifyBackupSuccessAction;
import verify.VerifyViewModel;

import java.util.Arrays;

/**
 * Type 0 runs login on a LoginFragment; any other type submits a backup code on a
 * VerifyBackupFragment. The fragment must match the type or the cast fails.
 */
public final class AuthClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public AuthClickListener(int i3, Fragment fragment) {
        this.type = i3;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                FragmentLoginBinding binding = loginFragment.getBinding();
                // Earlier feedback is hidden first (8 is GONE, 4 INVISIBLE), so stale messages
                // disappear even when a check below ends the click.
                binding.emailVerifyLayout.setVisibility(8);
                EditText editText = binding.emailView;
                editText.setActivated(false);
                binding.statusMessageView.setVisibility(4);
                String obj = editText.getText().toString();
                String obj2 = binding.passwordView.getText().toString();
                // An invalid email ends the click before the password is looked at.
                if (!loginFragment.validateEmail(obj)) {
                    return;
                }
                // An empty password ends the click without any message.
                if (obj2.length() != 0) {
                    // Minimum length is 6: "abcde" is rejected, "abcdef" passes.
                    if (obj2.length() < 6) {
                        TextView textView = loginFragment.statusMessageView;
                        ViewExtensions.setTextResource(textView, R.string.password_too_small);
                        View passwordView = loginFragment.passwordView;
                        passwordView.setActivated(true);
                        return;
                    }
                    View passwordView2 = loginFragment.passwordView;
                    passwordView2.setActivated(false);
                    View statusView = loginFragment.statusMessageView;
                    statusView.setVisibility(4);
                    Context context = loginFragment.Q();
                    // Connectivity is checked only after the local checks pass, so format errors
                    // show even offline.
                    if (!NetworkUtils.isConnected(context)) {
                        ViewExtensions.setTextResource(loginFragment.getBinding().statusMessageView, R.string.not_connected_internet);
                        return;
                    } else {
                        LoginViewModel loginViewModel = loginFragment.getViewModel();
                        x7.j_2 loginSingle = ((ApiService) ((w8.c_2) loginViewModel.apiServiceLazy).getValue()).login(new LoginUser(obj, obj2));
                        x7.i_2 mainScheduler = w7.b_2.a();
                        i8.i_2 observed = new i8.i_2<>(loginSingle, mainScheduler);
                        // Both the loading and success observers receive the email that was
                        // submitted.
                        LoginLoadingObserver loadingObserver = new LoginLoadingObserver<>(loginViewModel, obj);
                        i8.c_2 withLoading = new i8.c_2<>(observed, loadingObserver);
                        ViewModelCallback callback = new ViewModelCallback(2, loginViewModel);
                        e8.c_2 disposable = new i8.b_2<>(withLoading, callback).c(new LoginSuccessObserver<>(loginViewModel, obj), LoginErrorObserver.INSTANCE);
                        y7.a_2 compositeDisposable = loginViewModel.compositeDisposable;
                        // The request is held in the view model's composite, not in the fragment.
                        compositeDisposable.a(disposable);
                        return;
                    }
                }
                return;
            default:
                VerifyBackupFragment verifyBackupFragment = (VerifyBackupFragment) this.fragment;
                VerifyViewModel verifyViewModel = (VerifyViewModel) ((w8.c_2) verifyBackupFragment.viewModel).getValue();
                // The code is sent exactly as typed, with no trimming or empty check.
                String obj3 = ((FragmentVerifyBackupBinding) verifyBackupFragment.bindingDelegate.a(verifyBackupFragment, VerifyBackupFragment.delegatedProperties[0])).backupCodeView.getText().toString();
                ApiService apiService = verifyViewModel.repository;
                BackupCodeRequest backupCodeRequest = new BackupCodeRequest(obj3);
                // A missing token becomes "", giving "token="; a token "abc" gives "token=abc".
                String token = (String) verifyViewModel.savedStateHandle.a("token");
                i8.j_2 subscribed = apiService.verifyBackupCode(backupCodeRequest,
                        String.format("token=%s", Arrays.copyOf(new Object[]{token == null ? "" : token}, 1))).e(s8.a_2.c);
                LoadingObserver loadingObserver2 = new LoadingObserver<>(verifyViewModel);
                i8.c_2 withLoading2 = new i8.c_2<>(subscribed, loadingObserver2);
                x7.i_2 mainScheduler2 = w7.b_2.a();
                i8.i_2 observed2 = new i8.i_2<>(withLoading2, mainScheduler2);
                ErrorObserver errorObserver = new ErrorObserver<>(verifyViewModel);
                e8.c_2 disposable2 = n8.b_2.c(new i8.b_2<>(observed2, errorObserver), new VerifyBackupSuccessAction(), new VerifyBackupFailureAction(verifyViewModel));
                y7.a_2 compositeDisposable2 = verifyViewModel.compositeDisposable;
                // The request is held in the view model's composite, not in the fragment.
                compositeDisposable2.a(disposable2);
                return;
        }
    }
}
