package app.webbridge;

import android.webkit.ValueCallback;

/* A NoOpCallback class, that implements the ValueCallback interface. It is used as a
 * callback that does nothing with the received value (no operation).
 */
public final class NoOpCallback implements ValueCallback
{
	/**
	 * Every received value, including null, is ignored.
	 */
	@Override
	public final void onReceiveValue(final Object value)
	{
	}
}
