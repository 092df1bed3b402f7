/*
 * Listener that, when its callback a runs, removes its completion source from the owning map's
 * pendingTasks. It ignores the task argument and does not look at the outcome.
 */
package api.gac;

import java.util.Map;

public final class PendingResultRemover implements ff.e_2
{
	public final PendingResultMap owner;
	public final ff.k_2 completionSource;

	public PendingResultRemover(PendingResultMap pendingMap, ff.k_2 completionSource)
	{
		this.owner = pendingMap;
		this.completionSource = completionSource;
	}

	@Override
	public final void a(ff.j_2 task)
	{
		Map<ff.k_2<?>, Boolean> tasks = this.owner.pendingTasks;
		tasks.remove(this.completionSource);
	}
}
