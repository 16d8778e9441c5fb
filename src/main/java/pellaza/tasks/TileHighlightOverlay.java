/*
 * Overlay drawn above the scene that, on each render, takes the plugin's current tile list and
 * outlines each tile in cyan. Each world point is converted to a scene-local point and then to an
 * on-screen polygon; a point with no local position or no polygon is skipped without drawing.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.pellaza.SquirePellaza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class TileHighlightOverlay extends Overlay {
    private final SquirePellaza plugin;

    private static boolean isNull (Object o) {
        return o == null;
    }

    @Inject
    public TileHighlightOverlay (SquirePellaza plugin) {
        this.plugin = plugin;
        // ABOVE_SCENE with DYNAMIC position lets the polygons be drawn at each tile's screen
        // position instead of inside a fixed box.
        setLayer (OverlayLayer.ABOVE_SCENE);
        setPosition (OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render (Graphics2D graphics) {
        highlightTiles(plugin.getTiles(), graphics, Color.CYAN);
        return null;
    }

    public void highlightTiles(List<WorldPoint> worldPoints, Graphics2D graphics, Color color) {
        for (WorldPoint worldPoint : worldPoints) {
            LocalPoint lp = LocalPoint.fromWorld(Static.getClient(), worldPoint);

            // Tiles outside the loaded scene are skipped
            if (isNull(lp)) {
                continue;
            }

            Polygon poly = Perspective.getCanvasTilePoly(Static.getClient(), lp);
            // A tile inside the scene can still have no polygon; it is skipped as well.
            if (isNull(poly)) {
                continue;
            }
            OverlayUtil.renderPolygon(graphics, poly, color);
        }
    }
}
