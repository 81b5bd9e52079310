package si.tellenia.livemining.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import si.tellenia.livemining.application.MyApplication;
import si.tellenia.livemining.utils.preferences.PreferenceManager;

/**
 * Utilities class hosting some useful functions that do not belong to any of
 * the other util classes, or common class.
 * 
 * 
 */
public class Utilities {

    /**
     * Function that check if we have existing internet connection on mobile
     * devices
     * 
     * @param ctx
     *            Application context
     * @return true if we have internet connection, false otherwise
     */
    public static boolean checkInternetConnection(Context ctx) {
        // If working in offline mode, return without checking for connection
        PreferenceManager pm = new PreferenceManager(MyApplication.context);
        // Offline mode wins over the real network state; the preference is read through the
        // application context, not ctx.
        if (pm.getBoolPres("offline_mode")) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // Only the presence of an active network is checked, not whether it is connected.
        if (activeNetInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Offline mode is not consulted here, unlike checkInternetConnection.
     */
    public static boolean checkIfOnWifi(Context ctx) {
        final ConnectivityManager connManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mWifi = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (mWifi.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends network status change broadcast
     * 
     * @param ctx
     *            Application context
     */
    public static void notifyNetworkChange(Context ctx) {
        // Reaches only receivers registered through LocalBroadcastManager in this process for the
        // exact action "Networkchange".
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(
                new Intent("Networkchange"));
    }

    /**
     * Check if mail is valid format.
     * 
     * @param email
     * @return true if mail is in valid format, false otherwise.
     */
    public static boolean validEmail(String email) {
        // email must not be null, and the whole string must match, not just a part.
        final Pattern email_pattern = Patterns.EMAIL_ADDRESS; // API level 8+

        return email_pattern.matcher(email).matches();
    }

    /**
     * Encode that given url so no special characters are in the final output
     * 
     * @param url
     *            URL to be encoded
     * @return Encoded url
     */
    public static String encodeUrl(String url) {
        try {
            /*
             * URLEncoder converts all white spaces to "+" signs, so they are
             * replaced with "%20" afterwards.
             */
            url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = "";
        }

        return url;
    }

    /**
     * Decode given URL so the output is human readable
     * 
     * @param url
     *            URL to be decoded
     * @return Decoded url
     */
    public static String decodeUrl(String url) {
        // Null and empty both give ""; decodeUrl(encodeUrl("a b&c")) gives "a b%26c", not the
        // input.
        if (url == null || TextUtils.isEmpty(url)) {
            return "";
        }

        // only "%20" is turned back into a white space
        return url.replaceAll("%20", " ");
    }

    /**
     * Decodes the given Base64 string into UTF-8 text.
     * 
     * @param src
     * @return decoded String
     */
    public String decodeString(final String src) {
        // Instance method, unlike the rest. Base64.DEFAULT accepts line breaks in src, and
        // malformed input throws IllegalArgumentException.
        byte[] data = Base64.decode(src, Base64.DEFAULT);

        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Read errors are swallowed, so a short or empty string can come back; every line, the last
     * included, ends in "\n".
     */
    public static String loadStringFromRawResource(Resources res, int resId) {
        InputStream inputStream = res.openRawResource(resId);
        String string = streamToString(inputStream);
        try {
			inputStream.close();
		}
		catch (IOException e) {
			// ignore
		}

        return string;
    }

    private static String streamToString(InputStream in) {
        // No charset is given, so the platform default is used.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String newLine = "\n";
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                out.append(line).append(newLine);
            }
        }
		catch (IOException e) {
			// ignore
		}

        return out.toString();
    }

    public static int getDrawableId(Context context, String assetUri,
            String packageName, int defaultResourceId) {
        if (assetUri == null || assetUri.isEmpty()) {
            return defaultResourceId;
        }

        int id = 0;
        try {
            // Every ".png" in the name is removed, not only a trailing one: "icon_pin.png" looks
            // up drawable "icon_pin".
            assetUri = assetUri.replace(".png", "");
            Resources resources = context.getResources();
            id = resources
                    .getIdentifier(assetUri, "drawable", packageName);
        }
        catch (Exception e) {
            return defaultResourceId;
        }

        // getIdentifier returns 0 when no drawable has that name.
        if (id == 0) {
            return defaultResourceId;
        }

        return id;
    }

    /**
     * Approximates a circle with 64 points, using 111.319 km per degree of longitude scaled by
     * cos(latitude) and 110.574 km per degree of latitude. With 5000 as input, radius is 5, giving
     * about 0.0452° of latitude and, at 60° latitude, about 0.0898° of longitude. Near the poles
     * cos(latitude) nears 0 and the longitude offset grows without bound.
     */
    public static PolygonOptions generatePerimeter(LatLng centerCoordinates, double radiusInKilometers) {
        int nSides = 64;
        List<LatLng> positions = new ArrayList<>();

        // the given radius is scaled down by 1000 before use
        double radius = radiusInKilometers / 1000;
        double distanceX = radius/(111.319 * Math.cos(centerCoordinates.getLatitude() * Math.PI/180));
        double distanceY = radius/110.574;

        double slice = 2 * Math.PI / nSides;

        for (int i = 0; i < nSides; i++) {
            double theta = slice * i;
            double x = distanceX*Math.cos(theta);
            double y = distanceY*Math.sin(theta);

            // Points start due east and go counter-clockwise; the first point is not repeated at
            // the end.
            positions.add(new LatLng(centerCoordinates.getLatitude()+y,centerCoordinates.getLongitude()+x));
        }

        // A fixed fill colour at alpha 0.2.
        return new PolygonOptions().addAll(positions).fillColor(Color.parseColor("#f26522")).alpha(0.2f);

    }

    public static String getServerUrl() {
        return "http://server.example/helpme.svc/";
    }

}
