/*
 * Carries a transfer page's settings through an Intent as a Parcelable. writeToParcel writes type,
 * direction and transferMode as ints and then extras as a map. The Parcel constructor reads them
 * back in that same order, so any field added must go in the same place on both sides.
 */
package option;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * What a transfer page moves: the data type (1 image list, 2 image grid, 3 music, 4 documents,
 * 5 apps, 6 contacts), the direction (0 in from the owner, 1 out to the owner), what becomes of
 * transferred rows (mode 0 marked, 1 removed) and extra values such as "key_bucket_id".
 */
public class DataTransferOption implements Parcelable {
    public int type;
    public int direction;
    public int transferMode;
    /**
     * Values must be types a Parcel can write inside a map, or writeToParcel fails.
     */
    public HashMap<String, Object> extras = new HashMap<>();

    public DataTransferOption(int type, int direction, int transferMode) {
        this.type = type;
        this.direction = direction;
        this.transferMode = transferMode;
    }

    @SuppressWarnings("unchecked")
    protected DataTransferOption(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt());
        // Replaces the empty map from the field initialiser; the class loader lets Parcelable
        // values in extras be rebuilt.
        extras = in.readHashMap(DataTransferOption.class.getClassLoader());
    }

    public Object getValue(String key) {
        return extras.get(key);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(direction);
        dest.writeInt(transferMode);
        dest.writeMap(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataTransferOption> CREATOR = new Creator<DataTransferOption>() {
        @Override
        public DataTransferOption createFromParcel(Parcel in) {
            return new DataTransferOption(in);
        }

        @Override
        public DataTransferOption[] newArray(int size) {
            return new DataTransferOption[size];
        }
    };
}
