// Stand-in for the client's world areas: the tiles between two corners.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.unethicalite.api.Locatable;

/**
 * Built from two inclusive corners, not from the origin, width, height and plane that RuneLite's
 * WorldArea takes.
 */
public record WorldArea(WorldPoint southWest, WorldPoint northEast) {
    public boolean contains(Locatable thing) {
        WorldPoint p = thing.getWorldLocation();
        return p.getPlane() == southWest.getPlane()
                && p.getX() >= southWest.getX() && p.getX() <= northEast.getX()
                && p.getY() >= southWest.getY() && p.getY() <= northEast.getY();
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> list = new ArrayList<>();
        for (int x = southWest.getX(); x <= northEast.getX(); x++) {
            for (int y = southWest.getY(); y <= northEast.getY(); y++) {
                list.add(new WorldPoint(x, y, southWest.getPlane()));
            }
        }
        return list;
    }

    /** The tiles that touch the area's sides, from which a melee attack reaches it (no collision in the stand-in). */
    public List<WorldPoint> getMeleeTiles(Client client) {
        List<WorldPoint> tiles = new ArrayList<>();
        for (int x = southWest.getX(); x <= northEast.getX(); x++) {
            tiles.add(new WorldPoint(x, southWest.getY() - 1, southWest.getPlane()));
            tiles.add(new WorldPoint(x, northEast.getY() + 1, southWest.getPlane()));
        }
        for (int y = southWest.getY(); y <= northEast.getY(); y++) {
            tiles.add(new WorldPoint(southWest.getX() - 1, y, southWest.getPlane()));
            tiles.add(new WorldPoint(northEast.getX() + 1, y, southWest.getPlane()));
        }
        return tiles;
    }

    @Override
    public String toString() {
        return southWest + ".." + northEast;
    }
}
