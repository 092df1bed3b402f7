/*
 * Adapts a handler to Executor, so each submitted Runnable is posted to run on that handler's
 * looper thread.
 */
package api.gac;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor
{
	public final Handler handler;

	public HandlerExecutor(ue.f_2 handler)
	{
		this.handler = handler;
	}

	@Override
	public final void execute(Runnable task)
	{
		this.handler.post(task);
	}
}
