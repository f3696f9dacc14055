// Stand-in for the phone maker's performance-boost hints: accepts the hints and nothing more.
package app.hypnus;

public final class HypnusActions {
    private HypnusActions() {
    }

    public static void reset() {
    }

    public static void setAction(int action, int timeoutMillis) {
    }
}
