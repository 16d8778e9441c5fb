// Stand-in for the client's panel title.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

/**
 * Colour defaults to null here, where RuneLite's title defaults to white.
 */
public record TitleComponent(String text, Color color) {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String text;
        private Color color;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public TitleComponent build() {
            return new TitleComponent(text, color);
        }
    }
}
