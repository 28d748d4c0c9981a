package app.message;

/**
 * The default returns the fixed text "Stringable" unless an implementer overrides it.
 */
public interface Nameable {

    public default String name(){
        return "Stringable";
    }
}
