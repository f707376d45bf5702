/*
 * Lets the user compose a square image from a profile picture and a cover, apply photo filters to
 * the profile picture, and save the composed view as a PNG, with an option to upload the cover to
 * a server. An image tap asks for storage permission, opens a picker and then a fixed-ratio crop.
 * When the crop returns, onActivityResult reads pickerMode to decide which image it replaces. The
 * two tab fragments and the event bus send cover and filter choices back through listener
 * callbacks. Save taps pass through a click counter that may show an interstitial first; each ad
 * path ends in showSaveDialog, which starts SaveCanvasTask and then offers to open the saved file.
 */
package id.delta.profilecampaign.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.asksira.bsimagepicker.BSImagePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zomato.photofilters.imageprocessors.Filter;

import id.delta.profilecampaign.R;
import id.delta.profilecampaign.base.AdActivity;
import id.delta.profilecampaign.model.Info;
import id.delta.profilecampaign.fragments.CoversListFragment;
import id.delta.profilecampaign.fragments.FiltersListFragment;
import id.delta.profilecampaign.utils.AppUtils;
import id.delta.profilecampaign.utils.BitmapLoader;
import id.delta.profilecampaign.views.AboutDialog;
import id.delta.profilecampaign.views.DialogMenu;
import id.delta.profilecampaign.views.DialogOpen;
import id.delta.profilecampaign.views.NonSwipeableViewPager;
import id.delta.profilecampaign.views.SquareLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.docs.smartad.SmartAdBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity for app
 *
 */
