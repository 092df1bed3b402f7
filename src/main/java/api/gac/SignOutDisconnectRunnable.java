/*
 * When run, tells the held client's API client to disconnect, passing a reason built from that
 * client's runtime class name.
 */
package api.gac;

public final class SignOutDisconnectRunnable implements Runnable
{
	public final ClientHolder owner;

	public SignOutDisconnectRunnable(ClientHolder owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		com.google.android.gms.common.api.a_2.e_2 baseClient = this.owner.client.apiClient;
		Class<? extends com.google.android.gms.common.api.a_2.e_2> cls = baseClient.getClass();
		String name = cls.getName();
		// For example, a client of class x.Client gives "x.Client disconnecting because it was
		// signed out."
		String reason = name.concat(" disconnecting because it was signed out.");
		baseClient.d(reason);
	}
}
