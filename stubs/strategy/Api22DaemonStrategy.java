// Stand-in for the MarsDaemon library's Api22DaemonStrategy (no registry serves the library).
package strategy;

/** Device-specific variant; the stand-in keeps the services alive the same way as the default. */
public class Api22DaemonStrategy extends DefaultDaemonStrategy {
}
