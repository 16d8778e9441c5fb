// Stand-in for the bot layer's bank locations: a few of the game's banks.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation {
    GRAND_EXCHANGE(new WorldArea(new WorldPoint(3160, 3484, 0), new WorldPoint(3169, 3493, 0))),
    FEROX_ENCLAVE(new WorldArea(new WorldPoint(3127, 3627, 0), new WorldPoint(3134, 3634, 0))),
    CASTLE_WARS(new WorldArea(new WorldPoint(2440, 3082, 0), new WorldPoint(2446, 3084, 0)));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    public WorldPoint getLocation() {
        return new WorldPoint((area.southWest().getX() + area.northEast().getX()) / 2,
                (area.southWest().getY() + area.northEast().getY()) / 2, area.southWest().getPlane());
    }

    public int getRegionId() {
        return getLocation().getRegionID();
    }

    /** The bank nearest to the local player. */
    public static BankLocation getNearest() {
        WorldPoint from = Players.getLocal().getWorldLocation();
        return Arrays.stream(values()).min(Comparator.comparingInt(b -> from.distanceTo(b.getLocation()))).orElseThrow();
    }
}
