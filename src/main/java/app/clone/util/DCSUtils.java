/*
 * Formats numbers and byte sizes with US conventions and sends usage events through OplusTrack.
 * Most report methods build a one-key "state" map and pass it to updateStaticData. The manage-user
 * and transfer-data reports go through reportCommonEvent instead. Both paths send under the same
 * fixed ID. ReportBuilder collects transfer fields as pre-formatted strings, and its map fits the
 * report methods that take a HashMap<String, String>.
 */
package app.clone.util;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.oplus.statistics.OplusTrack;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.text.format.Formatter;

public class DCSUtils {
    /**
     * formatBytes, formatInt, formatLong and createLocalizedContext only forward to the
     * longer-named methods below, so behaviour changes belong there.
     */
    public static String formatBytes(Context context, long bytes) {
        return formatByteSize(context, bytes);
    }

    public static String formatInt(int number) {
        return formatIntegerNumber(number);
    }

    public static String formatLong(long number) {
        return formatLongNumber(number);
    }

    public static Context createLocalizedContext(Context context, Locale locale) {
        return getLocalizedContextImpl(context, locale);
    }

    /**
     * Returns an empty string when context is null or Formatter throws; the exception is only
     * logged.
     */
    public static String formatByteSize(Context context, long bytes) {
        if (context != null) {
            try {
                return Formatter.formatFileSize(context, bytes);
            } catch (Exception e) {
                SystemCloneLog.errorMessage("DCSUtils", "byteCountToDisplaySize e:" + e);
            }
        }
        return "";
    }

    public static String formatIntegerNumber(int number) {
        // Locale.US grouping is used whatever the device locale is, so 1234567 becomes
        // "1,234,567"; formatLongNumber does the same for long values.
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    public static String formatLongNumber(long number) {
        return NumberFormat.getNumberInstance(Locale.US).format(number);
    }

    public static Context getLocalizedContextImpl(Context context, Locale locale) {
        SystemCloneLog.debug("DCSUtils", "getLocalizedContext desiredLocale:" + locale.toString());
        // The current configuration is copied before setLocale, so the caller's context keeps its
        // locale and only the returned context uses the new one. The locale must not be null,
        // because the log line above calls toString on it.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static void initStatistics(Context context) {
        OplusTrack.init(context);
    }

    public static void reportCloneDesktopIconState(Context context, int state) {
        // The raw map boxes the int as an Integer under "state". The owner icon, hidden and
        // share-notification reports build the same one-key map and differ only in event ID.
        HashMap hashMap = new HashMap();
        hashMap.put("state", state);
        updateStaticData(context, "event_clone_desktop_icon_state", hashMap);
    }

    public static void reportCommonEvent(Context context, String eventId, Map map) {
        // The map is printed only when SystemCloneLog logging is switched on, but the event is
        // sent either way.
        SystemCloneLog.debug("DCSUtils", "eventId=" + eventId + " logMap=" + map);
        OplusTrack.onCommon(context, "30087", eventId, map);
    }

    public static void reportManageUserEvent(Context context, HashMap<String, String> hashMap) {
        reportCommonEvent(context, "event_manage_user", hashMap);
    }

    public static void reportTransferDataEvent(Context context, HashMap<String, String> hashMap) {
        reportCommonEvent(context, "event_transfer_data", hashMap);
    }

    public static void reportOwnerDesktopIconState(Context context, int state) {
        HashMap hashMap = new HashMap();
        hashMap.put("state", state);
        updateStaticData(context, "event_owner_desktop_icon_state", hashMap);
    }

    /**
     * Static data goes through onStaticDataUpdate rather than onCommon, with the same fixed ID as
     * reportCommonEvent.
     */
    public static void updateStaticData(Context context, String eventId, Map map) {
        OplusTrack.onStaticDataUpdate(context, "30087", eventId, map);
    }

    public static void reportHiddenState(Context context, int state) {
        HashMap hashMap = new HashMap();
        hashMap.put("state", state);
        updateStaticData(context, "event_hidden_state", hashMap);
    }

    public static void reportShareNotificationState(Context context, int state) {
        HashMap hashMap = new HashMap();
        hashMap.put("state", state);
        updateStaticData(context, "event_share_notification_state", hashMap);
    }

    public static void reportSettingsStates(Context context) {
        // Both global settings fall back to 0 when unset; the two desktop icon states are sent as
        // 1 or 0 from CloneSwitchHelper.
        reportHiddenState(context, Settings.Global.getInt(context.getContentResolver(), "system_clone_hide_entry", 0));
        reportShareNotificationState(context, Settings.Global.getInt(context.getContentResolver(), "system_clone_share_notification", 0));
        reportOwnerDesktopIconState(context, CloneSwitchHelper.isSwitchToCloneEnabled(context) ? 1 : 0);
        reportCloneDesktopIconState(context, CloneSwitchHelper.isSwitchToOwnerEnabled(context) ? 1 : 0);
    }

    /**
     * Values are stored already formatted, so setTransCount(12345) stores "12,345" under
     * "trans_count". Calling a setter twice overwrites the earlier value.
     */
    public static class ReportBuilder {
        public Context context;
        public HashMap<String, String> params;

        public ReportBuilder(Context context) {
            this.context = context;
            this.params = new HashMap<>();
        }

        /**
         * Returns the live map rather than a copy, so setters called afterwards still change what
         * the caller holds.
         */
        public HashMap<String, String> getParams() {
            return this.params;
        }

        public ReportBuilder setTransCount(int value) {
            this.params.put("trans_count", DCSUtils.formatInt(value));
            return this;
        }

        public ReportBuilder putParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public ReportBuilder setTransFailedReason(int value) {
            this.params.put("trans_failed_reason", DCSUtils.formatInt(value));
            return this;
        }

        public ReportBuilder setTransResult(int value) {
            this.params.put("trans_result", DCSUtils.formatInt(value));
            return this;
        }

        public ReportBuilder setTransScene(int value) {
            this.params.put("trans_scene", DCSUtils.formatInt(value));
            return this;
        }

        public ReportBuilder setTransSize(long value) {
            // The size is formatted through a context forced to Locale.US, so the stored text does
            // not follow the device language, like the other fields.
            this.params.put("trans_size", DCSUtils.formatBytes(DCSUtils.createLocalizedContext(this.context, Locale.US), value));
            return this;
        }

        public ReportBuilder setTransTime(long value) {
            this.params.put("trans_time", DCSUtils.formatLong(value));
            return this;
        }

        public ReportBuilder setTransType(int value) {
            this.params.put("trans_type", DCSUtils.formatInt(value));
            return this;
        }
    }
}
