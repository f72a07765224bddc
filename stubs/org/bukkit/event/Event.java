// Stand-in for Bukkit's Event: the base of all events, with its async flag.
package org.bukkit.event;

public abstract class Event
{
    private final boolean async;

    public Event()
    {
        this(false);
    }

    public Event(boolean isAsync)
    {
        async = isAsync;
    }

    public final boolean isAsynchronous()
    {
        return async;
    }
}
