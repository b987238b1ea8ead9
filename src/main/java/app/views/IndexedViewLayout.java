/*
 * A FrameLayout whose only addition is a public map of views keyed by integer.
 */
package app.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class IndexedViewLayout extends FrameLayout {
    public final HashMap<Integer, View> viewsById = new HashMap<>();

    public IndexedViewLayout(Context context) {
        super(context);
    }
}
