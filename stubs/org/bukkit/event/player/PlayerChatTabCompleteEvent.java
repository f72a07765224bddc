// Stand-in for Bukkit's PlayerChatTabCompleteEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatTabCompleteEvent extends PlayerEvent
{
    /**
     * Takes no message or completions, unlike Bukkit's.
     */
    public PlayerChatTabCompleteEvent(Player player)
    {
        super(player);
    }
}
