// Stand-in for the client's projection: no camera, a top-down canvas of 8 pixels a tile, north up.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective {
    private static final int SCENE_LOCAL_SIZE = 104 * 128;

    public static Polygon getCanvasTilePoly(Client client, LocalPoint lp) {
        // Unlike RuneLite, there is no camera projection here, and the result is never null.
        int west = (lp.getX() - 64) / 16;
        int north = (SCENE_LOCAL_SIZE - lp.getY() - 64) / 16;
        return new Polygon(new int[]{west, west + 8, west + 8, west}, new int[]{north, north, north + 8, north + 8}, 4);
    }
}
