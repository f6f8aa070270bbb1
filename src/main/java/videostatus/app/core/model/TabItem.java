/*
 * Plain data holder for one tab, with public fields filled by its creator; icon stays 0 until set.
 */
package videostatus.app.core.model;

/**
 * One tab of the main screen: its id, title and icon resource.
 */
public class TabItem {
    public String id;
    public String title;
    public int icon;
}
