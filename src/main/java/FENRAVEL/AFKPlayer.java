/*
 * Tracks one player's idle state: the caller stores the last sampled location and the timeout,
 * then calls setLogged with true for idle samples and false for activity. setLogged fires an away
 * event once after idling past the timeout, and a return event once when activity follows.
 */
package FENRAVEL;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class AFKPlayer
{
    private Player player;
    private Location location;

    /**
     * Time of the last call that did not continue an idle run, i.e. when the current idle run
     * began.
     */
    private long currentTimeMillis;
    private long maxTimeMillis;

    private boolean logged;
    /**
     * Set while an away event is outstanding, so each event fires only once.
     */
    private boolean eventCalled;

    public AFKPlayer(Player player)
    {
        this.player = player;
    }

    public void setLocation(Location location)
    {
        this.location = location;
    }

    public Location getLocation()
    {
        return location;
    }

    public void setMaxTimeMillis(long maxTimeMillis)
    {
        this.maxTimeMillis = maxTimeMillis;
    }

    public long getMaxTimeMillis()
    {
        return maxTimeMillis;
    }

    public synchronized void setLogged(boolean logged)
    {
        if(isLogged() && logged)
        {
            if(System.currentTimeMillis() > getCurrentTimeMillis() + getMaxTimeMillis())
            {
                if(!eventCalled)
                {
                    //The player has not moved recently and the current time has passed the max away time, so they are away
                    Bukkit.getPluginManager().callEvent(new AwayFromKeyBoardEvent(getPlayer(), true));
                    eventCalled = true;
                }
            }
        }
        else
        {
            if(isLogged() && !logged)
            {
                if(eventCalled)
                {
                    //The player has moved recently, so they are now not away
                    Bukkit.getPluginManager().callEvent(new AwayFromKeyBoardEvent(getPlayer(), false));
                    eventCalled = false;
                }
            }

            // Also reached on the first idle sample, which starts the clock. With a max of 5000
            // and that first sample at 1000, the event fires on the first idle call after 6000.
            this.currentTimeMillis = System.currentTimeMillis();
        }

        this.logged = logged;
    }

    public boolean isLogged()
    {
        return logged;
    }

    public Player getPlayer()
    {
        return player;
    }

    public long getCurrentTimeMillis()
    {
        return currentTimeMillis;
    }
}
