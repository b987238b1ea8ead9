package app.scanner;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ImageScannerFragment owner;

    public BackClickListener(ImageScannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; every click pops the owner's parent back stack.
        this.owner.getParentFragmentManager().popBackStack();
    }
}