public class MainActivity extends AdActivity implements Toolbar.OnMenuItemClickListener,
        BSImagePicker.OnSingleImageSelectedListener, CoversListFragment.OnCoverSelectedListener,
        FiltersListFragment.OnFilterSelectedListener, DialogMenu.MenuListener, DialogOpen.OpenListener {

    static {
        // The photo filter library needs this native library loaded before any Filter is processed
        // in onFilterSelected.
        System.loadLibrary("NativeImageProcessor");
    }
    @BindView(R.id.mMain) LinearLayout mMain;
    @BindView(R.id.mToolbar) Toolbar mToolbar;
    @BindView(R.id.mCoordinate) CoordinatorLayout mCoordinate;
    @BindView(R.id.mViewPager) NonSwipeableViewPager mViewPager;
    @BindView(R.id.mTabLayout) TabLayout mTabLayout;
    @BindView(R.id.mCoverPicture) AppCompatImageView mCoverPicture;
    @BindView(R.id.mProfilePicture) AppCompatImageView mProfilePictures;
    @BindView(R.id.mCanvas) SquareLayout mCanvas;

    /**
     * Unfiltered profile image; onFilterSelected copies from it each time, so filters never stack.
     */
    Bitmap profileBitmap;
    /**
     * Mutable working copy that a filter draws into; it is replaced on every filter choice and on
     * every new profile crop.
     */
    Bitmap profileBitmapCopy;
    /**
     * Set only when a cover comes from the gallery crop (pickerMode 1). Covers from the list or
     * from an Info event leave it as it was, so only gallery covers are uploaded. It is cleared
     * after a successful upload.
     */
    Bitmap coverBitmap;

    private CoversListFragment coversFragment;
    private FiltersListFragment filtersFragment;
    private DialogOpen openDialog;
    private ViewPropertyAnimator toolbarAnimator;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;
    private SmartAdBanner adBanner;

    /**
     * Counts save taps over the whole activity lifetime; onSaveRequested uses it to space out ads.
     */
    private int saveClickCount = 0;
    /**
     * 0 when the profile picture started the pick, 1 when the gallery option of the cover menu
     * did; onActivityResult reads it after the crop returns.
     */
    private int pickerMode = 0;
    ProgressDialog progressDialog;

    File savedFile;


    /**
     * Create new tab adapter and populate it's fragment list
     *
     * @param viewPager {@link NonSwipeableViewPager}
     */
    private void setupViewPager(NonSwipeableViewPager viewPager) {
        // Tab order follows the order of the addFragment calls: covers first, filters second.
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());

        coversFragment = new CoversListFragment();
        coversFragment.setListener(this);

        filtersFragment = new FiltersListFragment();
        filtersFragment.setListener(this);

        adapter.addFragment(coversFragment, getString(R.string.tab_cover));
        adapter.addFragment(filtersFragment, getString(R.string.tab_filters));

        viewPager.setAdapter(adapter);
    }

    /**
     * Posts the cover as a Base64 JPEG to AppUtils.getScriptUrl(), with form fields action=insert,
     * uName and uImage. Success only requires a "status" key in the JSON reply; its value is not
     * checked. A reply without that key only logs the JSONException, shows no toast and keeps
     * coverBitmap. On success coverBitmap is cleared, so a later save uploads nothing until
     * another gallery cover is cropped. Network failures show a toast.
     */
    private void uploadCover(String name, Bitmap coverPhoto){
        final Map<String, String> params = new HashMap<>();
        params.put("action", "insert");
        params.put("uName", name);
        params.put("uImage", encodeBitmapToBase64(coverPhoto));

        AndroidNetworking.post(AppUtils.getScriptUrl())
                .addBodyParameter(params)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            try {
                                response.getString("status");
                                showToast("Success upload cover to server");
                                if (coverBitmap != null){
                                    coverBitmap = null;
                                }
                            } catch (JSONException e) {
                                Log.i("Error",""+e.getLocalizedMessage());
                            }

                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        showToast("Uploading error");
                    }
                });
    }

    /**
     * Start new crop activity
     *
     * @param sourceUri file to be cropped
     */
    private void cropImage( Uri sourceUri) {
        // The fixed 500:1000 ratio keeps the crop frame twice as tall as it is wide, for both
        // profile and cover picks.
        CropImage.activity(sourceUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .setAspectRatio(500, 1000)
                .start(this);
    }

    /**
     * Request storage permissions
     * for read and write
     *
     */
    private void requestStoragePermissions(final int mode) {
        // Asks for read and write storage together, and shows the picker only when both are
        // granted; its single pick arrives in onSingleImageSelected. Any denial leads to the
        // settings dialog. Rationale requests are continued without any explanation shown.
        Dexter.withActivity(MainActivity.this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    try {


                        new BSImagePicker.Builder("id.delta.profilecampaign.fileprovider")
                                .a()
                                .b()
                                .build()
                                .show(MainActivity.this.getSupportFragmentManager(), "picker");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showPermissionDeniedDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Make hide or show toolbar
     *
     */
    private void animateToolbar() {
        if( mToolbar == null ) {
            return;
        }

        // Cancelling first keeps two animations from fighting over alpha. The new target is read
        // from the current alpha, so a toolbar stopped at 0.4 halfway through fading in now fades
        // out to 0. Only a fully hidden toolbar (alpha 0) fades back in.
        if( toolbarAnimator != null ) {
            toolbarAnimator.cancel();
        }

        toolbarAnimator = mToolbar.animate();
        toolbarAnimator.alpha( mToolbar.getAlpha() > 0 ? 0 : 1 );
        toolbarAnimator.setDuration( 200 );
        toolbarAnimator.start();
    }

    /**
     * Worked sequence: tap 1 tries the first interstitial and tap 4 the second. Taps 7, 13, 19 and
     * every sixth tap after that try the first again. All other taps, such as 2, 3, 5 or 10, go
     * straight to the save dialog. The ad listeners in onCreate open the save dialog once an ad is
     * closed.
     */
    private void onSaveRequested() {
        saveClickCount++;

        if( saveClickCount == 1 || saveClickCount > 1 && saveClickCount % 6 == 1 ) {
            showInterstitialAd();
        } else if( saveClickCount == 4 ) {
            showFacebookAd();
        } else {
            showSaveDialog();
        }
    }

    private void showInterstitialAd() {
        // Falls back to the second interstitial when this one has not loaded.
        if( interstitialAd.isLoaded() ) {
            interstitialAd.show();
        } else {
            showFacebookAd();
        }
    }

    private void showFacebookAd() {
        // When this ad has not loaded, the save dialog opens right away; otherwise
        // onInterstitialDismissed opens it after the user closes the ad.
        if( facebookInterstitialAd.isAdLoaded() ) {
           facebookInterstitialAd.show();
        } else {
            showSaveDialog();
        }
    }

    @OnClick({R.id.mProfilePicture, R.id.mCoverPicture, R.id.mSave})
    protected void onSelectPic(View v){
        // A profile tap goes straight to the picker with pickerMode 0. A cover tap first opens
        // DialogMenu, whose gallery and server choices come back through onGalleryClick and
        // onServerClick. pickerMode is read only in onActivityResult, after the user has picked
        // and cropped, so setting it after the permission request still takes effect.
        switch (v.getId()){
            case R.id.mProfilePicture :
                requestStoragePermissions(101);
                animateToolbar();
                pickerMode = 0;
                break;
            case R.id.mSave :
                onSaveRequested();
                break;
            case R.id.mCoverPicture :
                try {
                    DialogMenu dialogMenu = new DialogMenu();
                    dialogMenu.show(getSupportFragmentManager(), "MENU");
                    animateToolbar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Receives Info posts on the default EventBus (registered in onCreate) and hands the value to
     * Glide as the cover source. The result goes only into the view, not into coverBitmap, so it
     * is not uploaded on save.
     */
    @Subscribe
    public void onIkonEvent(Info info){
        if(info != null){
            Glide
                    .with(this)
                    .load(info.getValue())
                    .into(mCoverPicture);
        }
    }

    /**
     * Load default image to ImageView
     */
    private void loadDefaultImages(){
        // Both views start with the add.png asset, sampled for 300x300. The copy is made here so
        // both profile bitmaps exist when onActivityResult recycles them.
        profileBitmap = BitmapLoader.loadSampledBitmap(this, "add.png", 300, 300);
        profileBitmapCopy = profileBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mProfilePictures.setImageBitmap(profileBitmap);
        mCoverPicture.setImageBitmap(BitmapLoader.loadSampledBitmap(this, "add.png", 300, 300));
    }

    /**
     * Open saved image on local folder
     */
    private void openSavedImage(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // The authority is the package name plus ".fileprovider". The read grant lets the chosen
        // viewer app open the file through the content URI. savedFile is non-null when this is
        // reached through onOpenConfirmed after a successful save.
        Uri pickedUri = FileProvider.getUriForFile(
                MainActivity.this,
                getApplicationContext()
                        .getPackageName() + ".fileprovider",
                savedFile);
        intent.setDataAndType(pickedUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(intent);
    }

    /**
     * Show save dialog
     */
    private void showSaveDialog(){
        View view = getLayoutInflater().inflate(R.layout.dialog_simpan, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // The default name is PC_ followed by the local time as yyyyMMdd_HHmmss, so two saves get
        // the same default only within the same second.
        final String defaultFilename = "PC_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());
        final AppCompatEditText filenameInput = view.findViewById(R.id.mInputFilename);
        filenameInput.setText(defaultFilename);

        SwitchCompat uploadSwitch = view.findViewById(R.id.mSwitchUpload);
        // A one-element array lets the anonymous listener change a value that the Save handler
        // reads later; upload defaults to on.
        final boolean[] isUploadToServer = {true};
        uploadSwitch.setChecked(isUploadToServer[0]);
        uploadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked){
                    isUploadToServer[0] = true;
                }else{
                    isUploadToServer[0] = false;
                }
            }
        });

        alert.setView(view);
        alert.setCancelable(false);

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty name shows a toast and saves nothing, and the dialog still closes as
                // AlertDialog buttons do. Upload and the canvas save run independently of each
                // other. ".png" is always appended, so typing "a.png" yields "a.png.png".
                String filename = filenameInput.getText().toString();
                if( !filename.equals("") ) {
                    if(isUploadToServer[0] && coverBitmap != null){
                        uploadCover(filename, coverBitmap);
                    }

                    new SaveCanvasTask().execute(filename+".png");
                } else {
                    showToast("Filename cannot empty!");
                }
            }
        });

        alert.create().show();
    }

    /**
     * AsyncTask for saving {@link #mCanvas} view to a singular bitmap and to file
     */
    class SaveCanvasTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Asks for a redraw of the composed layout before capture; the progress dialog stays
            // up until the file is written or onPostExecute runs.
            mCanvas.invalidate();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                String filename = strings[0];
                File folder = new File(AppUtils.getCampaignFolder());
                folder.mkdirs();

                Canvas canvas = new Canvas();

                // The bitmap is twice the view's size on each side, and the canvas is scaled by 2,
                // so the view draws at double resolution: a 540x540 view becomes 1080x1080 pixels.
                // It then passes through AppUtils.scaleBitmap with 1000, 1000 before PNG encoding.
                // A view with width 0 makes createBitmap throw, and the outer catch turns that
                // into a null savedFile.
                Bitmap bitmap = Bitmap.createBitmap(
                        mCanvas.getWidth() * 2,
                        mCanvas.getHeight() * 2,
                        Bitmap.Config.ARGB_8888
                );

                canvas.setBitmap(bitmap);
                canvas.scale(2, 2);
                mCanvas.draw(canvas);

                // Set here and read later by onPostExecute and openSavedImage. A failure sets it
                // back to null.
                savedFile = new File(folder, filename);

                // Deleting an existing file of the same name makes a repeat save overwrite it.
                if( savedFile.exists() ) {
                    savedFile.delete();
                }

                try {
                    FileOutputStream os = new FileOutputStream(savedFile);

                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    AppUtils
                            .scaleBitmap(bitmap, 1000, 1000)
                            .compress(Bitmap.CompressFormat.PNG, 100, os);

                    os.flush();
                    os.close();

                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    // onPostExecute then says that saving failed instead of offering savedFile.
                    e.printStackTrace();
                    savedFile = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                savedFile = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                if (savedFile == null) {
                    showToast("Saving failed");
                    return;
                }

                // The dialog gets the saved path. Confirming it calls onOpenConfirmed, which opens
                // the savedFile field rather than this path.
                openDialog = DialogOpen.newInstance(savedFile.getPath());
                openDialog.show(getSupportFragmentManager(), openDialog.getDialogTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * JPEG drops any transparency. Base64.DEFAULT wraps lines, so the returned string contains
     * line breaks and is sent as it is in the form body.
     */
    public String encodeBitmapToBase64(Bitmap image){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG,100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b,Base64.DEFAULT);
        return imageEncoded;
    }

    @Override
    public void onSingleImageSelected(Uri imageUri) {
        // Every picked image goes through the crop screen first; the crop result comes back in
        // onActivityResult.
        cropImage(imageUri);
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // Copying from the unfiltered profileBitmap each time means that picking filter B after
        // filter A shows B alone, not A followed by B.
        profileBitmapCopy = profileBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mProfilePictures.setImageBitmap( filter.processFilter(profileBitmapCopy) );
    }

    @Override
    public void onCoverSelected(String fileName) {
        // Library covers replace only the view; coverBitmap is left as it was.
        mCoverPicture.setImageBitmap(BitmapLoader.loadSampledBitmap(this, fileName, 300, 300));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every branch returns false, including unknown items.
        switch (item.getItemId()){
            case R.id.mInfo :
                try{
                    new AboutDialog().show(getSupportFragmentManager(),"ABOUT");
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            case R.id.mRate :
                try{
                    AppUtils.openPlayStore(this);
                }catch (Exception e){
                    e.printStackTrace();
                }

                return false;
        }

        return false;
    }

    @Override
    public void onOpenConfirmed(String path) {
        openSavedImage();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onGalleryClick() {
        // pickerMode 1 makes the crop result become both the cover view and coverBitmap.
        requestStoragePermissions(102);
        pickerMode = 1;
    }

    @Override
    public void onServerClick() {
        startActivity(new Intent(this, CloudActivity.class));
    }

    /**
     * Show enable storage permission dialog
     */
    public void showPermissionDeniedDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Need Storage Permission");
            builder.setMessage("This app needs storage permission.");
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",getPackageName(),null);
                    i.setData(uri);
                    // The settings screen starts with request code 200, which onActivityResult
                    // does not handle. Returning from settings triggers nothing, so the user taps
                    // an image again to retry.
                    startActivityForResult(i,200);
                    Toast.makeText(getBaseContext(),"Go to Permissions to Grant Storage", Toast.LENGTH_LONG).show();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results are handled; the result is read before resultCode so that the error
        // branch can report the crop library's error.
        if( requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE ) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);

                if( resultCode == RESULT_OK ) {
                    if(pickerMode == 0){
                        Glide
                            .with(this)
                            .asBitmap()
                            .load(result.getUri())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    try{
                                        // The old bitmaps are recycled before they are replaced.
                                        // The resource is copied so that the activity holds
                                        // bitmaps of its own, apart from the one Glide delivers
                                        // and manages.
                                        profileBitmap.recycle();
                                        profileBitmapCopy.recycle();

                                        profileBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                                        profileBitmapCopy = profileBitmap.copy(Bitmap.Config.ARGB_8888, true);

                                        mProfilePictures.setImageBitmap(profileBitmap);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }else if(pickerMode == 1){
                        Glide
                            .with(this)
                            .asBitmap()
                            .load(result.getUri())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    try{
                                        // Keeping this bitmap is what lets showSaveDialog upload
                                        // this cover.
                                        coverBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                                        mCoverPicture.setImageBitmap(coverBitmap);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                    }
                } else if( resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE ) {
                    showToast("Cropping failed: " + result.getError());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // AppUtils.clearAppData runs before the activity finishes.
        AppUtils.clearAppData();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before loadDefaultImages and setupViewPager, which use the bound
        // views. The EventBus registration is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        loadDefaultImages();
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);

        mToolbar.inflateMenu(R.menu.menu_home);
        mToolbar.setOnMenuItemClickListener(this);
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateToolbar();
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving cover to sd card");

        // Placeholder with an empty path; SaveCanvasTask replaces it with an instance holding the
        // real path.
        openDialog = DialogOpen.newInstance("");

        // The ad identifiers come from the AppUtils arrays. The banner is appended to mMain, which
        // is made visible afterwards.
        MobileAds.initialize(this, AppUtils.FIRST_GROUP[0]);
        getAdPrefs();
        adBanner = new SmartAdBanner(this);
        adBanner.a(0, 0, AppUtils.FIRST_GROUP[1], AppUtils.SECOND_GROUP[0]);
        adBanner.a();
        mMain.addView(adBanner);
        mMain.setVisibility(View.VISIBLE);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppUtils.FIRST_GROUP[2]);
        loadAd(interstitialAd);
        // After a close, the next interstitial loads at once so that a later seventh or thirteenth
        // tap can show one, and then the save dialog opens.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd(interstitialAd);
                showSaveDialog();
            }
        });

        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, AppUtils.SECOND_GROUP[1]);
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                showSaveDialog();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }
        });
        // Loaded once here; onInterstitialDismissed does not load it again.
        facebookInterstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        if( facebookInterstitialAd != null ) {
            facebookInterstitialAd.destroy();
        }

        // Matches the register call in onCreate, so the activity gets no more Info events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Adapter holding the fragments and tab titles shown in the view pager.
     *
     */
    class TabsAdapter extends FragmentPagerAdapter {
        /**
         * The two lists stay index-aligned because addFragment appends to both, so position n maps
         * to fragment n and title n.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
