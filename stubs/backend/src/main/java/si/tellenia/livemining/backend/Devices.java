// Stand-in for the app's own backend server, which can't be had here: the step counts each account
// syncs (TrackedActivities), the NFC tags of devices.json read for points (NfcTags), the reported
// waste sites with their photos (WasteSites) and the reverse geocoding of a position to the nearest
// address of devices.json (the geocode path), kept in memory.
package si.tellenia.livemining.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import si.tellenia.livemining.backend.Router.Call;
import si.tellenia.livemining.backend.Router.Reply;
import si.tellenia.livemining.backend.Store.Account;
import si.tellenia.livemining.backend.Store.Wallet;

/**
 * Every route that needs an account goes through store.authorized, but the photo upload, the photo
 * fetch and the geocode route take no account. The steps and reads lists are each locked on
 * themselves, the sites are locked on this object, and the wallet is locked on the store while
 * points are added to it.
 */
final class Devices {
    /** One count in the shape of the app's TrackedActivityDataRecord. */
    record DataRecord(long amount, long timestamp) {
    }

    private record Steps(String userId, int typeId, DataRecord record) {
    }

    /** One tag read in the shape of the app's APINfcTagActivityItem. */
    record TagRead(String id, String tagId, String name, String description, int valuePoints,
                   double latitude, double longitude) {
    }

    private record Read(String userId, TagRead item) {
    }

    /** A site in the shape of the app's APIWasteSite. */
    static final class WasteSite {
        String wasteSiteId;
        String description;
        String image;
        Double latitude;
        Double longitude;
        Long timestamp;
        String geoAddress;
        transient byte[] photo;
    }

    private final JsonObject data = Router.load("devices.json");
    private final List<Steps> steps = new ArrayList<>();
    private final List<Read> reads = new ArrayList<>();
    private final Map<String, WasteSite> sites = new LinkedHashMap<>();
    private final Store store;

    private Devices(Store store) {
        this.store = store;
    }

    static void addRoutes(Router router, Store store) {
        Devices devices = new Devices(store);
        router.add("POST", "/api/TrackedActivities", store.authorized(devices::postSteps));
        router.add("GET", "/api/TrackedActivities/GetLocalized", store.authorized(devices::steps));
        router.add("POST", "/api/NfcTags/Read/{code}", store.authorized(devices::readTag));
        router.add("GET", "/api/NfcTags/GetNfcTagActivities", store.authorized(devices::tagReads));
        router.add("GET", "/api/WasteSites", store.authorized((call, account) -> devices.sites()));
        router.add("GET", "/api/WasteSites/{id}", store.authorized((call, account) -> devices.site(call.param("id"))));
        router.add("POST", "/api/WasteSites", store.authorized(devices::report));
        router.add("POST", "/image/wastesite", devices::uploadPhoto);
        router.add("GET", "/images/wastesites/{name}", devices::photo);
        router.add("GET", "/maps/api/geocode/json", devices::geocode);
    }

    private Reply postSteps(Call call, Account account) {
        JsonObject body = call.json();
        if (body == null || !body.has("dataRecords") || !body.get("dataRecords").isJsonArray()) {
            return Reply.result(400, false, "trackedActivityTypeId and dataRecords are required");
        }
        int typeId = body.has("trackedActivityTypeId") ? body.get("trackedActivityTypeId").getAsInt() : 1;
        synchronized (steps) {
            for (JsonElement element : body.getAsJsonArray("dataRecords")) {
                JsonObject item = element.getAsJsonObject();
                steps.add(new Steps(account.id, typeId, new DataRecord(item.get("amount").getAsLong(), item.get("timestamp").getAsLong())));
            }
        }
        return Reply.json(200, Map.of("success", true));
    }

    /** The account's counts of the type within fromTime..toTime, oldest first. */
    private Reply steps(Call call, Account account) {
        String type = call.query("typeId");
        int typeId = type == null ? 1 : Integer.parseInt(type);
        // Unlike the HeartActivities route, toTime is exclusive here, so a record stamped exactly
        // at toTime is left out.
        long from = Health.window(call.query("fromTime"), Long.MIN_VALUE), to = Health.window(call.query("toTime"), Long.MAX_VALUE);
        List<DataRecord> records;
        synchronized (steps) {
            records = steps.stream().filter(s -> s.userId.equals(account.id) && s.typeId == typeId
                    && s.record.timestamp >= from && s.record.timestamp < to).map(Steps::record)
                    .sorted(Comparator.comparingLong(DataRecord::timestamp)).toList();
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("trackedActivityTypeId", typeId);
        reply.put("name", "Steps");
        reply.put("unitDescription", "steps");
        reply.put("dataRecords", records);
        return Reply.json(200, reply);
    }

    /** Records the read of a known tag and adds its points to the account's wallet and answers the wallet. */
    private Reply readTag(Call call, Account account) {
        JsonObject tag = null;
        for (JsonElement element : data.getAsJsonArray("nfcTags")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(call.param("code"))) tag = element.getAsJsonObject();
        }
        if (tag == null) return Reply.result(404, false, "Unknown tag.");
        synchronized (reads) {
            reads.add(new Read(account.id, new TagRead(UUID.randomUUID().toString(), tag.get("tagId").getAsString(),
                    tag.get("name").getAsString(), tag.get("description").getAsString(), tag.get("valuePoints").getAsInt(),
                    tag.get("latitude").getAsDouble(), tag.get("longitude").getAsDouble())));
        }
        synchronized (store) {
            Wallet wallet = store.wallet(account);
            wallet.pointsCollected += tag.get("valuePoints").getAsInt();
            return Reply.json(200, wallet);
        }
    }

