package event;

/**
 * Marks a generated class of event accessors (com.quarevo.modular.eventbus.generated.events).
 */
public interface TaskInfo {
}
