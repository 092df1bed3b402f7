package model;

/**
 * Stand-in for MaterialChipsInput's {@code com.pchmn.materialchips.model.Chip} under its renamed
 * package: one chip, an id and the label it shows.
 */
public class Chip {
    private final Object id;
    private final String label;

    public Chip(Object id, String label) {
        this.id = id;
        this.label = label;
    }

    public Object getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
