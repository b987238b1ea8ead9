/*
 * Declares a session contract: read its marker-typed State, or reset it.
 */
package app.lifecycle;

public interface Session
{
	State getState();

	void reset();

	public interface State
	{
		/* Dummy marker */
	}
}
