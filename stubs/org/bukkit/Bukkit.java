// Stand-in for Bukkit's static access to the server: online players, plugin manager, main thread.
package org.bukkit;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
    private static final Collection<Player> players = new CopyOnWriteArrayList<Player>();
    private static final PluginManager pluginManager = new PluginManager();

    // The server side joins players to this and removes them; the timer may walk it meanwhile.
    public static Collection<Player> getOnlinePlayers()
    {
        return players;
    }

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public static boolean isPrimaryThread()
    {
        return pluginManager.isPrimaryThread();
    }
}
