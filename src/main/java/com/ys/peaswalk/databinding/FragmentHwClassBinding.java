/*
 * Gives typed access to a ConstraintLayout-rooted screen with three AppCompatImageViews, a
 * LinearLayoutCompat, a RecyclerView, four numbered tvMenu text views and tvTitle. inflate reads
 * R.layout.fragment_hw_class and delegates to bind. bind checks ten ids in order and either
 * constructs the holder or raises NullPointerException naming the first absent id. Since
 * construction goes through bind alone, a returned binding has no null fields.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class FragmentHwClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayoutCompat llMenu;

  /**
   * The RecyclerView is only located here; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvWall;

  @NonNull
  public final AppCompatTextView tvMenu1;

  @NonNull
  public final AppCompatTextView tvMenu2;

  @NonNull
  public final AppCompatTextView tvMenu3;

  @NonNull
  public final AppCompatTextView tvMenu4;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind is the sole caller and passes ten views plus the root.
   */
  private FragmentHwClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivTop, @NonNull LinearLayoutCompat llMenu,
      @NonNull RecyclerView rvWall, @NonNull AppCompatTextView tvMenu1,
      @NonNull AppCompatTextView tvMenu2, @NonNull AppCompatTextView tvMenu3,
      @NonNull AppCompatTextView tvMenu4, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMenu = ivMenu;
    this.ivTop = ivTop;
    this.llMenu = llMenu;
    this.rvWall = rvWall;
    this.tvMenu1 = tvMenu1;
    this.tvMenu2 = tvMenu2;
    this.tvMenu3 = tvMenu3;
    this.tvMenu4 = tvMenu4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHwClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent-derived layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach false so it supplies LayoutParams; attaching is done by addView
    // below when requested.
    View root = inflater.inflate(R.layout.fragment_hw_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwClassBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming the missing view; e.g. if ivTop is absent,
    // ivBack and ivMenu were already found, the break leaves id at R.id.ivTop, and later ids are
    // not checked.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivTop;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayoutCompat llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rvWall;
      RecyclerView rvWall = rootView.findViewById(id);
      if (rvWall == null) {
        break missingId;
      }

      id = R.id.tvMenu1;
      AppCompatTextView tvMenu1 = rootView.findViewById(id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = R.id.tvMenu2;
      AppCompatTextView tvMenu2 = rootView.findViewById(id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = R.id.tvMenu3;
      AppCompatTextView tvMenu3 = rootView.findViewById(id);
      if (tvMenu3 == null) {
        break missingId;
      }

      id = R.id.tvMenu4;
      AppCompatTextView tvMenu4 = rootView.findViewById(id);
      if (tvMenu4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, matching getRoot's return type.
      return new FragmentHwClassBinding((ConstraintLayout) rootView, ivBack, ivMenu, ivTop, llMenu,
          rvWall, tvMenu1, tvMenu2, tvMenu3, tvMenu4, tvTitle);
    }
    // Runs only after a break; the message carries the resource name for id, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
