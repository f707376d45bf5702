/*
 * Checks the Cover and Filters tabs through their list rows. A cover tap swaps the cover image and
 * moves the selected card colour. A filter tap recolours the profile photo starting from the
 * unfiltered source each time. A missing asset loads as null. The helpers reach a tab's
 * RecyclerView through the fragment held by the main screen's TabsAdapter, after idling the looper
 * briefly so the rows exist.
 */
package id.delta.profilecampaign.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import id.delta.profilecampaign.R;
import id.delta.profilecampaign.utils.BitmapLoader;

import java.time.Duration;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** The Covers and Filters tabs, and the sampled loading of the bundled pictures. */
public class CoversAndFiltersTest extends AppTest {

    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static RecyclerView.ViewHolder row(MainActivity main, int page, int position) {
        // The 100 ms of idled looper time lets the pager and list lay out their rows; otherwise
        // findViewHolderForAdapterPosition may find no holder for the position.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = (RecyclerView) ((MainActivity.TabsAdapter) main.mViewPager.getAdapter())
                .getItem(page).getView();
        return list.findViewHolderForAdapterPosition(position);
    }

    static int cardColor(MainActivity main, int page, int position) {
        // Selection shows only as the card's background colour, read from its default state.
        return ((CardView) row(main, page, position).itemView).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void coverTapLaysTheDownsampledCoverOverThePhotoAndMovesTheSelection() {
        MainActivity main = startMain();
        int selected = ContextCompat.getColor(main, R.color.filter_bg_selected);
        assertEquals(selected, cardColor(main, 0, 0));
        // The click goes to the thumbnail view inside the card of row 1 on page 0, not to the card
        // itself.
        row(main, 0, 1).itemView.findViewById(R.id.mThumbnail).performClick();
        Bitmap cover = shown(main.mCoverPicture);
        // covers/orange.png is 800x800: a ring on a transparent ground, loaded for 300x300.
        assertEquals(400, cover.getWidth());
        // In the 400 px result, the centre (200, 200) lies inside the ring and (200, 5) lies near
        // the top, on the ring.
        assertEquals(Color.TRANSPARENT, cover.getPixel(200, 200));
        assertEquals(Color.rgb(255, 111, 0), cover.getPixel(200, 5));
        assertEquals(selected, cardColor(main, 0, 1));
        assertEquals(ContextCompat.getColor(main, R.color.filter_bg_normal), cardColor(main, 0, 0));
    }

    @Test
    public void filterTapFiltersTheSourcePhotoAndFiltersNeverStack() {
        MainActivity main = startMain();
        // The pixel is read from profileBitmap, the unfiltered source, before any filter is
        // chosen.
        int source = main.profileBitmap.getPixel(150, 150);
        row(main, 1, 2).itemView.findViewById(R.id.mThumbnail).performClick();
        assertNotEquals(source, shown(main.mProfilePictures).getPixel(150, 150));
        // The expected colour is computed from the source, not from row 2's output, so a filter
        // applied on top of the previous one would fail this check.
        row(main, 1, 3).itemView.findViewById(R.id.mThumbnail).performClick();
        // "Warm" adds 30 to red and 10 to green and takes 30 from blue of the unfiltered plus.
        int expected = Color.rgb(Color.red(source) + 30, Color.green(source) + 10, Color.blue(source) - 30);
        assertEquals(expected, shown(main.mProfilePictures).getPixel(150, 150));
        // The source bitmap itself must be unchanged after both filters.
        assertEquals(source, main.profileBitmap.getPixel(150, 150));
    }

    @Test
    public void missingAssetLoadsAsNull() {
        // The activity serves only as the Context for the asset lookup; no tab or row is involved.
        assertNull(BitmapLoader.loadSampledBitmap(startMain(), "covers/none.png", 100, 100));
    }
}
