package app.model;

public class TitledText {
    public String text;

    /**
     * Only text is kept. Name, height and width are discarded.
     */
    public TitledText(String name, String text, int height, int width) {
        this.text = text;
    }
}
