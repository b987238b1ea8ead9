/*
 * Handles the submit click of two screens, chosen by type. Type 0 checks the login form's email
 * and password, checks the network, then sends a login request whose loading, error and success
 * steps are routed to the login view model. Any other type sends the typed backup code with the
 * saved token, running the request on the io scheduler and delivering results on the main thread.
 * Each branch stores its Disposable in the owning view model.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.api.UserApi;
import app.scanner.ViewEventHandler;
import app.ui.util.ViewExtensions;
import app.util.NetworkUtils;
import com.prireren.snip.R;
import com.prireren.snip.api.model.request.BackupCodeRequest;
import com.prireren.snip.api.model.request.LoginUser;
import com.prireren.snip.api.model.response.LoginResponse;
import com.prireren.snip.api.model.response.MfaResponse;
import com.prireren.snip.databinding.FragmentLoginBinding;
import com.prireren.snip.databinding.FragmentVerifyBackupBinding;
import verify.ErrorObserver;
import verify.LoadingObserver;
import verify.VerifyBackupFragment;
import verify.VerifyBackupSuccessAction;
import verify.VerifyBackupViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AuthClickListener implements View.OnClickListener {
    /**
     * 0 selects the login branch and any other value the backup-code branch; the fragment must be
     * of the matching class, or the cast in onClick throws ClassCastException.
     */
    public final int type;
    public final Fragment fragment;

    public AuthClickListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                FragmentLoginBinding binding = loginFragment.getBinding();
                // Earlier feedback is hidden first, so stale messages
                // disappear even when a check below ends the click.
                binding.emailVerifyLayout.setVisibility(View.GONE);
                EditText editText = binding.emailView;
                editText.setActivated(false);
                binding.statusMessageView.setVisibility(View.INVISIBLE);
                String email = editText.getText().toString();
                String password = binding.passwordView.getText().toString();
                // An invalid email ends the click here; this listener sets no message of its own
                // for it.
                if (!loginFragment.validateEmail(email)) {
                    return;
                }
                // An empty password ends the click silently, with no message and no request; only
                // a non-empty password reaches the length check.
                if (password.length() != 0) {
                    // For example, a 5-character password shows password_too_small and marks the
                    // field activated, while 6 characters pass on.
                    if (password.length() < 6) {
                        ViewExtensions.setTextResource(loginFragment.getStatusMessageView(), R.string.password_too_small);
                        loginFragment.getPasswordView().setActivated(true);
                        return;
                    }
                    loginFragment.getPasswordView().setActivated(false);
                    loginFragment.getStatusMessageView().setVisibility(View.INVISIBLE);
                    // With no network the request is never built, and only the
                    // not_connected_internet message is shown.
                    if (!NetworkUtils.INSTANCE.isNetworkAvailable(loginFragment.requireContext())) {
                        ViewExtensions.setTextResource(loginFragment.getBinding().statusMessageView, R.string.not_connected_internet);
                        return;
                    } else {
                        LoginViewModel loginViewModel = loginFragment.getViewModel();
                        // Building the Single sends nothing yet; the request starts only at
                        // subscribe below, and observeOn delivers its result on the main thread.
                        Single<LoginResponse> loginSingle = loginViewModel.getUserApiLazy().getValue().login(new LoginUser(email, password));
                        Single<LoginResponse> observed = loginSingle.observeOn(AndroidSchedulers.mainThread());
                        LoginLoadingConsumer loadingObserver = new LoginLoadingConsumer(loginViewModel, email);
                        // LoginLoadingConsumer runs when the subscription starts, before any
                        // response arrives.
                        Single<LoginResponse> withLoading = observed.doOnSubscribe(loadingObserver);
                        ViewEventHandler callback = new ViewEventHandler(2, loginViewModel);
                        // On failure, the ViewEventHandler runs first through doOnError, then
                        // ErrorLogger as the error handler; on success, LoginResponseConsumer
                        // receives the response along with the email.
                        Disposable disposable = withLoading.doOnError(callback).subscribe(new LoginResponseConsumer(loginViewModel, email), ErrorLogger.INSTANCE);
                        loginViewModel.getDisposables().add(disposable);
                        return;
                    }
                }
                return;
            default:
                VerifyBackupFragment verifyBackupFragment = (VerifyBackupFragment) this.fragment;
                VerifyBackupViewModel verifyViewModel = verifyBackupFragment.getViewModel();
                String backupCode = verifyBackupFragment.getBinding().backupCodeView.getText().toString();
                UserApi apiService = verifyViewModel.getRepository();
                BackupCodeRequest backupCodeRequest = new BackupCodeRequest(backupCode);
                // A missing token is sent as an empty value, giving the string "token=".
                String token = verifyViewModel.getSavedStateHandle().get("token");
                Single<MfaResponse> subscribed = apiService.verifyBackupCode(backupCodeRequest,
                        String.format("token=%s", token == null ? "" : token)).subscribeOn(Schedulers.io());
                LoadingObserver<MfaResponse> loadingObserver2 = new LoadingObserver<>(verifyViewModel);
                Single<MfaResponse> withLoading2 = subscribed.doOnSubscribe(loadingObserver2);
                Single<MfaResponse> observed2 = withLoading2.observeOn(AndroidSchedulers.mainThread());
                ErrorObserver<MfaResponse> errorObserver = new ErrorObserver<>(verifyViewModel);
                // subscribeBy takes the error handler first and the success handler second: errors
                // reach ErrorObserver and then PrintStackTraceFunction, while a success goes to
                // VerifyBackupSuccessAction.
                Disposable disposable2 = SubscribersKt.subscribeBy(observed2.doOnError(errorObserver), new PrintStackTraceFunction(0), new VerifyBackupSuccessAction(verifyViewModel));
                verifyViewModel.getDisposables().add(disposable2);
                return;
        }
    }
}
