/*
 * Abstract base that declares KeyHandler while leaving all four of its methods to subclasses.
 */
package input;

public abstract class KeyItem implements KeyHandler {

}
