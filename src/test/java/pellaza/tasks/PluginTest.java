/*
 * Base for the plug-in tests. Each test gets its own host and client, places the local player,
 * then loads the plug-in, which also starts it. Helpers save config under the plug-in's group,
 * move or stock the player, and play ticks while collecting the actions the client records.
 */
package pellaza.tasks;

import gg.normetro.pellaza.SquirePellaza;

import host.Host;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

/** The plug-in loaded and started on the stand-in host, with the player at a place the test chooses. */
abstract class PluginTest {
    final Host host = new Host();
    final Client client = host.client;
    SquirePellaza plugin;

    /**
     * Loading starts the plug-in, which reads the player and config at that point, so config must
     * be saved before this call.
     */
    SquirePellaza start(int x, int y) throws Exception {
        client.localPlayer = new Player("Player", new WorldPoint(x, y, 0));
        plugin = host.load(SquirePellaza.class);
        return plugin;
    }

    void config(String key, Object value) {
        host.configManager.setConfiguration("squirepellaza", key, value);
    }

    void moveTo(int x, int y) {
        client.localPlayer.location = new WorldPoint(x, y, 0);
    }

    void carry(Item item) {
        client.getItemContainer(InventoryID.INVENTORY).items.add(item);
    }

    /** Plays the ticks and gives the actions asked for during them. */
    java.util.List<String> tick(int ticks) {
        // Clearing first limits the returned list to this call's actions. The list is the client's
        // own, so the next call to tick clears it too.
        client.actions.clear();
        for (int i = 0; i < ticks; i++) {
            host.tick();
        }
        return client.actions;
    }

    String currentTask() {
        return plugin.getManager().getCurrentTask();
    }
}
