package app.booking2;

/** The persons of a booking without a cabin, as one text. */
public abstract class NotAssignedModel implements ListItem {
    public final String text;

    protected NotAssignedModel(String text) {
        this.text = text;
    }
}
