/*
 * Holds two groups of helpers. downloadOfflineMaps lists Mapbox offline regions and reads a
 * boolean default flag from each region's JSON metadata. It offers a default-map download when
 * none is stored and a connection is up, and it separately replaces the default map once the
 * stored timestamp is over a week old and Wi-Fi is on. The emergency helpers read JSON arrays from
 * raw resources through getPhoneCountryCodes and Gson. They group country entries into a sectioned
 * list, match a phone number to a country, and open the dialer.
 */
package si.tellenia.livemining.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import si.tellenia.livemining.R;
import si.tellenia.livemining.models.APIEmergencyPhoneNumberModel;
import si.tellenia.livemining.models.EmergencyHelpBaseModel;
import si.tellenia.livemining.models.EmergencyHelpHeaderModel;
import si.tellenia.livemining.models.EmergencyHelpModel;
import si.tellenia.livemining.services.MapBoxOfflineManager;
import si.tellenia.livemining.utils.preferences.PreferenceManager;

public class OfflineUtils {

    private static final String TAG = "OfflineUtils";

    public static void downloadOfflineMaps(
            final PreferenceManager preferenceManager,
            final Activity context) {
        // seconds since the last default map update
        long lastUpdate = (System.currentTimeMillis() - preferenceManager.getLongPrefs("default_offline_map_update_timestamp")) / 1000L;
        // check whether there are no offline maps
        OfflineManager offlineManager = OfflineManager.getInstance(context);
        // This first request only decides whether to offer a default map; it neither waits for nor
        // gates the weekly refresh below, which makes its own request.
        offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                try {
                    boolean hasDefaultMap = false;
                    // An empty array leaves hasDefaultMap false, and once any region is flagged
                    // default the flag stays true. getBoolean throws JSONException when a region's
                    // metadata lacks the default key, and that skips the prompt entirely.
                    for (OfflineRegion region : offlineRegions) {
                        String metadata = new String(region.getMetadata(), StandardCharsets.UTF_8);
                        JSONObject obj = new JSONObject(metadata);
                        boolean isDefaultMap = obj.getBoolean("default");
                        if (isDefaultMap || hasDefaultMap) {
                            hasDefaultMap = true;
                        }
                    }
                    // With no connection, or with a default map already stored, no prompt is
                    // shown.
                    if (!hasDefaultMap && ConnectionUtils.hasConnection()) { // current device has not default maps offline
                        // ask user to download it
                        AlertDialog downloadMapDialog = new DialogBuilder(context).buildYesNoDialog(R.string.offline_map_dialog_text, R.string.yes, R.string.no,
                                (dialog, which) -> { // user agrees, start map service
                                    MapBoxOfflineManager.MapDownloadData mapDownloadData = new MapBoxOfflineManager.MapDownloadData();
                                    mapDownloadData.setDefaultMap(true);
                                    MapBoxOfflineManager.startMapDownloadService(context, mapDownloadData);
                                    // Stores milliseconds; lastUpdate above divides the difference
                                    // by 1000 so the week test compares seconds.
                                    preferenceManager.setLongPrefs("default_offline_map_update_timestamp", System.currentTimeMillis());
                                }, (dialog, which) -> {
                                    //do nothing
                                });
                        downloadMapDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Logger.debug(TAG, "Error while listing offline map regions: " + error);
            }
        });


