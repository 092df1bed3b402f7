/*
 * Handles GacStateManager messages on the given looper. Message 1 carries a BaseCallback to run
 * conditionally, message 2 carries a RuntimeException that is rethrown on this thread, and any
 * other id only logs a warning.
 */
package api.gac;

import android.os.Looper;
import android.os.Message;

import java.util.concurrent.locks.Lock;

import app.media.gesture.MediaLoadListener;

public final class StateHandler extends ue.f_2
{
	public final GacStateManager stateManager;

	public StateHandler(GacStateManager stateManager, Looper looper)
	{
		super(looper);
		this.stateManager = stateManager;
	}

	@Override
	public final void handleMessage(Message message)
	{
		int id = message.what;
		if (id == 1)
		{
			BaseCallback task = (BaseCallback) message.obj;
			GacStateManager manager = this.stateManager;
			GacState taskState = task.state;
			Lock lock = manager.lock;
			lock.lock();
			try
			{
				GacState managerState = manager.state;
				// The callback runs only if the manager is still in the state the callback was
				// created with. A state change in between, such as a reset, turns it into a no-op.
				if (managerState == taskState)
				{
					task.suspend();
				}
			} finally
			{
				lock.unlock();
			}
		} else if (id == 2)
		{
			RuntimeException exception = (RuntimeException) message.obj;
			// Rethrowing here makes the exception surface on the looper thread instead of the
			// thread that posted it.
			throw exception;
		} else
		{
			MediaLoadListener.logWarning(31, "Unknown message id: ", id, "GACStateManager");
		}
	}
}
