// Stand-in for the phone maker's performance-boost service connection: accepts open and close.
package app.hypnus;

public final class HypnusHelper {
    private HypnusHelper() {
    }

    public static void open() {
    }

    public static void close() {
    }
}
