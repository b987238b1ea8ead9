/*
 * One View.OnClickListener serves several screens: it picks its behaviour from kind and casts any
 * to the type that case expects, so each kind must be paired with the right target or the cast
 * throws ClassCastException. Kinds 0, 1, 2 and 4 make the same chained call on a fragment. Kind 3
 * redoes a stroke on a drawing view, and kind 5 saves photos as a named PDF. Kind 6 routes editor
 * toolbar clicks by view id, and every other kind leaves the error screen for the login activity.
 */
package app.camera.scanner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.prireren.snip.databinding.DrawingFragmentBinding;
import com.prireren.snip.ui.draw.DrawingView;
import com.prireren.snip.ui.login.LoginActivity;

import app.auth.ForgotPasswordFragment;
import app.drawing.DrawingFragment;
import app.options.OptionsBuilder;
import app.pdf.PdfSource;
import app.pdf.PdfViewModel;
import app.gartara.EnterNameDialogFragment;
import app.webbridge.WebCommand;
import app.webbridge.WebCommandDispatcher;
import app.webbridge.WebErrorFragment;
import app.webbridge.WebFragment;
import fragment.FragmentExtensions;
import view.LinkUtils;

import java.util.List;
import java.util.NoSuchElementException;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 6 have their own cases and all others fall to the
     * default.
     */
    public final int kind;
    
    /**
     * Target of the click, cast in onClick to whatever type the kind requires; it is not checked
     * here.
     */
    public final Object any;
    
    public ClickHandler(final int kind, final Object any) {
        this.kind = kind;
        this.any = any;
    }
    @Override
    public void onClick(final View view) {
        // Declared once for the redo branch, which is the only case that assigns them.
        List paths;
        List redoPaths;

        switch(kind) {
            case 0: {
                final CameraFragment cf = (CameraFragment) any;
                
                final O3.g_2<Object>[] p = CameraFragment.bindingDelegates;
                
                I3.j_2.f(cf, "this$0");

                cf.k().M();
            }
            break;
            case 1: {
                final ImageScannerFragment2 fragment = (ImageScannerFragment2) any;

                final ImageScannerFragment2.Companion companion = ImageScannerFragment2.companion;

                I3.j_2.f(fragment, "this$0");

                fragment.k().M();
            }
            break;
            case 2: {
                final Fragment fragment = (DrawingFragment) any;
                
                final O3.g_2<Object>[] p = DrawingFragment.delegatedProperties;
                
                I3.j_2.f(fragment, "this$0");

                fragment.k().M();
            }
            break;
            case 3: {
                // Redo for the drawing screen: moves one path from redoPaths back to paths, tells
                // the empty-canvas listener the canvas is no longer empty when the first path
                // returns, then disables the clicked button once nothing is left to redo.
                final DrawingFragmentBinding binding = (DrawingFragmentBinding) any;
                final O3.g_2<Object>[] p = DrawingFragment.delegatedProperties;

                I3.j_2.f(binding, "$this_with");

                final DrawingView drawingView = binding.drawingView;
                if (!drawingView.redoPaths.isEmpty()) {
                    // The check runs before the path is added, so the listener fires only on the
                    // change from an empty canvas, e.g. from zero paths to one.
                    boolean isEmpty = drawingView.paths.isEmpty();

                    if (isEmpty) {

                        final H3.l_2 listener = drawingView.onEmptyCanvas;

                        // The listener is optional; when it is null the redo still proceeds.
                        if (listener != null) {
                            listener.o(false);
                        }
                    }

                    paths = drawingView.paths;
                    redoPaths = drawingView.redoPaths;

                    I3.j_2.f(redoPaths, "<this>");
                    if (redoPaths.isEmpty())
                        throw new NoSuchElementException("List is empty.");

                    // Moves the most recently undone path back onto the canvas.
                    final int last = A4.b_2.a0(redoPaths);
                    paths.add(redoPaths.remove(last));
                    drawingView.invalidate();
                }
                // Checked after the move so that redoing the last stored path disables the button
                // at once; with two redo paths, the first click leaves one and the button stays
                // enabled.
                final boolean isEmpty = drawingView.redoPaths.isEmpty();
                if (isEmpty) {
                    view.setEnabled(false);
                }
            }
            break;
            case 4: {
                final ForgotPasswordFragment fragment = (ForgotPasswordFragment) any;
                final O3.g_2<Object>[] r = ForgotPasswordFragment.bindingProperties;

                I3.j_2.f(fragment, "this$0");

                fragment.k().M();
            }
            break;
            case 5: {
                final EnterNameDialogFragment enterNameDialogFragment = (EnterNameDialogFragment) any;

                final O3.g_2<Object>[] r = EnterNameDialogFragment.properties;

                I3.j_2.f(enterNameDialogFragment, "this$0");

                // Only a zero-length name is rejected with a toast; a name made of spaces passes
                // the check and is used for the PDF.
                final String name = enterNameDialogFragment.getBinding().nameInput.getText().toString();

                if(name.length() == 0) {
                    FragmentExtensions.showToastRes(2131689594, enterNameDialogFragment, true);
                }
                else {

                    enterNameDialogFragment.U(false);

                    // The view model is fetched from the fragment's lazy delegate and asked to
                    // save under the entered name, with photos as the PDF source.
                    final PdfViewModel mViewModel = (PdfViewModel) enterNameDialogFragment.viewModel.getValue();
                    mViewModel.savePdf(name, PdfSource.PdfFromPhotos.INSTANCE);
                }
            }
            break;
            case 6: {
                final WebFragment webFragment = (WebFragment) any;

                final WebFragment.Companion companion = WebFragment.Companion;
                I3.j_2.f(webFragment, "this$0");

                // Dispatches on the clicked view's id; an id matching none of the eight checked
                // values returns with no effect. Branches that send a command through eventHandler
                // do nothing when that dispatcher is null.
                int id = view.getId();
                if (id != 2131296444) {
                    if (id != 2131296477) {
                        if (id != 2131296478) {
                            if (id != 2131296479) {
                                if (id != 2131296495) {
                                    if (id != 2131296573) {
                                        if (id != 2131296580) {
                                            if (id != 2131296391) {
                                                return;
                                            }
                                        } else {
                                            final WebCommandDispatcher dispatcher = webFragment.eventHandler;
                                            if (dispatcher != null) {
                                                dispatcher.dispatch(WebCommand.PreviewMode.INSTANCE, null);
                                            }
                                        }

                                        // Reached both after the PreviewMode command is sent and
                                        // directly for the last checked id, which has no other
                                        // action.
                                        FragmentExtensions.configureSystemBars(webFragment);
                                    } else {
                                        LinkUtils.INSTANCE.getClass();
                                        // When LinkUtils.isAndroidNOrLater() holds and the
                                        // multi-window check passes, opening the camera is refused
                                        // with a toast; otherwise isEditNote is set before the
                                        // fragment is swapped.
                                        if (LinkUtils.isAndroidNOrLater() && webFragment.N().isInMultiWindowMode()) {
                                            FragmentExtensions.showToastRes(2131689604, webFragment, true);
                                        } else {
                                            webFragment.isEditNote = true;
                                            webFragment.replaceFragment(new CameraFragment());
                                        }
                                    }
                                } else {
                                    final WebCommandDispatcher dispatcher = webFragment.eventHandler;
                                    if (dispatcher != null) {
                                        dispatcher.dispatch(WebCommand.AddHeaderSymbol.INSTANCE, null);
                                    }
                                }
                            } else {
                                // Sets isEditNote before launching the picker, as the drawing and
                                // camera branches do before replacing the fragment.
                                webFragment.isEditNote = true;
                                webFragment.launchImagePicker();
                            }
                        } else {
                            final WebCommandDispatcher dispatcher = webFragment.eventHandler;
                            if (dispatcher != null) {
                                dispatcher.dispatch(new WebCommand.MakeDrawingEquation(), null);
                            }
                        }
                    } else {
                        webFragment.isEditNote = true;
                        webFragment.replaceFragment(new DrawingFragment());
                    }
                } else {
                    final WebCommandDispatcher dispatcher = webFragment.eventHandler;
                    if (dispatcher != null) {
                        dispatcher.dispatch(new WebCommand.MakeDrawingImage(), null);
                    }
                }
            }
            break;
            default: {
                final WebErrorFragment webErrorFragment = (WebErrorFragment) any;

                final O3.g_2<Object>[] r = WebErrorFragment.delegatedProperties;
                I3.j_2.f(webErrorFragment, "this$0");

                String str = "";

                // Looks up an OptionsBuilder for this fragment and overwrites its stored value
                // with an empty string before leaving.
                OptionsBuilder optionsBuilder = (OptionsBuilder) kotlinx.coroutines.flow.m_2.c(webErrorFragment).a(null, I3.y_2.a(OptionsBuilder.class), null);
                optionsBuilder.store(str);

                // The hosting activity is finished only when present; the login intent is still
                // built and started when it is absent.
                final Activity activity = webErrorFragment.f();
                if (activity != null) {
                    activity.finish();
                }

                final Intent intent = new Intent(webErrorFragment.f(), LoginActivity.class);
                intent.setFlags(268468224);
                // Adds the extra isLogin = true to the login launch.
                intent.putExtra("isLogin", true);
                webErrorFragment.T(intent);
            }
        }
    }
}
