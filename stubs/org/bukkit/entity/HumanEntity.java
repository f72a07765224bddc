// Stand-in for Bukkit's HumanEntity: just a name.
package org.bukkit.entity;

public class HumanEntity
{
    private final String name;

    public HumanEntity(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
