package app.model;

/**
 * Mutable holder in which icon (a drawable id) starts at 0 and name at null.
 */
public class ItemState {
    public int icon;
    public String name;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
