// Stand-in for the client's actors (players and NPCs): set by the world, not moved by the stand-in.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

/**
 * Position, interaction, animation and movement are plain fields set by the host, whereas the live
 * client updates actors itself each tick.
 */
public abstract class Actor extends Interactable implements Locatable {
    public WorldPoint location;
    public Actor interacting;
    public int animation = -1;
    public boolean moving;
    public int size = 1;

    protected Actor(String name, WorldPoint location, String... actions) {
        super(name, actions);
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public LocalPoint getLocalLocation() {
        return LocalPoint.fromWorld(Static.getClient(), location);
    }

    public WorldArea getWorldArea() {
        return new WorldArea(location, location.dx(size - 1).dy(size - 1));
    }

    public Actor getInteracting() {
        return interacting;
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isMoving() {
        return moving;
    }
}