        // just update default profile when older than a week and wifi is on
        if (lastUpdate > (7 * 24 * 60 * 60) && Utilities.checkIfOnWifi(context)) {
            // 7 * 24 * 60 * 60 = 604800 seconds, one week. This second listing runs only when
            // lastUpdate exceeds that and Wi-Fi is connected.
            offlineManager.listOfflineRegions(new OfflineManager.ListOfflineRegionsCallback() {
                @Override
                public void onList(OfflineRegion[] offlineRegions) {
                    try {
                        // first purge the previous one
                        for (OfflineRegion region : offlineRegions) {
                            String metadata = new String(region.getMetadata(), StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(metadata);
                            boolean isDefaultMap = obj.getBoolean("default");
                            // Only default-flagged regions are deleted. If none exists, this
                            // branch downloads nothing and the timestamp stays as it was. Each
                            // successful delete starts its own download and writes a new
                            // timestamp.
                            if (isDefaultMap) {
                                region.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                                    @Override
                                    public void onDelete() {
                                        // start map download service
                                        MapBoxOfflineManager.MapDownloadData mapDownloadData = new MapBoxOfflineManager.MapDownloadData();
                                        mapDownloadData.setDefaultMap(true);
                                        MapBoxOfflineManager.startMapDownloadService(context, mapDownloadData);
                                        preferenceManager.setLongPrefs("default_offline_map_update_timestamp", System.currentTimeMillis());
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // A failed delete starts no download and keeps the old
                                        // timestamp, so the week test passes again on a later
                                        // call.
                                        Logger.debug(TAG, "Could not delete offline region: " + error);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        Logger.debug(TAG, "Could not parse offline map metadata: " + e.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    Logger.debug(TAG, "Error while listing offline map regions: " + error);
                }
            });
        }
    }

    /**
     * Builds the rows of a sectioned list, with a header for each continent followed by that
     * continent's countries. Europe comes first, then the other continents in ascending String
     * order, so Asia, Europe, Africa become Europe, Africa, Asia. If the countries file cannot be
     * read, the result is an empty list.
     */
    public static List<EmergencyHelpBaseModel> getEmergencyAdapterItems(Context context) {
        List<EmergencyHelpModel> allEmergencyNumbers = getAllEmergencyNumbers(context);
        if(allEmergencyNumbers == null) {
            return new ArrayList<>();
        }

        List<EmergencyHelpBaseModel> adapterItems = new ArrayList<>();
        SortedMap<String, List<EmergencyHelpModel>> ret = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return s.compareTo(t1);
            }
        });
        // Groups entries by continent in file order, creating a list the first time a continent is
        // seen.
        for(EmergencyHelpModel emergencyHelpModel : allEmergencyNumbers) {
            List<EmergencyHelpModel> models = ret.get(emergencyHelpModel.getContinent());
            if (models == null) {
                models = new ArrayList<>();
                ret.put(emergencyHelpModel.getContinent(), models);
            }
            models.add(emergencyHelpModel);
         }

        List<EmergencyHelpModel> europeModels = ret.get("Europe");
        addContinentToAdapterItems(adapterItems, europeModels, "Europe");
        for(Map.Entry<String, List<EmergencyHelpModel>> entry : ret.entrySet()) {
            if("Europe".equals(entry.getKey())) {
                continue;
            }
            addContinentToAdapterItems(adapterItems, entry.getValue(), entry.getKey());
        }

        return adapterItems;
    }

    /**
     * Appends one header, then the countries sorted by name with case-sensitive compareTo. The
     * sort reorders countryList itself, which is the list held in the map.
     */
    private static void addContinentToAdapterItems(List<EmergencyHelpBaseModel> adapterItems, List<EmergencyHelpModel> countryList, String continent) {
        EmergencyHelpHeaderModel continentHeader = new EmergencyHelpHeaderModel(continent);
        adapterItems.add(continentHeader);
        Collections.sort(countryList, new Comparator<EmergencyHelpModel>() {
            @Override
            public int compare(EmergencyHelpModel t0, EmergencyHelpModel t1) {
                return t0.getCountry().compareTo(t1.getCountry());
            }
        });
        adapterItems.addAll(countryList);
    }

    /**
     * Parses R.raw.countries as a JSON array of EmergencyHelpModel. Any failure, from reading or
     * from Gson, is passed to Logger.error and yields null rather than an empty list, so callers
     * must check for null.
     */
    public static ArrayList<EmergencyHelpModel> getAllEmergencyNumbers(Context context){
        ArrayList<EmergencyHelpModel> models = null;

        String jsonString;
        try {
            jsonString = getPhoneCountryCodes(context, R.raw.countries);
            Gson gson = new GsonBuilder().create();
            models = new ArrayList<>(Arrays.asList(gson.fromJson(jsonString, EmergencyHelpModel[].class)));

        } catch (Exception e) {
            Logger.error("error", "Error w/file: " + e.getMessage());
        }
        return models;
    }

    /**
     * Walks country_codes in file order, taking each code that appears anywhere in phoneNumber,
     * not only at its start. For each such code it returns the first countries entry whose country
     * name equals the code's country, ignoring case. A matching code with no such country falls
     * through to the next code. Returns null when nothing matches or when any step throws,
     * including for a null phoneNumber.
     */
    public static EmergencyHelpModel getHelpCentersForCountry(Context context, String phoneNumber) {
        String jsonString;
        try {
            jsonString = getPhoneCountryCodes(context, R.raw.country_codes);
            Gson gson = new GsonBuilder().create();
            List<APIEmergencyPhoneNumberModel> countryCodes = new ArrayList<> (Arrays.asList(gson.fromJson(jsonString, APIEmergencyPhoneNumberModel[].class)));
            for(APIEmergencyPhoneNumberModel code : countryCodes) {
                if(phoneNumber.contains(code.getCountryCode())) {
                    // The countries file is read and parsed again for every code that matches.
                    List<EmergencyHelpModel> numbers = getAllEmergencyNumbers(context);
                    for(EmergencyHelpModel number : numbers) {
                        if(number.getCountry().equalsIgnoreCase(code.getCountry())) {
                            return number;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("error", "Error w/file: " + e.getMessage());
        }
        return null;
    }

    /**
     * Reads a raw resource as UTF-8 and joins its lines with no separator, which keeps JSON valid
     * because line breaks there are only whitespace. The try-with-resources closes reader and
     * stream even on failure, and an IOException reaches the caller.
     */
    public static String getPhoneCountryCodes(Context context, int resId) throws IOException {
        String str = "";
        StringBuilder buf = new StringBuilder();

        try (InputStream is = context.getResources().openRawResource(resId);
             InputStreamReader inputReader = new InputStreamReader(is, "UTF-8");
             BufferedReader reader = new BufferedReader(inputReader)) {

            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }
        }

        return buf.toString();
    }

    public static void callIntent(Activity activity, String number) {
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than placing
        // the call.
        Intent phoneIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + number));
        activity.startActivity(phoneIntent);
    }
}
