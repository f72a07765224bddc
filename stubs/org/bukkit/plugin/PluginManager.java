// Stand-in for Bukkit's PluginManager, and the server's step that enables a plugin at start-up.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
    private final List<Object[]> handlers = new CopyOnWriteArrayList<Object[]>();
    private Thread primary;

    // As a server starts: plugin.yml's main class is created and enabled, on the main thread.
    public Plugin loadPlugin() throws Exception
    {
        Properties yml = new Properties();
        yml.load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        primary = Thread.currentThread();
        Plugin plugin = (Plugin)Class.forName(yml.getProperty("main")).newInstance();
        plugin.onEnable();
        return plugin;
    }

    public boolean isPrimaryThread()
    {
        return Thread.currentThread() == primary;
    }

    public void registerEvents(Listener listener, Plugin plugin)
    {
        for(Method method : listener.getClass().getMethods())
        {
            if(method.isAnnotationPresent(EventHandler.class))
            {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    public void callEvent(Event event)
    {
        if(event.isAsynchronous() == isPrimaryThread())
            throw new IllegalStateException(event.getClass().getSimpleName() + " fired on the wrong thread");

        for(Object[] handler : handlers)
        {
            Method method = (Method)handler[1];
            if(method.getParameterTypes()[0].isInstance(event))
            {
                // A failing handler is logged and the others still run, as on a server.
                try
                {
                    method.invoke(handler[0], event);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
