// Stand-in for the client's items on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.Locatable;

/**
 * Carries no item id or quantity, unlike RuneLite's TileItem.
 */
public class TileItem extends Interactable implements Locatable {
    private final WorldPoint location;

    public TileItem(String name, WorldPoint location) {
        super(name);
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }
}
