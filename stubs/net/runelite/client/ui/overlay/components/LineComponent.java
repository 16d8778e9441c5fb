// Stand-in for the client's two-column panel line.
package net.runelite.client.ui.overlay.components;

/**
 * Keeps only the texts, while RuneLite's builder also takes colours and fonts.
 */
public record LineComponent(String left, String right) {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
