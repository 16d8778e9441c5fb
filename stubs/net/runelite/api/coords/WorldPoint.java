// Stand-in for the client's world coordinates.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record WorldPoint(int x, int y, int plane) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWorldX() {
        return x;
    }

    public int getWorldY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    public int getRegionID() {
        return ((x >> 6) << 8) | (y >> 6);
    }

    /** Tiles apart on the larger axis; another plane is out of reach. */
    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    /** The stand-in keeps no instance templates: a point in an instance is its own template point. */
    public static WorldPoint fromLocalInstance(Client client, LocalPoint lp) {
        return new WorldPoint(client.getBaseX() + (lp.getX() >> 7), client.getBaseY() + (lp.getY() >> 7), client.getPlane());
    }

    @Override
    public String toString() {
        return x + "," + y + "," + plane;
    }
}
