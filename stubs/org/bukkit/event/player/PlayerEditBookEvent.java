// Stand-in for Bukkit's PlayerEditBookEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEditBookEvent extends PlayerEvent
{
    /**
     * Takes no book data, unlike Bukkit's.
     */
    public PlayerEditBookEvent(Player player)
    {
        super(player);
    }
}
