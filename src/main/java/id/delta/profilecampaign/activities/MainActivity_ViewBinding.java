/*
 * Binds MainActivity's annotated fields and click method to the inflated layout. Each required
 * view is looked up in source and cast to its field type. The profile picture, the cover picture
 * and the save button all forward clicks to onSelectPic, which switches on the view id. The three
 * clickable views are kept so that unbind can detach their listeners.
 */
package id.delta.profilecampaign.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import id.delta.profilecampaign.R;
import id.delta.profilecampaign.views.NonSwipeableViewPager;
import id.delta.profilecampaign.views.SquareLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View coverPictureView;

  private View profilePictureView;

  private View saveView;

  /**
   * ButterKnife.bind(this) in MainActivity creates this object after setContentView, so every id
   * below is looked up in the inflated activity_main layout.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // has the wrong type, so a layout change fails at bind time.
    target.mMain = Utils.findRequiredViewAsType(source, R.id.mMain, "field 'mMain'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoordinate = Utils.findRequiredViewAsType(source, R.id.mCoordinate, "field 'mCoordinate'", CoordinatorLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.mCoverPicture, "field 'mCoverPicture' and method 'onSelectPic'");
    target.mCoverPicture = Utils.castView(view, R.id.mCoverPicture, "field 'mCoverPicture'", AppCompatImageView.class);
    coverPictureView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a fast double tap opens one menu or counts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectPic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mProfilePicture, "field 'mProfilePictures' and method 'onSelectPic'");
    target.mProfilePictures = Utils.castView(view, R.id.mProfilePicture, "field 'mProfilePictures'", AppCompatImageView.class);
    profilePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectPic(v);
      }
    });
    target.mCanvas = Utils.findRequiredViewAsType(source, R.id.mCanvas, "field 'mCanvas'", SquareLayout.class);
    // The save button has no field, only its click binding; the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.mSave, "method 'onSelectPic'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectPic(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than passing silently. Clearing the fields and listeners drops
    // this object's hold on the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMain = null;
    target.mToolbar = null;
    target.mCoordinate = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mCoverPicture = null;
    target.mProfilePictures = null;
    target.mCanvas = null;

    coverPictureView.setOnClickListener(null);
    coverPictureView = null;
    profilePictureView.setOnClickListener(null);
    profilePictureView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
