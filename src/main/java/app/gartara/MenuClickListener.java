package app.gartara;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.pdf.PdfViewModel;
import com.prireren.snip.R;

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
                fragment.getParentFragmentManager().popBackStack();
                break;
            default:
                /* Asks the user in an AlertDialog to confirm or cancel
                 * the deletion of the current page.
                 */
                AlertDialog.Builder alert = new AlertDialog.Builder(fragment.requireActivity());
                alert.setTitle(R.string.delete_confirmation_title);
                // 2 is the delete action of DialogClickListener
                DialogClickListener dialogClickListener = new DialogClickListener(2, fragment);
                alert.setPositiveButton(R.string.yes, dialogClickListener);
                alert.setNegativeButton(R.string.no, null);
                alert.create().show();
                break;
            case Action.CREATE_PDF:
                ((PdfViewModel) fragment.pdfViewModel.getValue()).savedState.c(Boolean.TRUE, "isCreatingPdfFlow");
                fragment.getParentFragmentManager().popBackStack();
                break;
            case Action.PDF_NAME_FORM_SUBMIT:
                ((PdfViewModel) fragment.pdfViewModel.getValue()).savedState.c(Boolean.TRUE, "isCreatingPdfFlow");
                EnterNameDialogFragment dialogFragment = new EnterNameDialogFragment();
                // The dialog is shown before the back stack is popped.
                dialogFragment.show(fragment.getParentFragmentManager(), "enter_pdf_name_dialog");

                // pop the back stack up to and including the "snipWeb" entry
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                // The name "snipWeb" alone selects the entry; POP_BACK_STACK_INCLUSIVE pops that
                // entry too.
                fragmentManager.popBackStack("snipWeb", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
