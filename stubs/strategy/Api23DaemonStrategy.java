// Stand-in for the MarsDaemon library's Api23DaemonStrategy (no registry serves the library).
package strategy;

/** Device-specific variant; the stand-in keeps the services alive the same way as the default. */
public class Api23DaemonStrategy extends DefaultDaemonStrategy {
}
