// Stand-in for loopj android-async-http's RequestParams (not served here): fields and files sent
// as a multipart/form-data body.
package com.loopj.android.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) throw new FileNotFoundException(String.valueOf(file));
        files.put(key, file);
    }

    RequestBody toBody() {
        // Fields alone also go as multipart here, whereas loopj sends them URL-encoded when no
        // file has been added.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            body.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        MediaType octets = MediaType.get("application/octet-stream");
        for (Map.Entry<String, File> file : files.entrySet()) {
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(file.getValue(), octets));
        }
        if (fields.isEmpty() && files.isEmpty()) {
            return RequestBody.create(new byte[0], null);
        }
        return body.build();
    }
}
