package pellaza.tasks;

public class Cell {

    public boolean enabled;
    public int limit;
    public int index;

    public void setIndex (int index) {
        this.index = index;
    }

    public int getLimit () {
        return limit;
    }

    public int getIndex () {
        return index;
    }

    public Cell (int index, int limit, boolean enabled) {
        this.index = index;
        this.limit = limit;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLimit (int limit) {
        this.limit = limit;
    }

    public void setEnabled (boolean enable) {
        this.enabled = enable;
    }
}
