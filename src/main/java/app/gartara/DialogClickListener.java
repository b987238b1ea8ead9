package app.gartara;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.prefs.Preferences;
import fragment.ViewExtensions;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

/*-
 * `DialogClickListener` is a `DialogInterface.OnClickListener` used for the buttons of the
 * AlertDialogs shown by the PDF camera and the PDF image viewer. The action type selects
 * what happens on the click and which Fragment the listener works on.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final Fragment fragment;

    private static final class Action {
        static final int DISABLE_MULTI_IMAGE_MODE = 0;
        static final int DISPOSE_PDF_SESSION = 1;
    }

    public DialogClickListener(int actionType, Fragment fragment) {
        super();
        this.actionType = actionType;
        this.fragment = fragment;
    }

    // When the positive button of the AlertDialog is clicked.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            // Every actionType other than 0 and 1 lands here, including the 2 passed by
            // MenuClickListener; fragment must then be a PdfImageViewerFragment, or the cast
            // throws ClassCastException.
            default:
                // The user confirmed deleting the page that is currently shown.
                PdfImageViewerFragment owner = (PdfImageViewerFragment) fragment;
                ImageAdapter adapter = owner.imagePagerAdapter;
                int currentPage = owner.getBinding().viewPager.getCurrentItem();
                List files = adapter.files;
                // An index outside the range checked against getLastIndex(files) yields null, so no
                // file is deleted.
                File file = (File) (currentPage >= 0 && currentPage <= CollectionsKt.getLastIndex(files) ? files.get(currentPage) : null);
                // The list entry and pager item are removed only after the file is gone from disk;
                // a failed delete leaves both unchanged.
                if (file != null && file.delete()) {
                    int currentPage2 = owner.getBinding().viewPager.getCurrentItem();
                    ImageAdapter currentAdapter = owner.imagePagerAdapter;
                    currentAdapter.files.remove(currentPage2);
                    currentAdapter.notifyItemRemoved(currentPage2);

                    // There are zero pages left, so the user is moved back
                    // to the previous screen.
                    ImageAdapter adapter2 = owner.imagePagerAdapter;
                    if (adapter2.files.size() == 0) {
                        owner.getParentFragmentManager().popBackStack();
                    } else {
                        View view = owner.getView();
                        if (view != null) {
                            ViewExtensions.postAction(view, 0L, new PageRefreshAction(owner));
                        }
                        owner.updatePageIndicator();
                    }
                }
                break;
            case Action.DISPOSE_PDF_SESSION:
                // Cases 0 and 1 need fragment to be a GartaRaFragment.
                GartaRaFragment owner1 = (GartaRaFragment) fragment;
                owner1.getViewModel().clear();
                break;
            case Action.DISABLE_MULTI_IMAGE_MODE:
                GartaRaFragment owner2 = (GartaRaFragment) fragment;
                ((Preferences) owner2.preferences.getValue()).setMultiPageMode(false);
                owner2.replaceWithPagerFragment();
        }
    }
}
