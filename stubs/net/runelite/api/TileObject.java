// Stand-in for the client's scene objects.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.Locatable;

public class TileObject extends Interactable implements Locatable {
    private final int id;
    private final WorldPoint location;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        super(name, actions);
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }
}
