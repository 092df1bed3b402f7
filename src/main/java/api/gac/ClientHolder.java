/*
 * Wraps a single GacClient so that runnables such as the sign-out disconnect can reach its API
 * client.
 */
package api.gac;

public final class ClientHolder
{
	public final GacClient client;

	public ClientHolder(GacClient client)
	{
		this.client = client;
	}
}
