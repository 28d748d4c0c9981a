/*
 * Empty interface that the chat manager implements; it declares no methods.
 */
package chat;

public interface ChatContract {
}
