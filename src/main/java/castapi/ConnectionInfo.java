package castapi;

/**
 * What a cast device reports about its connection.
 */
public final class ConnectionInfo {
}
