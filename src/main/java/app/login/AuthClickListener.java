package app.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
                        TextView textView = loginFragment.getStatusMessageView();
                        ViewExtensions.setTextResource(textView, R.string.password_too_small);
                        View passwordView = loginFragment.getPasswordView();
                        passwordView.setActivated(true);
                        return;
                    }
                    View passwordView2 = loginFragment.getPasswordView();
                    passwordView2.setActivated(false);
                    View statusView = loginFragment.getStatusMessageView();
                    statusView.setVisibility(4);
                    Context context = loginFragment.requireContext();
                    // Connectivity is checked only after the local checks pass, so format errors
                    // show even offline.
                    if (!NetworkUtils.INSTANCE.isNetworkAvailable(context)) {
                        ViewExtensions.setTextResource(loginFragment.getBinding().statusMessageView, R.string.not_connected_internet);
                        return;
                    } else {
                        LoginViewModel loginViewModel = loginFragment.getViewModel();
                        Single<LoginResponse> loginSingle = loginViewModel.getUserApiLazy().getValue().login(new LoginUser(obj, obj2));
                        Scheduler mainScheduler = AndroidSchedulers.mainThread();
                        Single<LoginResponse> observed = loginSingle.observeOn(mainScheduler);
                        // Both the loading and success observers receive the email that was
                        // submitted.
                        ClearEmailConsumer loadingObserver = new ClearEmailConsumer(loginViewModel, obj);
                        Single<LoginResponse> withLoading = observed.doOnSubscribe(loadingObserver);
                        ViewEventHandler callback = new ViewEventHandler(2, loginViewModel);
                        Disposable disposable = withLoading.doOnError(callback).subscribe(new LoginResponseConsumer<>(loginViewModel, obj), ErrorLogger.INSTANCE);
                        CompositeDisposable compositeDisposable = loginViewModel.getDisposables();
                        // The request is held in the view model's composite, not in the fragment.
                        compositeDisposable.add(disposable);
                        return;
                    }
                }
                return;
            default:
                VerifyBackupFragment verifyBackupFragment = (VerifyBackupFragment) this.fragment;
                VerifyBackupViewModel verifyViewModel = verifyBackupFragment.getViewModel();
                // The code is sent exactly as typed, with no trimming or empty check.
                String obj3 = verifyBackupFragment.getBinding().backupCodeView.getText().toString();
                UserApi apiService = verifyViewModel.getRepository();
                BackupCodeRequest backupCodeRequest = new BackupCodeRequest(obj3);
                // A missing token becomes "", giving "token="; a token "abc" gives "token=abc".
                String token = (String) verifyViewModel.getSavedStateHandle().get("token");
                Single<MfaResponse> subscribed = apiService.verifyBackupCode(backupCodeRequest,
                        String.format("token=%s", Arrays.copyOf(new Object[]{token == null ? "" : token}, 1))).subscribeOn(Schedulers.io());
                LoadingObserver loadingObserver2 = new LoadingObserver<>(verifyViewModel);
                Single<MfaResponse> withLoading2 = subscribed.doOnSubscribe(loadingObserver2);
                Scheduler mainScheduler2 = AndroidSchedulers.mainThread();
                Single<MfaResponse> observed2 = withLoading2.observeOn(mainScheduler2);
                ErrorObserver errorObserver = new ErrorObserver<>(verifyViewModel);
                Disposable disposable2 = SubscribersKt.subscribeBy(observed2.doOnError(errorObserver), new StackTraceLogger2(0), new VerifyBackupSuccessAction(verifyViewModel));
                CompositeDisposable compositeDisposable2 = verifyViewModel.getDisposables();
                // The request is held in the view model's composite, not in the fragment.
                compositeDisposable2.add(disposable2);
                return;
        }
    }
}
