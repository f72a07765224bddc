// Stand-in for Bukkit's BukkitRunnable: a timer thread apart from the main one, 50 ms a tick.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
    public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period)
    {
        new Timer(true).schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // As a server logs a failed run, and the timer goes on.
                try
                {
                    BukkitRunnable.this.run();
                }
                catch(Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }, delay * 50, period * 50);
    }
}
