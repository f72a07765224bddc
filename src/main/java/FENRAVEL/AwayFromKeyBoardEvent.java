package FENRAVEL;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by AFKPlayer once when a player goes away, and once when that player is back.
 */
public class AwayFromKeyBoardEvent extends Event
{
    private static final HandlerList handlers = new HandlerList();

    private Player player;
    private boolean away;

    public AwayFromKeyBoardEvent(Player player, boolean away)
    {
        // Fired from the timer and chat threads as well as the main one, so it is asynchronous
        // wherever it is not on the main thread.
        super(!Bukkit.isPrimaryThread());
        this.player = player;
        this.away = away;
    }

    public Player getPlayer()
    {
        return player;
    }

    public boolean isAway()
    {
        return away;
    }

    public HandlerList getHandlers()
    {
        return handlers;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }
}
