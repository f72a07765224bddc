// Stand-in for Bukkit's HandlerList; the stand-in PluginManager finds handlers by parameter type.
package org.bukkit.event;

public class HandlerList
{
}
