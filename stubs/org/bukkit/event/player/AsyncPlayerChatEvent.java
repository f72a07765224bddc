// Stand-in for Bukkit's AsyncPlayerChatEvent, fired off the main thread.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent
{
    public AsyncPlayerChatEvent(Player player)
    {
        super(player, true);
    }
}
