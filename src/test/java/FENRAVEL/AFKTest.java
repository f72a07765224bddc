/*
 * Tests the AFK tracker end to end against the stub server. start enables the plugin named in
 * plugin.yml, registers a listener that records every AwayFromKeyBoardEvent into the shared events
 * list, and loads the tracker once. Each test then joins its own new players and polls that list
 * until the expected sequence of away flags appears for each of them. Events from every test land
 * in the same list, so all checks filter it by player identity.
 */
package FENRAVEL;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.junit.BeforeClass;
import org.junit.Test;

// Enabled and loaded once, as AFKHandler's state is static. The timer runs every 500 ms.
public class AFKTest
{
    /**
     * The listener adds to this from the timer and chat threads while the test thread iterates it
     * in awayOf, and a copy-on-write list lets that iteration run without
     * ConcurrentModificationException.
     */
    private static final List<AwayFromKeyBoardEvent> events = new CopyOnWriteArrayList<AwayFromKeyBoardEvent>();
    private static final PluginManager manager = Bukkit.getPluginManager();
    /**
     * Result of the first load call, asserted true in enablesAndLoadsOnce.
     */
    private static boolean loaded;

    @BeforeClass
    public static void start() throws Exception
    {
        Plugin plugin = manager.loadPlugin();
        manager.registerEvents(new Listener()
        {
            @EventHandler
            public void record(AwayFromKeyBoardEvent e)
            {
                events.add(e);
            }
        }, plugin);
        loaded = AFKTracker.load(200);
    }

    private static Player join(String name)
    {
        Player player = new Player(name, new Location(0, 64, 0, 0, 0));
        Bukkit.getOnlinePlayers().add(player);
        return player;
    }

    /**
     * Gives the player's away flags in the order they were fired, matched by reference, as a
     * snapshot that later events don't change.
     */
    private static List<Boolean> awayOf(Player player)
    {
        List<Boolean> away = new ArrayList<Boolean>();
        for(AwayFromKeyBoardEvent e : events)
            if(e.getPlayer() == player)
                away.add(e.isAway());
        return away;
    }

    // Polls for at most 5 s until the player has had n events.
    private static List<Boolean> await(Player player, int n, Runnable meanwhile) throws InterruptedException
    {
        // 250 rounds of 20 ms give the 5 s limit; meanwhile runs before each sleep so activity
        // keeps going while waiting, and a short result is returned rather than failing here, so
        // the caller's assertion shows what arrived.
        for(int i = 0; i < 250 && awayOf(player).size() < n; i++)
        {
            meanwhile.run();
            Thread.sleep(20);
        }
        return awayOf(player);
    }

    @Test
    public void enablesAndLoadsOnce()
    {
        assertNotNull(Main.getInstance());
        assertTrue(loaded);
        // A second load is expected to report false.
        assertFalse(AFKTracker.load(200));
    }

    @Test
    public void stillPlayerGoesAwayOnce() throws Exception
    {
        Player still = join("still"), moving = join("moving"), acting = join("acting");
        // Moving, or acting before the time is up, keeps a player from going away.
        Runnable busy = () ->
        {
            // nanoTime gives a new x on every call, so each run of busy moves the player.
            moving.setLocation(new Location(System.nanoTime(), 64, 0, 0, 0));
            manager.callEvent(new PlayerInteractEvent(acting));
        };
        assertEquals(Arrays.asList(true), await(still, 1, busy));
        // A later player going away takes three more runs, in which still would be reported again.
        assertEquals(Arrays.asList(true), await(join("later"), 1, busy));
        // Still exactly one event after later went away, so still was not reported a second time.
        assertEquals(Arrays.asList(true), awayOf(still));
        assertEquals(Arrays.asList(), awayOf(moving));
        assertEquals(Arrays.asList(), awayOf(acting));
    }

    @Test
    public void actionOrMoveBringsBack() throws Exception
    {
        // One player for each way back checked below.
        Player[] p = new Player[11];
        for(int i = 0; i < p.length; i++)
            p[i] = join("back" + i);
        // Each must be away before it can be brought back.
        for(Player player : p)
            assertEquals(Arrays.asList(true), await(player, 1, () -> {}));

        manager.callEvent(new PlayerInteractEvent(p[0]));
        manager.callEvent(new PlayerDropItemEvent(p[1]));
        manager.callEvent(new PlayerCommandPreprocessEvent(p[2]));
        manager.callEvent(new PlayerEditBookEvent(p[3]));
        manager.callEvent(new PlayerChatTabCompleteEvent(p[4]));
        manager.callEvent(new PlayerChatEvent(p[5]));
        // Chat comes from its own thread on a server; a click meanwhile must not bring p[6] back twice.
        Thread main = Thread.currentThread();
        manager.registerEvents(new Listener()
        {
            @EventHandler
            public void hold(AwayFromKeyBoardEvent e) throws InterruptedException
            {
                // Stalls the chat thread inside p[6]'s back event; it stops once main is BLOCKED
                // on a lock, to avoid a deadlock. record was registered first, so the false is
                // already recorded while this holds.
                for(int i = 0; i < 250 && e.getPlayer() == p[6] && awayOf(p[6]).size() < 3
                    && main.getState() != Thread.State.BLOCKED; i++)
                    Thread.sleep(20);
            }
        }, null);
        Thread chat = new Thread(() -> manager.callEvent(new AsyncPlayerChatEvent(p[6])));
        chat.start();
        // Returns once the back event is recorded, while the chat thread is still held in the
        // handler above.
        await(p[6], 2, () -> {});
        manager.callEvent(new InventoryClickEvent(p[6]));
        // Lets the hold finish before the next events.
        chat.join();
        manager.callEvent(new InventoryClickEvent(p[7]));
        manager.callEvent(new InventoryCloseEvent(p[8]));
        // Same slot before and after is expected not to count as an action, as the next line
        // asserts.
        manager.callEvent(new PlayerItemHeldEvent(p[9], 2, 2));
        assertEquals(Arrays.asList(true), awayOf(p[9]));
        manager.callEvent(new PlayerItemHeldEvent(p[9], 2, 3));
        // A move is left for the timer to notice, so await polls for it.
        p[10].setLocation(new Location(1, 64, 0, 0, 0));

        // For p[6] this proves the click during the held chat added no second false.
        for(Player player : p)
            assertEquals(player.getName(), Arrays.asList(true, false), await(player, 2, () -> {}));
    }

    @Test
    public void leavingEndsAwayAndTracking() throws Exception
    {
        Player quitting = join("quitting"), kicked = join("kicked");
        await(quitting, 1, () -> {});
        await(kicked, 1, () -> {});
        // Each player is removed from the online list before its leave event fires.
        Bukkit.getOnlinePlayers().remove(quitting);
        manager.callEvent(new PlayerQuitEvent(quitting));
        Bukkit.getOnlinePlayers().remove(kicked);
        manager.callEvent(new PlayerKickEvent(kicked));

        // afkPlayers is private and static, so it is read by reflection.
        Field tracked = AFKHandler.class.getDeclaredField("afkPlayers");
        tracked.setAccessible(true);
        Map<?, ?> afkPlayers = (Map<?, ?>)tracked.get(null);
        for(Player player : new Player[] {quitting, kicked})
        {
            assertEquals(Arrays.asList(true, false), awayOf(player));
            assertFalse(afkPlayers.containsKey(player));
        }
    }
}
