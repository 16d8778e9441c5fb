/*
 * Mutable holder for three values (tick, side and an enabled flag), all set by the constructor and
 * then read or replaced one at a time; the fields are public, so callers can skip the accessors.
 */
package pellaza.tasks;

public class Cell {

    public boolean enabled;
    public int side;
    public int tick;

    public void setTick (int tick) {
        this.tick = tick;
    }

    public int getSide () {
        return side;
    }

    public int getTick () {
        return tick;
    }

    public Cell (int tick, int side, boolean enabled) {
        this.tick = tick;
        this.side = side;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSide (int side) {
        this.side = side;
    }

    public void setEnabled (boolean enable) {
        this.enabled = enable;
    }
}
