/*
 * Binds the loading-state layout: a FrameLayout root holding a progress bar. inflate builds the
 * tree from layout_state_loading_view and hands it to bind. bind exposes the root a second time as
 * containerStateLoadingView, finds the progress bar by ID, and returns a complete binding or
 * throws.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutStateLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind casts the root into this field.
   */
  @NonNull
  public final FrameLayout containerStateLoadingView;

  @NonNull
  public final ProgressBar progressBarLoadingItems;

  private LayoutStateLoadingViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerStateLoadingView,
      @NonNull ProgressBar progressBarLoadingItems) {
    this.rootView = rootView;
    this.containerStateLoadingView = containerStateLoadingView;
    this.progressBarLoadingItems = progressBarLoadingItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_state_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateLoadingViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before the progress bar is checked. id is first set only below, and the
      // break can run only after that, so the exception path always sees
      // R.id.progressBarLoadingItems.
      FrameLayout containerStateLoadingView = (FrameLayout) rootView;

      id = R.id.progressBarLoadingItems;
      ProgressBar progressBarLoadingItems = rootView.findViewById(id);
      if (progressBarLoadingItems == null) {
        break missingId;
      }

      return new LayoutStateLoadingViewBinding((FrameLayout) rootView, containerStateLoadingView,
          progressBarLoadingItems);
    }
    // The message names progressBarLoadingItems, the only ID this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
