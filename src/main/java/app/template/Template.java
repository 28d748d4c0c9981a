package app.template;

import app.message.Jsonable;

/**
 * The layout of a template message (buttons, confirm, carousel...), written as its own JSON
 * object inside the message.
 */
public interface Template extends Jsonable {
}
