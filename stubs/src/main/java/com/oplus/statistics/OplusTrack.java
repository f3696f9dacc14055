// Stand-in for the phone maker's statistics service: keeps the events it receives for tests to read.
package com.oplus.statistics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OplusTrack {
    /** One received event: "common" (onCommon) or "static" (onStaticDataUpdate). */
    public static final class Event {
        public final String kind;
        public final String appId;
        public final String eventId;
        public final Map<String, Object> fields;

        Event(String kind, String appId, String eventId, Map<?, ?> fields) {
            this.kind = kind;
            this.appId = appId;
            this.eventId = eventId;
            this.fields = new HashMap<>();
            if (fields != null) {
                fields.forEach((k, v) -> this.fields.put(String.valueOf(k), v));
            }
        }

        @Override
        public String toString() {
            return kind + " " + appId + "/" + eventId + " " + fields;
        }
    }

    private static final List<Event> events = new ArrayList<>();

    private OplusTrack() {
    }

    public static void init(Context context) {
    }

    /**
     * This stub only adds the event to the in-memory list that getEvents returns; the maker's
     * statistics SDK reports events to its service instead.
     */
    public static synchronized void onCommon(Context context, String appId, String eventId, Map<?, ?> fields) {
        events.add(new Event("common", appId, eventId, fields));
    }

    public static synchronized void onStaticDataUpdate(Context context, String appId, String eventId, Map<?, ?> fields) {
        events.add(new Event("static", appId, eventId, fields));
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized void clearEvents() {
        events.clear();
    }
}
