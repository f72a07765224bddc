// Stand-in for Bukkit's InventoryCloseEvent: who closed, without an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event
{
    private final HumanEntity who;

    public InventoryCloseEvent(HumanEntity who)
    {
        this.who = who;
    }

    public HumanEntity getPlayer()
    {
        return who;
    }
}
