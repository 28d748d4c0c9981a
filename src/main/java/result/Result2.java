package result;

/**
 * The result of a request ({@code net.HttpService.request}) or of an event handed to
 * {@code app.bus.EventPublisher}, typed by what it carries.
 */
public class Result2<T> {
}
