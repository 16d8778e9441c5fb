// Stand-in for the client's scene coordinates: 128 units a tile, tile centres at +64.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record LocalPoint(int x, int y) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** The point in the loaded scene, or null when the tile lies outside it. */
    public static LocalPoint fromWorld(Client client, WorldPoint wp) {
        int sceneX = wp.getX() - client.getBaseX();
        int sceneY = wp.getY() - client.getBaseY();
        if (wp.getPlane() != client.getPlane() || sceneX < 0 || sceneY < 0 || sceneX >= 104 || sceneY >= 104) {
            return null;
        }
        return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64);
    }
}
