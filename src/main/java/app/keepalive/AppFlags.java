package app.keepalive;

/**
 * Process-wide flags. enabled is true while the app manager's installed-apps page is shown.
 */
public class AppFlags {
    public static boolean enabled;
}
