package app.model;

/**
 * Mutable holder in which count starts at 0 and name at null.
 */
public class ItemState {
    public int count;
    public String name;

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}
