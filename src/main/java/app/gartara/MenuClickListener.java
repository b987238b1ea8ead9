package app.gartara;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.pdf.PdfViewModel;

/* OnClickListener for action items of pdf viewer.
 * An action occurs when the user clicks a button or selects an item from a menu.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int actionType;
    public final PdfImageViewerFragment fragment;

    private static final class Action {
        static final int TOOLBAR_BTN_CLEAR = 0;
        static final int CREATE_PDF = 1;
        static final int PDF_NAME_FORM_SUBMIT = 2;
    }

    public MenuClickListener(PdfImageViewerFragment fragment, int actionType) {
        super();
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            // Any actionType other than 0, 1 or 2 reaches default, which asks to delete the
            // current page.
            case Action.TOOLBAR_BTN_CLEAR:
                fragment.k().M();
                break;
            default:
                /* Asks the user in an AlertDialog to confirm or cancel
                 * the deletion of the current page.
                 */
                AlertDialog.Builder alert = new AlertDialog.Builder(fragment.N());
                AlertController.AlertParams params = alert.a;
                params.d = params.a.getText(2131689550);
                // 2 is the delete action of DialogClickListener
                DialogClickListener dialogClickListener = new DialogClickListener(2, fragment);
                Context context = params.a;
                params.f = context.getText(2131689620);
                params.g = dialogClickListener;
                params.h = context.getText(2131689583);
                params.i = null;
                alert.a().show();
                break;
            case Action.CREATE_PDF:
                ((PdfViewModel) fragment.pdfViewModel.getValue()).savedState.c(Boolean.TRUE, "isCreatingPdfFlow");
                fragment.k().M();
                break;
            case Action.PDF_NAME_FORM_SUBMIT:
                ((PdfViewModel) fragment.pdfViewModel.getValue()).savedState.c(Boolean.TRUE, "isCreatingPdfFlow");
                EnterNameDialogFragment dialogFragment = new EnterNameDialogFragment();
                // The dialog is shown before the back stack is popped.
                dialogFragment.W(fragment.k(), "enter_pdf_name_dialog");

                // pop the back stack up to and including the "snipWeb" entry
                FragmentManager fragmentManager = fragment.k();
                // -1 means no id, so the name "snipWeb" alone selects the entry; flag 1 is
                // POP_BACK_STACK_INCLUSIVE, which pops that entry too.
                FragmentManager.PopBackStackState popBackStackEntry = fragmentManager.new PopBackStackState("snipWeb", -1, 1);
                fragmentManager.w(popBackStackEntry, false);
        }
    }
}
