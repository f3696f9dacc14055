// Stand-in for the phone maker's UI library: a preference that may join a rounded card group.
package widget;

public interface RoundedPreference {
    boolean isRoundable();
}
