// Stand-in for the phone maker's fingerprint record: an enrolled fingerprint with the maker's flags.
package android.hardware.fingerprint;

public class OplusFingerprint {
    private final CharSequence name;
    private final int groupId;
    private final int biometricId;
    private final long deviceId;
    private final int fingerFlags;

    public OplusFingerprint(CharSequence name, int groupId, int biometricId, long deviceId, int fingerFlags) {
        this.name = name;
        this.groupId = groupId;
        this.biometricId = biometricId;
        this.deviceId = deviceId;
        this.fingerFlags = fingerFlags;
    }

    public CharSequence getName() {
        return name;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getBiometricId() {
        return biometricId;
    }

    public int getFingerFlags() {
        return fingerFlags;
    }

    /** The same fingerprint as the platform type. */
    public Fingerprint toFingerprint() {
        return new Fingerprint(name, groupId, biometricId, deviceId);
    }
}
