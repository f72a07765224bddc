package FENRAVEL;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    private static Main instance;

    /*
            Stores the plugin instance so other classes can reach it
            without passing it around as a parameter
     */
    @Override
    public void onEnable()
    {
        // getInstance returns null until this runs, so AFKTracker.load must come after enabling.
        instance = this;
    }

    @Override
    public void onDisable()
    {

    }

    public static Main getInstance()
    {
        return instance;
    }
}
