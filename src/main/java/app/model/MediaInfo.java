/*
 * Serializable record of four strings, each starting empty rather than null.
 */
package app.model;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    public String caption = "";
    public String path = "";
    public String title = "";
    public String url = "";
}
