package event;

/** Marks a generated class that defines bus events (see bus.GamepadSender). */
public interface TaskInfo {
}
