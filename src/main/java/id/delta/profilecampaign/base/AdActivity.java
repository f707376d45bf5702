package id.delta.profilecampaign.base;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base activity with the helpers that the ad code and its subclasses share.
 */
public class AdActivity extends AppCompatActivity {

    /**
     * Hands the value back as it is given, so the ad ids stay in their encoded form.
     */
    public static String decodeBase64(String value) {
        return value;
    }

    /**
     * The preferences kept for the ads.
     */
    public SharedPreferences getAdPrefs() {
        return getSharedPreferences("ads", MODE_PRIVATE);
    }

    /**
     * Requests the next interstitial, so it can be shown once loaded.
     */
    public void loadAd(InterstitialAd interstitialAd) {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
