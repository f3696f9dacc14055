// Stand-in for the phone maker's log configuration builder: accepts the settings and nothing more.
package logconfig;

public class LogConfigBuilder {
    public LogConfigBuilder setTag(String tag) {
        return this;
    }

    public LogConfigBuilder setLogOn(boolean on) {
        return this;
    }

    public LogConfigBuilder setDebugTagOn(boolean on) {
        return this;
    }
}
