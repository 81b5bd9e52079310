// Stand-in for the app's own backend server, which can't be had here: the read-only lists the app
// only reads (the changelog, the advertisements), served from catalogues.json beside this class.
package si.tellenia.livemining.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

import si.tellenia.livemining.backend.Router.Reply;

final class Catalogues {
    private static final Random RANDOM = new Random();

    private Catalogues() {
    }

    static void addRoutes(Router router) {
        JsonObject data = Router.load("catalogues.json");
        router.add("GET", "/api/Changelogs/{platform}", call -> {
            String platform = call.param("platform").toLowerCase();
            JsonElement versions = data.getAsJsonObject("changelogs").get(platform);
            return versions == null ? Reply.empty(404) : Reply.json(200, Map.of(platform, versions));
        });
        JsonArray ads = data.getAsJsonArray("advertisements");
        router.add("GET", "/api/Advertisements/Random", call -> Reply.json(200, ads.get(RANDOM.nextInt(ads.size()))));
    }
}
