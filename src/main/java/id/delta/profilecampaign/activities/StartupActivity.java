package id.delta.profilecampaign.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.delta.profilecampaign.R;

public class StartupActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Waits one second off the UI thread. The finally block launches MainActivity even if the
        // sleep is interrupted, unless the splash was left (and so finished) meanwhile.
        Thread timer = new Thread(){
            public void run(){
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    if (!isFinishing()) {
                        Intent openStartingPoint = new Intent(StartupActivity.this, MainActivity.class);
                        startActivity(openStartingPoint);
                    }
                }
            }
        };

        timer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause keeps the splash out of the back stack.
        finish();
    }
}
