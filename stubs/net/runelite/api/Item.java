// Stand-in for the client's item in a container.
package net.runelite.api;

import net.unethicalite.api.Interactable;

public class Item extends Interactable {
    private final int id;
    private final int quantity;

    public Item(int id, int quantity, String name, String... actions) {
        super(name, actions);
        this.id = id;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }
}
