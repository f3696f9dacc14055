// Stand-in for the phone maker's UI library: its preference fragment, an androidx PreferenceFragmentCompat.
package t4;

import androidx.preference.PreferenceFragmentCompat;

public abstract class h_2 extends PreferenceFragmentCompat {
}
