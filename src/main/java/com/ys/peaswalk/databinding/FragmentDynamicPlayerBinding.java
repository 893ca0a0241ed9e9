/*
 * Wraps a ConstraintLayout-rooted player screen: back and sound ImageViews, a ProgressBar, two
 * FrameLayouts, a Toolbar and a ViewPager2. inflate passes the tree to bind, which resolves seven
 * children by id and returns the holder or throws on the first absent one. The main field is the
 * root itself rather than a looked-up child, so main and getRoot() return the same object.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ys.peaswalk.R;

public final class FragmentDynamicPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Same object as rootView; assigned by a cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final FrameLayout settingPaperFl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentDynamicPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivVoice, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressView,
      @NonNull FrameLayout settingPaperFl, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivVoice = ivVoice;
    this.main = main;
    this.progress = progress;
    this.progressView = progressView;
    this.settingPaperFl = settingPaperFl;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null wins, so if both progress and toolbar were
    // absent the error would name progress.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      // No null check: the root is the main view itself, so it cannot be missing, but a root of
      // another type would throw ClassCastException here, before the remaining lookups.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_view;
      FrameLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.setting_paper_fl;
      FrameLayout settingPaperFl = rootView.findViewById(id);
      if (settingPaperFl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView is cast a second time, yielding the same instance already stored in main.
      return new FragmentDynamicPlayerBinding((ConstraintLayout) rootView, ivBack, ivVoice, main,
          progress, progressView, settingPaperFl, toolbar, viewPager2);
    }
    // Resolves id, still holding the failed lookup, into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
