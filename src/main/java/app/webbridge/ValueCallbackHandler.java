/*
 * Routes a JavaScript evaluation result by callbackType: it either loads a stored URL into the
 * owner's web view or runs a two-press back handler that depends on whether the result reads as
 * true. The constructor chosen fixes both the type and what payload holds, and onReceiveValue
 * casts payload on that pairing. The back path shares the consumed and a fields of the
 * BackPressHandler with ClearPendingFlagLambda, which is posted after 3000 ms with the handler as
 * its token.
 */
package app.webbridge;

import android.view.View;
import android.webkit.ValueCallback;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.os.HandlerCompat;

import fragment.FragmentExtensions;
import fragment.ViewExtensions;

/**
 * Receives the result of JavaScript evaluated in the web view.
 */
public final class ValueCallbackHandler implements ValueCallback
{
	public final int callbackType;
	/**
	 * Holds the URL String or the BackPressHandler, matching callbackType; a mismatch would fail
	 * the cast in onReceiveValue.
	 */
	public final Object payload;
	public final WebFragment owner;

	private static final class Callback
	{
		static final int LOAD_WEB_PAGE = 0;
		static final int BACK_PRESS_HANDLE = 1;
	}

	public ValueCallbackHandler(final WebFragment webFragment, final String url)
	{
		super();
		callbackType = Callback.LOAD_WEB_PAGE;
		owner = webFragment;
		payload = url;
	}

	public ValueCallbackHandler(final WebFragment.BackPressHandler backPressHandler, final WebFragment webFragment)
	{
		super();
		callbackType = Callback.BACK_PRESS_HANDLE;
		payload = backPressHandler;
		owner = webFragment;
	}

	/*-
	 * For a page load it loads the url given as payload,
	 * otherwise it handles the back press with the script's string result.
	 */
	@Override
	public final void onReceiveValue(final Object value)
	{
		String url;

		switch (callbackType)
		{
			// Only the second constructor reaches here. Boolean.parseBoolean gives true only for
			// "true" in any case, and false for null.
			default:
				final WebFragment.BackPressHandler backPressHandler = (WebFragment.BackPressHandler) payload;

				url = (String) value;

                // Trace: a first press with a false result and consumed clear skips both blocks;
                // if a is set, it posts the delayed lambda, shows the toast and sets consumed. A
                // second press with false finds consumed set, so the next block runs the callback
                // and the dispatcher and clears a. A true result resets consumed and fails the
                // last test, so nothing else happens.
                if (backPressHandler.consumed && Boolean.parseBoolean(url))
				{
					backPressHandler.consumed = false;
				}

				if (backPressHandler.consumed)
				{
					backPressHandler.a = false;

					final H3.a_2<u3.l_2> callback = backPressHandler.c;

					if (callback != null)
					{
						callback.d();
					}

					final ComponentActivity activity = owner.getActivity();

					if (activity != null)
					{
						final OnBackPressedDispatcher backPressedDispatcher = activity.h;

						if (backPressedDispatcher != null)
						{
							backPressedDispatcher.b();
						}
					}
				}

				if (backPressHandler.a && !Boolean.parseBoolean(url))
				{
					final WebFragment webFragment = backPressHandler.owner;
					final View view = webFragment.F;

					if (view != null)
					{
						// Removes only the earlier ClearPendingFlagLambda posts, which carry backPressHandler
						// as their token, so only the newest 3000 ms delay stands.
						view.getHandler().removeCallbacksAndMessages(backPressHandler);

						HandlerCompat.postDelayed(view.getHandler(), new ClearPendingFlagLambda(backPressHandler, webFragment)::invoke, backPressHandler, 3000L);
					}

					final boolean consumed = backPressHandler.consumed;

					if (!consumed)
					{
						FragmentExtensions.showToast(2131689615, owner, false);
					}
					backPressHandler.consumed = true;
				}
				return;

			// Loads the stored URL and ignores the script's result value.
			case Callback.LOAD_WEB_PAGE:
				final String childWebUrl = (String) payload;
				owner.webView.loadUrl(childWebUrl);
		}
	}
}
