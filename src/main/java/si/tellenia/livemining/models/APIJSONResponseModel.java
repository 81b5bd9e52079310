package si.tellenia.livemining.models;

/**
 * Reply of the legacy service: a status ("OK" on success) and a result message.
 */
public class APIJSONResponseModel {
    private String status;
    private String result;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
