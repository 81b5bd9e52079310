// Stand-in for the app's own backend server, which can't be had here: what an account has done —
// the posted sports activities (kept by Sports) read back one by one, in a time window, as the latest
// and as the history sync's answer, the events the account logs (EventActivities, kept here), and the
// points they earn.
package si.tellenia.livemining.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import si.tellenia.livemining.backend.Router.Call;
import si.tellenia.livemining.backend.Router.Reply;
import si.tellenia.livemining.backend.Store.Account;

final class History {
    /** Points: one per full 100 m of a sports activity, one per logged event. */
    static final double METRES_PER_POINT = 100;
    static final double POINTS_PER_EVENT = 1;

    private final Sports sports;
    private final List<JsonObject> events = new ArrayList<>();

    private History(Sports sports) {
        this.sports = sports;
    }

    static void addRoutes(Router router, Store store, Sports sports) {
        History history = new History(sports);
        router.add("GET", "/api/SportActivities", store.authorized(history::activities));
        router.add("GET", "/api/SportActivities/GetLocalized/{id}", store.authorized(history::activity));
        router.add("GET", "/api/Users/GetLatestUserData", store.authorized(history::latest));
        router.add("GET", "/api/Users/GetSportsHistory", store.authorized(history::latest));
        router.add("POST", "/api/EventActivities", store.authorized(history::addEvent));
        router.add("GET", "/api/EventActivities/GetLocalized", store.authorized((call, account) ->
                Reply.json(200, history.events(account, call))));
        router.add("GET", "/api/Users/GetPointsProgression", store.authorized(history::progression));
    }

    /** The account's posted activities, oldest first, each with its points and without its track. */
    private List<JsonObject> posted(Account account, Call call) {
        long from = time(call, "fromTime", Long.MIN_VALUE), to = time(call, "toTime", Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject activity : sports.postedActivities(account)) {
            long start = activity.has("startTime") ? activity.get("startTime").getAsLong() : 0;
            if (start < from || start > to) continue;
            activity.remove("geoJson");
            activity.addProperty("valuePoints", points(activity));
            list.add(activity);
        }
        list.sort(Comparator.comparingLong(a -> a.has("startTime") ? a.get("startTime").getAsLong() : 0));
        return list;
    }

    /** The statistics screen's list: its cards read the duration in whole minutes. */
    private Reply activities(Call call, Account account) {
        List<JsonObject> list = posted(account, call);
        for (JsonObject activity : list) {
            if (activity.has("duration")) activity.addProperty("duration", activity.get("duration").getAsLong() / 60000);
        }
        return Reply.json(200, list);
    }

    /** One posted activity with its track and the elevation profile along it. */
    private Reply activity(Call call, Account account) {
        for (JsonObject activity : sports.postedActivities(account)) {
            if (!activity.get("sportActivityId").getAsString().equals(call.param("id"))) continue;
            activity.addProperty("valuePoints", points(activity));
            activity.add("elevation", elevation(activity));
            return Reply.json(200, activity);
        }
        return Reply.result(404, false, "No such activity");
    }

    /**
     * The activities and events of the window (the history sync's answer), or with maxItems only the latest
     * (oldest of them first); the other areas' lists stay empty here.
     */
    private Reply latest(Call call, Account account) {
        String max = call.query("maxItems");
        int count = max != null && max.matches("\\d+") ? Integer.parseInt(max) : Integer.MAX_VALUE;
        List<JsonObject> activities = posted(account, call), events = events(account, call);
        JsonObject reply = new JsonObject();
        reply.add("sportActivities", Router.GSON.toJsonTree(activities.subList(Math.max(0, activities.size() - count), activities.size())));
        reply.add("eventActivities", Router.GSON.toJsonTree(events.subList(Math.max(0, events.size() - count), events.size())));
        for (String name : List.of("medicalConditions", "heartActivities", "reportedWasteSites", "securityActivities", "sensationActivities")) {
            reply.add(name, new JsonArray());
        }
        return Reply.json(200, reply);
    }

