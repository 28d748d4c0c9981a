package env;

/** The environment this build is made for; see app.core.EnvState. */
public class EnvConstants {
    public static final int code = 201;
}
