// Stand-in for the client's item containers: slots by index, empty slots null.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemContainer {
    public final List<Item> items = new ArrayList<>();

    public Item getItem(int slot) {
        return slot < items.size() ? items.get(slot) : null;
    }

    public void set(int slot, Item item) {
        while (items.size() <= slot) {
            items.add(null);
        }
        items.set(slot, item);
    }

    /** The quantity held of the item id. */
    public int count(int id) {
        return items.stream().filter(Objects::nonNull).filter(i -> i.getId() == id).mapToInt(Item::getQuantity).sum();
    }
}
