// Stand-in for the client's interface widgets.
package net.runelite.api.widgets;

import net.unethicalite.api.Interactable;

public class Widget extends Interactable {
    public boolean visible = true;

    public Widget(int packedId, String... actions) {
        super("widget " + packedId, actions);
    }

    public boolean isVisible() {
        return visible;
    }
}
