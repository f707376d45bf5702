package id.delta.profilecampaign.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One cover stored on the server: the URL of its image.
 */
public class Record {
    private final String covers;

    public Record(String covers) {
        this.covers = covers;
    }

    public String getCovers() {
        return covers;
    }

    /**
     * Reads the "records" array of the server's readAll reply, each entry's "covers" URL.
     */
    public static List<Record> parseAll(String reply) throws JSONException {
        JSONArray records = new JSONObject(reply).getJSONArray("records");
        List<Record> list = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            list.add(new Record(records.getJSONObject(i).getString("covers")));
        }
        return list;
    }
}
