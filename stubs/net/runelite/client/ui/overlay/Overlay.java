// Stand-in for the client's overlay base; the stand-in has no renderer that calls render().
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay {
    private OverlayLayer layer;
    private OverlayPosition position;

    public abstract Dimension render(Graphics2D graphics);

    public void setLayer(OverlayLayer layer) {
        this.layer = layer;
    }

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }
}
