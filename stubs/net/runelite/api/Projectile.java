// Stand-in for the client's projectiles.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Locatable;

/**
 * Location and remaining cycles stay fixed, while live projectiles move and count down.
 */
public class Projectile implements Locatable {
    private final int id;
    private final WorldPoint location;
    private final int remainingCycles;

    public Projectile(int id, WorldPoint location, int remainingCycles) {
        this.id = id;
        this.location = location;
        this.remainingCycles = remainingCycles;
    }

    public int getId() {
        return id;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getRemainingCycles() {
        return remainingCycles;
    }
}
