package FENRAVEL;

import org.bukkit.Bukkit;

public class AFKTracker
{
    /*
            This is used to load the AFKHandler class to be used with the server plugin that will be using this API
     */
    public static boolean load(final long maxAwayTime)
    {
        boolean loaded = AFKHandler.load(maxAwayTime);

        // Only the call that loaded the handler registers the listener, so repeated calls never
        // register it twice.
        if(loaded)
            Bukkit.getPluginManager().registerEvents(new AFKHandler(), Main.getInstance());

        return loaded;
    }
}
