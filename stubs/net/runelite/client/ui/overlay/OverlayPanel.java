// Stand-in for the client's panel overlay: the panel's lines are collected, and a render ends them.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay {
    protected final PanelComponent panelComponent = new PanelComponent();

    @Override
    public Dimension render(Graphics2D graphics) {
        // Nothing is drawn here, while RuneLite renders the children before clearing them.
        panelComponent.getChildren().clear();
        return panelComponent.getPreferredSize();
    }
}
