// Stand-in for Bukkit's PlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent
{
    /**
     * Only the player, unlike Bukkit's message arguments.
     */
    public PlayerChatEvent(Player player)
    {
        super(player);
    }
}
