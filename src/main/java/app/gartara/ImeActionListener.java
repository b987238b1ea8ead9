package app.gartara;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/* OnEditorActionListener of the PDF name field: the keyboard's "done" action
 * triggers the dialog's save button.
 */
public final class ImeActionListener implements TextView.OnEditorActionListener
{
	public final EnterNameDialogFragment owner;

	public ImeActionListener(final EnterNameDialogFragment ownerFragment)
	{
		super();
		owner = ownerFragment;
	}

	@Override
	public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event)
	{
		/*-
		 * If the user is done typing the name, perform the save button's click.
		 */
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			owner.getBinding().saveButton.performClick();
		}

		return true;
	}
}
