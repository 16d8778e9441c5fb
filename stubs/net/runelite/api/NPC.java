// Stand-in for the client's NPC.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
    private final int id;

    public NPC(int id, String name, WorldPoint location, String... actions) {
        super(name, location, actions);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getWorldX() {
        return location.getX();
    }

    public int getWorldY() {
        return location.getY();
    }
}