    /** The account's tag reads, newest first. */
    private Reply tagReads(Call call, Account account) {
        synchronized (reads) {
            List<TagRead> own = new ArrayList<>(reads.stream().filter(r -> r.userId.equals(account.id)).map(Read::item).toList());
            Collections.reverse(own);
            return Reply.json(200, own);
        }
    }

    private synchronized Reply sites() {
        return Reply.json(200, new ArrayList<>(sites.values()));
    }

    private synchronized Reply site(String id) {
        WasteSite site = sites.get(id);
        return site == null ? Reply.result(404, false, "No such waste site.") : Reply.json(200, site);
    }

    private Reply report(Call call, Account account) {
        JsonObject body = call.json();
        if (body == null || !body.has("description") || !body.has("latitude") || !body.has("longitude")) {
            return Reply.result(400, false, "description, latitude and longitude are required");
        }
        WasteSite site = new WasteSite();
        site.wasteSiteId = UUID.randomUUID().toString();
        site.description = body.get("description").getAsString();
        site.latitude = body.get("latitude").getAsDouble();
        site.longitude = body.get("longitude").getAsDouble();
        site.timestamp = body.has("timestamp") ? body.get("timestamp").getAsLong() : System.currentTimeMillis();
        site.geoAddress = body.has("geoAddress") && !body.get("geoAddress").isJsonNull() ? body.get("geoAddress").getAsString() : null;
        synchronized (this) {
            sites.put(site.wasteSiteId, site);
        }
        return Reply.json(200, site);
    }

    /** The multipart upload of Network.postWasteImage: fields "wasteid" and "file". */
    private synchronized Reply uploadPhoto(Call call) {
        Map<String, byte[]> parts = call.multipart();
        WasteSite site = parts.containsKey("wasteid") ? sites.get(new String(parts.get("wasteid"), StandardCharsets.UTF_8)) : null;
        byte[] file = parts.get("file");
        if (site == null || file == null || file.length == 0) return Reply.result(400, false, "wasteid of a site and file are required.");
        site.photo = file;
        site.image = "https://wastesites.example/images/wastesites/" + site.wasteSiteId + ".png";
        return Reply.result(200, true, "Image stored.");
    }

    private synchronized Reply photo(Call call) {
        WasteSite site = sites.get(call.param("name").replaceFirst("\\.png$", ""));
        return site == null || site.photo == null ? Reply.empty(404) : new Reply(200, "image/jpeg", site.photo);
    }

    /** The address of devices.json nearest to latlng=<lat>,<lon>, within 2 km; none: an empty object. */
    private Reply geocode(Call call) {
        String[] latLng = String.valueOf(call.query("latlng")).split(",");
        if (latLng.length != 2) return Reply.result(400, false, "latlng=<lat>,<lon> is required");
        double lat = Double.parseDouble(latLng[0]), lon = Double.parseDouble(latLng[1]);
        JsonObject nearest = null;
        double best = 2000;
        for (JsonElement element : data.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject();
            double metres = metres(lat, lon, address.get("lat").getAsDouble(), address.get("lon").getAsDouble());
            if (metres <= best) {
                best = metres;
                nearest = address;
            }
        }
        Map<String, Object> reply = new HashMap<>();
        if (nearest != null) {
            String line = nearest.get("road").getAsString() + " " + nearest.get("house_number").getAsString() + ", "
                    + nearest.get("postcode").getAsString() + " " + nearest.get("city").getAsString() + ", " + nearest.get("country").getAsString();
            reply.put("message", line);
            reply.put("addressLine", line);
            reply.put("display_name", line);
            reply.put("lat", nearest.get("lat").getAsDouble());
            reply.put("lon", nearest.get("lon").getAsDouble());
            reply.put("address", nearest);
        }
        return Reply.json(200, reply);
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
