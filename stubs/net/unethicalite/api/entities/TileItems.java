// Stand-in for the bot layer's ground item finder, over the stand-in client's world.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(Predicate<TileItem> filter) {
        return Static.getClient().nearest(Static.getClient().groundItems, filter);
    }
}
