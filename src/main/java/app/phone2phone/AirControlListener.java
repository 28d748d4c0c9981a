package app.phone2phone;

/**
 * Told by AirControlController when the controlled phone reports a new foreground package.
 */
public interface AirControlListener {
    void onPackageNameChanged(String packageName);
}
