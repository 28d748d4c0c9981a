/*
 * Declares a handler that runs a named command, writes output to a PrintWriter and reports through
 * its boolean whether it handled the command. A nested registry holds the one current handler.
 */
package app.debug;

import java.io.PrintWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CommandHandler {
    @NotNull
    public static final CommandRegistry registry = CommandRegistry.registry;

    boolean handle(@NotNull String command, @NotNull PrintWriter writer, @Nullable String[] args);

    public static  final class CommandRegistry {
        public static final CommandRegistry registry = new CommandRegistry();

        @Nullable
        public static CommandHandler instance;

        @Nullable
        public final CommandHandler getInstance() {
            return instance;
        }

        public final void setInstance(@Nullable CommandHandler handler) {
            instance = handler;
        }
    }
}
