package unnamed;

/**
 * Something that has a string label.
 */
public interface Labeled {
    /**
     * Implementers supply the text used as this object's label.
     */
    String getLabel();
}
