// Stand-in for Bukkit's Player: a human whose location the server side sets.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player extends HumanEntity
{
    private volatile Location location;

    public Player(String name, Location location)
    {
        super(name);
        this.location = location;
    }

    public Location getLocation()
    {
        return location;
    }

    public void setLocation(Location location)
    {
        this.location = location;
    }
}
