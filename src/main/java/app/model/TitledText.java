package app.model;

public class TitledText {
    public String text;

    /**
     * Only text is kept. Name, number and count are discarded.
     */
    public TitledText(String name, String text, int number, int count) {
        this.text = text;
    }
}
