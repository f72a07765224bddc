package FENRAVEL;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Idleness is tracked by polling positions on a timer and by clearing the idle flag on any listed
 * player action. AFKPlayer fires the events.
 */
public class AFKHandler implements Listener
{
    /**
     * Holds only players the timer has already seen. Action events for a player not yet in the map
     * are ignored. Entries are dropped on quit or kick.
     */
    private static Map<Player, AFKPlayer> afkPlayers;
    private static boolean loaded;

    /*
            Loads the main AFKHandler class
     */
    public static boolean load(final long milliseconds)
    {
        //Can only be loaded once
        if(loaded)
            return false;
        // Set before the timer starts, so a second call returns false and never starts another
        // timer.
        loaded = true;

        //Initialize fields
        afkPlayers = new ConcurrentHashMap<Player, AFKPlayer>();

        //Main event handler for the class, checks every 10 ticks whether the player is logged (stationary) or not (moving)
        new BukkitRunnable()
        {
            // Runs every 10 ticks, first after a 10-tick delay, off the main server thread.
            @Override
            public void run()
            {
                // Positions are compared by their string form, so any difference in it counts as
                // movement. Passing true on every still run lets AFKPlayer recheck the timeout
                // each time.
                AFKPlayer afkPlayer;

                // Quit and kick wait for the run, so no one who left is added back.
                synchronized(afkPlayers)
                {
                    //Loop through every player and update their status
                    for(Player player : Bukkit.getOnlinePlayers())
                    {
                        //If the player is not accounted for, then add them to the map and continue as normal
                        if(!afkPlayers.containsKey(player))
                        {
                            // A new entry has no stored location, so its first comparison happens on
                            // the next run, 10 ticks later.
                            afkPlayer = new AFKPlayer(player);
                            afkPlayers.put(player, afkPlayer);

                            // Every player gets the same timeout that was given to load.
                            afkPlayer.setMaxTimeMillis(milliseconds);
                        }
                        else //If the player is already accounted for, then get their AFKPlayer instance from the map
                            afkPlayer = afkPlayers.get(player);

                        //Get the past location of the player
                        Location oldLocation = afkPlayer.getLocation();

                        //If the player has a non-null location, then compare their location to see if they've moved or not
                        if(oldLocation != null)
                        {
                            //If the player has not moved then they are idle
                            if(oldLocation.toString().equals(player.getLocation().toString()))
                                afkPlayer.setLogged(true);
                            //If the player has moved then they are not away
                            else
                                afkPlayer.setLogged(false);
                        }

                        //Update the player's location
                        afkPlayer.setLocation(player.getLocation());
                    }
                }
            }
        }
        .runTaskTimerAsynchronously(Main.getInstance(), 10L, 10L);

        // Only the call that started the timer returns true.
        return true;
    }

    /*
            If any of the given events are called, then the player has done something; therefore not afk
            - Aka: player is afk when all listed actions stop being called (player does not do anything)
     */
    @EventHandler
    public void interactDetection(PlayerInteractEvent e)
    {
        Player player = e.getPlayer();

        // A player who joined less than one run ago is not in the map yet and is skipped.
        if(afkPlayers.containsKey(player))
            afkPlayers.get(player).setLogged(false);
    }

    @EventHandler
    public void dropItemDetection(PlayerDropItemEvent e)
    {
        Player player = e.getPlayer();

        if(afkPlayers.containsKey(player))
            afkPlayers.get(player).setLogged(false);
    }

    @EventHandler
    public void commandPreprocessDetection(PlayerCommandPreprocessEvent e)
    {
        Player player = e.getPlayer();

        if(afkPlayers.containsKey(player))
            afkPlayers.get(player).setLogged(false);
    }

    @EventHandler
    public void editBookDetection(PlayerEditBookEvent e)
    {
        Player player = e.getPlayer();

        if(afkPlayers.containsKey(player))
            afkPlayers.get(player).setLogged(false);
    }

    @EventHandler
    public void tabCompleteDetection(PlayerChatTabCompleteEvent e)
    {
        Player player = e.getPlayer();

        if(afkPlayers.containsKey(player))
            afkPlayers.get(player).setLogged(false);
    }

    @EventHandler
    public void asyncChatDetection(AsyncPlayerChatEvent e)
    {
        Player player = e.getPlayer();

        synchronized(afkPlayers)
        {
            if(afkPlayers.containsKey(player))
                afkPlayers.get(player).setLogged(false);
        }
    }

    @EventHandler
    public void chatDetection(PlayerChatEvent e)
    {
        Player player = e.getPlayer();

        if(afkPlayers.containsKey(player))
            afkPlayers.get(player).setLogged(false);
    }

    @EventHandler
    public void heldItemDetection(PlayerItemHeldEvent e)
    {
        Player player = e.getPlayer();

        if(afkPlayers.containsKey(player))
        {
            // Selecting the slot already held does not count as activity.
            if(e.getPreviousSlot() != e.getNewSlot())
                afkPlayers.get(player).setLogged(false);
        }
    }

    @EventHandler
    public void clickDetection(InventoryClickEvent e)
    {
        Player player = (Player)e.getWhoClicked();

        if(afkPlayers.containsKey(player))
            afkPlayers.get(player).setLogged(false);
    }

    @EventHandler
    public void closeDetection(InventoryCloseEvent e)
    {
        Player player = (Player)e.getPlayer();

        if(afkPlayers.containsKey(player))
            afkPlayers.get(player).setLogged(false);
    }

    @EventHandler
    public void undetectQuit(PlayerQuitEvent e)
    {
        Player player = e.getPlayer();

        synchronized(afkPlayers)
        {
            if(afkPlayers.containsKey(player))
            {
                // Cleared before removal so that a player reported away gets the matching not-away
                // event on leaving.
                afkPlayers.get(player).setLogged(false);

                //the player has left, so we no longer track them
                afkPlayers.remove(player);
            }
        }
    }

    @EventHandler
    public void undetectKick(PlayerKickEvent e)
    {
        Player player = e.getPlayer();

        synchronized(afkPlayers)
        {
            if(afkPlayers.containsKey(player))
            {
                // Same as on quit: the not-away event fires before tracking stops.
                afkPlayers.get(player).setLogged(false);

                //the player has been kicked, so we no longer track them
                afkPlayers.remove(player);
            }
        }
    }
}
