// Stand-in for the client's item manager: item stats from the stand-in client's world.
package net.runelite.client.game;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.http.api.item.ItemStats;

public class ItemManager {
    private final Client client;

    @Inject
    public ItemManager(Client client) {
        this.client = client;
    }

    public ItemStats getItemStats(int itemId, boolean allowNote) {
        // allowNote is ignored here, unlike RuneLite's check on noted items.
        return client.itemStats.get(itemId);
    }
}
