/*
 * Shows the same toast again every 1850 ms while running is true. interrupt cancels the toast,
 * clears the flag and interrupts the sleep, so run leaves its loop.
 */
package com.zalverel.tarotcore.view;

import android.widget.Toast;

public class RepeatingToastThread extends Thread
{
	// allows us to stop this at any point
	boolean running;

	Toast toast;

	@Override
	public void interrupt()
	{
		toast.cancel();
		running = false;

		try { super.interrupt(); }
		catch (Exception e) {}
	}

	@Override
	public void run()
	{
		try
		{
			while (running)
			{
				toast.show();
				sleep(1850);
			}
		}
		catch (Exception e)
		{}
	}
}
