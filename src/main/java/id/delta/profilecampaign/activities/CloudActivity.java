/*
 * Shows the server's covers in a two-column grid and hands the chosen one to whoever listens on
 * the default EventBus. onCreate sets up the grid and starts ReadAllTask on the script URL joined
 * to the readAll query. The task downloads the reply in the background and parses it with
 * Record.parseAll. Back on the UI thread it either toasts a failure or an empty result, or
 * installs a CloudCoversAdapter. A tap arrives through onCoverClick, which posts an Info carrying
 * the URL and finishes the activity.
 */
package id.delta.profilecampaign.activities;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.delta.profilecampaign.R;
import id.delta.profilecampaign.adapters.CloudCoversAdapter;
import id.delta.profilecampaign.base.AdActivity;
import id.delta.profilecampaign.model.Info;
import id.delta.profilecampaign.model.Record;
import id.delta.profilecampaign.utils.AppUtils;
import id.delta.profilecampaign.views.decoration.GridSpacingDecoration;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the covers stored on the server. A tap sends the cover's URL to MainActivity as an Info
 * event and closes the list.
 */
public class CloudActivity extends AdActivity implements CloudCoversAdapter.OnCloudCoverClickListener {

    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // The decoration is given the same span count of 2 as the layout manager, plus an 8 dp gap
        // converted to pixels, so the two counts must change together.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(2, AppUtils.dpToPx(this, 8)));
        // The request URL is the script URL concatenated with the readAll query string; the task's
        // result comes back to onPostExecute on the UI thread.
        new ReadAllTask().execute(AppUtils.getScriptUrl() + AppUtils.getReadAllQuery());
    }

    @Override
    public void onCoverClick(String coverUrl) {
        // The event is posted before finish, so it is sent while this activity still exists.
        EventBus.getDefault().post(new Info(coverUrl));
        finish();
    }

    /**
     * Fetches and parses the readAll reply off the UI thread; null means the fetch failed.
     */
    class ReadAllTask extends AsyncTask<String, Void, List<Record>> {
        @Override
        protected List<Record> doInBackground(String... urls) {
            // Try-with-resources closes the stream even when reading or parsing throws.
            try (InputStream in = new URL(urls[0]).openStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                // The reply is decoded as UTF-8 only after it is fully buffered, so a multi-byte
                // character split across two reads stays intact.
                return Record.parseAll(reply.toString("UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, whether network, I/O, or a reply without a records array or a
                // covers string, becomes null, which onPostExecute reports as a load error.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Record> records) {
            // A null list means the fetch or parse failed; an empty list means the server answered
            // with no records.
            if (records == null) {
                showToast("Cannot load covers from server");
            } else if (records.isEmpty()) {
                showToast("No covers on server yet");
            } else {
                mRecyclerView.setAdapter(new CloudCoversAdapter(CloudActivity.this, records, CloudActivity.this));
            }
        }
    }
}
