/*
 * Binds the sessions_empty_state_view layout: a ConstraintLayout root holding the txtEmptyState
 * text view. inflate creates the layout and hands its root to bind, which requires txtEmptyState
 * and exposes the root twice, as getRoot and as videosNoVideoLayout.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class SessionsEmptyStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView txtEmptyState;

  /**
   * Always the same object as rootView, so changing it, for example its visibility, changes the
   * whole inflated view.
   */
  @NonNull
  public final ConstraintLayout videosNoVideoLayout;

  private SessionsEmptyStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtEmptyState, @NonNull ConstraintLayout videosNoVideoLayout) {
    this.rootView = rootView;
    this.txtEmptyState = txtEmptyState;
    this.videosNoVideoLayout = videosNoVideoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionsEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionsEmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches manually below, so root stays the
    // layout's own root that bind expects.
    View root = inflater.inflate(R.layout.sessions_empty_state_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionsEmptyStateViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The only lookup, so a missing txtEmptyState is the only way to reach the exception.
      id = R.id.txtEmptyState;
      AppCompatTextView txtEmptyState = rootView.findViewById(id);
      if (txtEmptyState == null) {
        break missingId;
      }

      // The root layout itself is the videosNoVideoLayout view.
      ConstraintLayout videosNoVideoLayout = (ConstraintLayout) rootView;

      // Both casts need a ConstraintLayout root; another root type throws ClassCastException.
      return new SessionsEmptyStateViewBinding((ConstraintLayout) rootView, txtEmptyState,
          videosNoVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
