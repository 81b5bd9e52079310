// Stand-in for the app's own backend server, which can't be had here: the sports tracker's side —
// type catalogues, activities started and posted (History lists them back), store items,
// and achievements computed from the posted activities. Catalogues come from sports.json.
package si.tellenia.livemining.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import si.tellenia.livemining.backend.Router.Reply;
import si.tellenia.livemining.backend.Store.Account;

final class Sports {
    private final JsonObject data = Router.load("sports.json");
    private final List<JsonObject> activities = new ArrayList<>();

    private Sports() {
    }

    static Sports addRoutes(Router router, Store store) {
        Sports sports = new Sports();
        router.add("GET", "/api/SportActivityTypes", store.authorized((call, account) -> sports.list("sportTypes")));
        router.add("GET", "/api/EventActivityTypes/GetLocalizedTypes", store.authorized((call, account) -> sports.list("eventTypes")));
        router.add("GET", "/api/SensationTypes/GetLocalizedTypes", store.authorized((call, account) -> sports.list("sensationTypes")));
        router.add("GET", "/api/StoreItems", store.authorized((call, account) -> sports.list("storeItems")));
        router.add("POST", "/api/SportActivities/Start", store.authorized((call, account) -> sports.start(account)));
        router.add("POST", "/api/SportActivities/PostSportActivityV1/{id}", store.authorized((call, account) ->
                sports.post(account, call.param("id"), call.json())));
        router.add("GET", "/api/Achievements", store.authorized((call, account) -> sports.achievements(account)));
        return sports;
    }

    private Reply list(String name) {
        return Reply.json(200, data.get(name));
    }

    private synchronized Reply start(Account account) {
        JsonObject activity = new JsonObject();
        activity.addProperty("sportActivityId", activities.size() + 1);
        activity.addProperty("userId", account.id);
        activities.add(activity);
        return Reply.json(200, Map.of("success", true, "createdId", activities.size()));
    }

    private synchronized Reply post(Account account, String id, JsonObject body) {
        int index = id.matches("\\d+") ? Integer.parseInt(id) - 1 : -1;
        if (index < 0 || index >= activities.size() || !activities.get(index).get("userId").getAsString().equals(account.id))
            return Reply.result(404, false, "No such activity");
        if (body == null || !body.has("geoJson") || !body.has("distance"))
            return Reply.result(400, false, "Invalid activity");
        JsonObject activity = activities.get(index);
        for (String key : body.keySet()) activity.add(key, body.get(key));
        JsonElement type = byId("sportTypes", "sportActivityTypeId", body.get("sportActivityTypeId"));
        if (type != null) {
            activity.add("sportActivityName", type.getAsJsonObject().get("name"));
            activity.add("sportActivityIcon", type.getAsJsonObject().get("icon"));
        }
        return Reply.json(200, Map.of("success", true));
    }

    /** Each achievement's progress is the account's total of its measure over the posted activities. */
    private synchronized Reply achievements(Account account) {
        JsonArray rewards = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("achievements")) {
            JsonObject type = element.getAsJsonObject();
            String measure = type.get("measure").getAsString();
            double progress = 0;
            for (JsonObject activity : posted(account)) progress += "count".equals(measure) ? 1 : activity.get(measure).getAsDouble();
            int level = 0;
            JsonArray levels = type.getAsJsonObject("typeDetails").getAsJsonArray("badgeLevels");
            for (JsonElement badge : levels) if (progress >= badge.getAsJsonObject().get("value").getAsDouble()) level++;
            JsonObject reward = new JsonObject();
            reward.addProperty("id", type.get("achievementTypeId").getAsLong());
            reward.addProperty("userId", account.id);
            reward.addProperty("progress", progress);
            reward.addProperty("currentLevel", level);
            reward.addProperty("completed", level == levels.size());
            reward.add("achievementTypeId", type.get("achievementTypeId"));
            reward.addProperty("activityType", measure);
            reward.add("typeDetails", type.get("typeDetails"));
            reward.addProperty("updatedAt", "");
            reward.addProperty("createdAt", "");
            rewards.add(reward);
        }
        return Reply.json(200, rewards);
    }

    private List<JsonObject> posted(Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject activity : activities) {
            if (activity.get("userId").getAsString().equals(account.id) && activity.has("geoJson")) list.add(activity);
        }
        return list;
    }

    private JsonElement byId(String name, String key, JsonElement id) {
        for (JsonElement element : data.getAsJsonArray(name)) {
            if (id != null && element.getAsJsonObject().get(key).equals(id)) return element;
        }
        return null;
    }

    /** Copies of the account's posted activities (History lists them). */
    synchronized List<JsonObject> postedActivities(Account account) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject activity : posted(account)) copies.add(activity.deepCopy());
        return copies;
    }

    /** The event type of the catalogue with this id, or null. */
    JsonElement eventType(JsonElement id) {
        return byId("eventTypes", "eventActivityTypeId", id);
    }
}
