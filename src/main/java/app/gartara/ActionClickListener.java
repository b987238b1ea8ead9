package app.gartara;

import android.view.View;

/* OnClickListener for pdf camera actions.
 * An action occurs when the user clicks a button or selects an item from a menu.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final GartaRaFragment owner;
    private static final class Action {
        static final int TOOLBAR_BTN_CLEAR = 0;
    }

    public ActionClickListener(GartaRaFragment fragment, int actionType) {
        super();
        this.actionType = actionType;
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any actionType other than TOOLBAR_BTN_CLEAR reaches default and replaces the screen with
        // the pager fragment.
        switch (actionType) {
            default:
                owner.replaceWithPagerFragment();
                break;
            case Action.TOOLBAR_BTN_CLEAR:
                // clear the current session
                owner.getViewModel().clear();
                // The clear case is the last one, so the missing break causes no fall-through.
                owner.getParentFragmentManager().popBackStack();
        }
    }
}
