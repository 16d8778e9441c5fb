// Stand-in for the task framework's config selection: the name of a saved loadout or setup, looked up in the
// stand-in client's world.
package gg.normetro.client.config;

import net.unethicalite.client.Static;

public class Selection {
    private final String selected;

    public Selection(String selected) {
        this.selected = selected;
    }

    public String getSelected() {
        return selected;
    }

    /** The saved thing of that type under the selected name, or null. */
    public <T> T selected(Class<T> type) {
        Object found = Static.getClient().setups.get(selected);
        return type.isInstance(found) ? type.cast(found) : null;
    }
}
