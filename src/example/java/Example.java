// Example: plays a server that loads this plugin, and a plugin that uses its API.
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

import FENRAVEL.AFKTracker;
import FENRAVEL.AwayFromKeyBoardEvent;

public class Example
{
    private static volatile boolean away;

    public static void main(String[] args) throws Exception
    {
        // As the server: enable the plugin that plugin.yml names
        final PluginManager manager = Bukkit.getPluginManager();
        Plugin plugin = manager.loadPlugin();
        System.out.println("Server: enabled " + plugin.getClass().getName());

        // As a plugin that uses the API
        manager.registerEvents(new Listener()
        {
            @EventHandler
            public void onAway(AwayFromKeyBoardEvent e)
            {
                away = e.isAway();
                System.out.println("Plugin: " + e.getPlayer().getName() + (away ? " is away" : " is back"));
            }
        }, plugin);
        System.out.println("Plugin: AFKTracker.load(1000) returned " + AFKTracker.load(1000));

        // As the server: Walker moves every half second, Sitter stands still
        final Player walker = new Player("Walker", new Location(0, 64, 0, 0, 0));
        final Player sitter = new Player("Sitter", new Location(5, 64, 5, 0, 0));
        Bukkit.getOnlinePlayers().add(walker);
        Bukkit.getOnlinePlayers().add(sitter);
        System.out.println("Server: Walker and Sitter joined; Walker walks, Sitter stands still");
        for(int step = 1; step <= 16 && !away; step++)
        {
            Thread.sleep(500);
            walker.setLocation(new Location(step, 64, 0, 0, 0));
        }

        // Chat comes from its own thread on a server
        System.out.println("Server: Sitter chats");
        Thread chat = new Thread(() -> manager.callEvent(new AsyncPlayerChatEvent(sitter)));
        chat.start();
        chat.join();

        Thread.sleep(500);
        System.out.println("Server: Sitter quits");
        Bukkit.getOnlinePlayers().remove(sitter);
        manager.callEvent(new PlayerQuitEvent(sitter));
    }
}
