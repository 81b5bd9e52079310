// Stand-in for the app's own backend server, which can't be had here: the read-only lists the app
// only reads, served from catalogues.json beside this class.
package si.tellenia.livemining.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import si.tellenia.livemining.backend.Router.Reply;

final class Catalogues {
    private Catalogues() {
    }

    static void addRoutes(Router router) {
        JsonObject data = load();
        router.add("GET", "/api/Changelogs/{platform}", call -> {
            String platform = call.param("platform").toLowerCase();
            JsonElement versions = data.getAsJsonObject("changelogs").get(platform);
            return versions == null ? Reply.empty(404) : Reply.json(200, Map.of(platform, versions));
        });
    }

    private static JsonObject load() {
        try (Reader reader = new InputStreamReader(
                Catalogues.class.getResourceAsStream("catalogues.json"), StandardCharsets.UTF_8)) {
            return Router.GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
