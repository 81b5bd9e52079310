// Stand-in for the app's own backend server, which can't be had here: routes a request by method and
// path (segments matched case-insensitively, since the app's code spells some paths in several
// casings; "{name}" captures a segment), whatever host the app's URL named.
package si.tellenia.livemining.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Reply handle(Call call);
    }

    private record Route(String method, String[] segments, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();

    void add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), handler));
    }

    Reply dispatch(Call call) {
        String[] path = split(call.path);
        for (Route route : routes) {
            if (!route.method.equals(call.method) || route.segments.length != path.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean matches = true;
            for (int i = 0; i < path.length && matches; i++) {
                String segment = route.segments[i];
                if (segment.startsWith("{")) params.put(segment.substring(1, segment.length() - 1), path[i]);
                else matches = segment.equalsIgnoreCase(path[i]);
            }
            if (matches) {
                call.params = params;
                return route.handler.handle(call);
            }
        }
        return Reply.empty(404);
    }

    /** A JSON data file beside these classes. */
    static JsonObject load(String name) {
        try (Reader reader = new InputStreamReader(Router.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    /** One request: method, decoded path, query, headers the handlers read, body. */
    static final class Call {
        final String method;
        final String path;
        final String rawQuery;
        final String authorization;
        final String contentType;
        final byte[] body;
        Map<String, String> params = Map.of();

        Call(String method, String path, String rawQuery, String authorization, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery;
            this.authorization = authorization;
            this.contentType = contentType;
            this.body = body;
        }

        String param(String name) {
            return params.get(name);
        }

        /** The decoded value of a query parameter (name matched case-insensitively), or null. */
        String query(String name) {
            if (rawQuery == null) return null;
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equalsIgnoreCase(name))
                    return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
            return null;
        }

        /** The body as a JSON object; empty when there is none, null when it isn't a JSON object. */
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement element = GSON.fromJson(text, JsonElement.class);
                return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (JsonParseException e) {
                return null;
            }
        }

        /** The named parts of a multipart/form-data body. */
        Map<String, byte[]> multipart() {
            Map<String, byte[]> parts = new HashMap<>();
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
            if (!boundary.find()) return parts;
            // ISO-8859-1 maps every byte to one char and back, so file bytes survive the string work.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
            for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                if (headersEnd < 0) continue;
                Matcher partName = name.matcher(part.substring(0, headersEnd));
                if (!partName.find()) continue;
                int contentEnd = part.endsWith("\r\n") ? part.length() - 2 : part.length();
                parts.put(partName.group(1), part.substring(headersEnd + 4, contentEnd).getBytes(StandardCharsets.ISO_8859_1));
            }
            return parts;
        }

        /** The token of an "Authorization: Bearer <token>" header (the app sends " Bearer <token>"). */
        String bearerToken() {
            if (authorization == null) return null;
            String value = authorization.trim();
            if (!value.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            String token = value.substring(7).trim();
            return token.isEmpty() ? null : token;
        }
    }

    /** An answer: status, content type and body. */
    record Reply(int status, String contentType, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        /** {success, message}: the answer shape of APIForgotPassword, APIReportResultModel and the like. */
        static Reply result(int status, boolean success, String message) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("success", success);
            reply.put("message", message);
            return json(status, reply);
        }

        static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }
    }
}
