// Stand-in for the app's own backend server, which can't be had here: the health readings of each
// account (HeartActivities, one list told apart by heartActivityTypeId) and the feelings they
// logged (SensationActivities), kept in memory.
package si.tellenia.livemining.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import si.tellenia.livemining.backend.Router.Reply;

/**
 * Readings and sensations are kept in lists held by the route lambdas, and each list is locked on
 * itself. Each new id is the list's size plus one at the time it is added, so the first id is 1.
 */
final class Health {
    /** One reading in the shape the app's APIHeartRate / APIHeartActivityModel read. */
    static final class Reading {
        int heartActivityId;
        int heartActivityTypeId;
        String userId;
        double value;
        String notes;
        long timestamp;
        Integer sportActivityId;
    }

    /** One logged feeling in the shape the app's APISensationActivityModel reads. */
    static final class Sensation {
        int sensationActivityId;
        int sensationTypeId;
        String userId;
        double value;
        String notes;
        long timestamp;
        long timeCreated;
    }

    private Health() {
    }

    static void addRoutes(Router router, Store store) {
        List<Reading> readings = new ArrayList<>();
        router.add("GET", "/api/HeartActivities", store.authorized((call, account) -> {
            synchronized (readings) {
                long from = window(call.query("fromTime"), Long.MIN_VALUE), to = window(call.query("toTime"), Long.MAX_VALUE);
                return Reply.json(200, readings.stream().filter(r -> r.userId.equals(account.id)
                        && r.timestamp >= from && r.timestamp <= to).toList());
            }
        }));
        router.add("POST", "/api/HeartActivities", store.authorized((call, account) -> {
            JsonObject body = call.json();
            if (body == null || !body.has("heartActivityTypeId") || !body.has("value")) {
                return Reply.result(400, false, "heartActivityTypeId and value are required");
            }
            Reading reading = new Reading();
            reading.heartActivityTypeId = body.get("heartActivityTypeId").getAsInt();
            reading.userId = account.id;
            reading.value = body.get("value").getAsDouble();
            reading.notes = text(body.get("notes"));
            reading.timestamp = body.has("timestamp") ? body.get("timestamp").getAsLong() : System.currentTimeMillis();
            reading.sportActivityId = body.has("sportActivityId") ? body.get("sportActivityId").getAsInt() : null;
            synchronized (readings) {
                reading.heartActivityId = readings.size() + 1;
                readings.add(reading);
            }
            return Reply.json(200, reading);
        }));
        List<Sensation> sensations = new ArrayList<>();
        router.add("GET", "/api/SensationActivities", store.authorized((call, account) -> {
            synchronized (sensations) {
                return Reply.json(200, sensations.stream().filter(s -> s.userId.equals(account.id)).toList());
            }
        }));
        router.add("POST", "/api/SensationActivities/PostSensationActivities", store.authorized((call, account) -> {
            JsonElement body;
            try {
                body = Router.GSON.fromJson(new String(call.body, StandardCharsets.UTF_8), JsonElement.class);
            } catch (JsonParseException e) {
                body = null;
            }
            if (body == null || !body.isJsonArray()) {
                return Reply.result(400, false, "a JSON array is required");
            }
            List<Sensation> added = new ArrayList<>();
            synchronized (sensations) {
                for (JsonElement element : body.getAsJsonArray()) {
                    JsonObject item = element.getAsJsonObject();
                    Sensation sensation = new Sensation();
                    sensation.sensationActivityId = sensations.size() + 1;
                    sensation.sensationTypeId = item.get("sensationTypeId").getAsInt();
                    sensation.userId = account.id;
                    sensation.value = item.has("value") ? item.get("value").getAsDouble() : 1;
                    sensation.notes = text(item.get("notes"));
                    sensation.timeCreated = item.has("timeCreated") ? item.get("timeCreated").getAsLong() : System.currentTimeMillis();
                    sensation.timestamp = sensation.timeCreated;
                    sensations.add(sensation);
                    added.add(sensation);
                }
            }
            return Reply.json(200, added);
        }));
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** A fromTime/toTime value in epoch milliseconds, or the default when absent. */
    static long window(String value, long otherwise) {
        return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
    }
}
