/*
 * Gives typed access to the layout_blocking_view tree: a ConstraintLayout root holding a header
 * container, two guidelines, a ProgressBar and a loading-message text view. inflate builds the
 * tree and passes its root to bind. bind looks up five views by ID in turn and throws a
 * NullPointerException naming the first one absent. containerStateLoadingView is taken from the
 * root rather than looked up, so it, rootView and getRoot are one object.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutBlockingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * This field aliases the root: bind sets it by casting rootView, so changing its visibility or
   * layout affects the entire bound layout.
   */
  @NonNull
  public final ConstraintLayout containerStateLoadingView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvLoadingMsg;

  private LayoutBlockingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout containerStateLoadingView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView tvLoadingMsg) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.containerStateLoadingView = containerStateLoadingView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.pbLoading = pbLoading;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching it, so the returned root is the layout's top view. It
    // is added to parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_blocking_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clHeader is checked before the root is cast, so a missing header is reported even when the
      // root has the wrong type.
      id = R.id.clHeader;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      // The cast happens partway through the sequence: with a root that is not a ConstraintLayout,
      // a ClassCastException stops bind before the guidelines are looked up.
      ConstraintLayout containerStateLoadingView = (ConstraintLayout) rootView;

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadingMsg;
      AppCompatTextView tvLoadingMsg = rootView.findViewById(id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      return new LayoutBlockingViewBinding((ConstraintLayout) rootView, clHeader,
          containerStateLoadingView, guidelineEnd, guidelineStart, pbLoading, tvLoadingMsg);
    }
    // This is reached only by a break, and id still holds the last ID tried. For example, it is
    // R.id.pbLoading when clHeader and both guidelines are found but the progress bar is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