    private Reply addEvent(Call call, Account account) {
        JsonObject body = call.json();
        JsonElement known = body == null ? null : sports.eventType(body.get("eventActivityTypeId"));
        if (known == null || !body.has("value")) {
            return Reply.result(400, false, "An event needs a known eventActivityTypeId and a value");
        }
        JsonObject event = new JsonObject(), type = known.getAsJsonObject();
        long now = System.currentTimeMillis();
        event.add("eventActivityTypeId", body.get("eventActivityTypeId"));
        event.add("eventActivityTypeName", type.get("displayName"));
        event.add("eventActivityTypeDescription", type.get("displayName"));
        event.add("eventActivityTypeIcon", type.get("icon"));
        event.add("eventActivityUnitDescription", type.get("unitDescription"));
        event.addProperty("userId", account.id);
        event.add("value", body.get("value"));
        event.addProperty("timestamp", body.has("timestamp") ? body.get("timestamp").getAsLong() : now);
        event.addProperty("timeCreated", body.has("timeCreated") ? body.get("timeCreated").getAsLong() : now);
        event.addProperty("valuePoints", POINTS_PER_EVENT);
        synchronized (events) {
            event.addProperty("eventActivityId", events.size() + 1);
            events.add(event);
        }
        return Reply.json(200, event);
    }

    /** The account's events whose timestamp lies in the query's window, oldest first. */
    private List<JsonObject> events(Account account, Call call) {
        long from = time(call, "fromTime", Long.MIN_VALUE), to = time(call, "toTime", Long.MAX_VALUE);
        List<JsonObject> list = new ArrayList<>();
        synchronized (events) {
            for (JsonObject event : events) {
                long timestamp = event.get("timestamp").getAsLong();
                if (event.get("userId").getAsString().equals(account.id) && timestamp >= from && timestamp <= to) {
                    list.add(event.deepCopy());
                }
            }
        }
        list.sort(Comparator.comparingLong(e -> e.get("timestamp").getAsLong()));
        return list;
    }

    /** Every activity and event in the window as one points entry, at the time it was done. */
    private Reply progression(Call call, Account account) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (JsonObject activity : posted(account, call)) {
            entries.add(Map.of("createdAt", activity.get("startTime").getAsLong(), "amount", points(activity),
                    "icon", text(activity.get("sportActivityIcon")), "description", text(activity.get("sportActivityName"))));
        }
        for (JsonObject event : events(account, call)) {
            entries.add(Map.of("createdAt", event.get("timestamp").getAsLong(), "amount", POINTS_PER_EVENT,
                    "icon", text(event.get("eventActivityTypeIcon")), "description", text(event.get("eventActivityTypeName"))));
        }
        entries.sort(Comparator.comparingLong(e -> (Long) e.get("createdAt")));
        return Reply.json(200, entries);
    }

    private static double points(JsonObject activity) {
        return Math.floor(activity.has("distance") ? activity.get("distance").getAsDouble() / METRES_PER_POINT : 0);
    }

    /** Each track position's elevation with the climb from the start; the total climb and distance. */
    private static JsonObject elevation(JsonObject activity) {
        JsonArray data = new JsonArray();
        double gain = 0;
        Double last = null;
        JsonArray features = activity.getAsJsonObject("geoJson").getAsJsonArray("features");
        for (JsonElement feature : features) {
            for (JsonElement position : feature.getAsJsonObject().getAsJsonObject("geometry").getAsJsonArray("coordinates")) {
                JsonArray c = position.getAsJsonArray();
                if (c.size() < 3) continue;
                double height = c.get(2).getAsDouble();
                if (last != null && height > last) gain += height - last;
                last = height;
                JsonObject point = new JsonObject();
                point.addProperty("longitude", c.get(0).getAsDouble());
                point.addProperty("latitude", c.get(1).getAsDouble());
                point.addProperty("elevation", height);
                point.addProperty("elevationGainFromStart", gain);
                data.add(point);
            }
        }
        JsonObject elevation = new JsonObject();
        elevation.add("elevationData", data);
        elevation.add("distance", activity.get("distance"));
        elevation.addProperty("elevationGain", gain);
        return elevation;
    }

    private static long time(Call call, String name, long otherwise) {
        String value = call.query(name);
        return value != null && value.matches("-?\\d+") ? Long.parseLong(value) : otherwise;
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
