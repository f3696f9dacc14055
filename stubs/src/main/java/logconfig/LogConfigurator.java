// Stand-in for the phone maker's log configurator: accepts a configuration and does nothing.
package logconfig;

public final class LogConfigurator {
    private LogConfigurator() {
    }

    public static void apply(LogConfigBuilder builder) {
    }
}
