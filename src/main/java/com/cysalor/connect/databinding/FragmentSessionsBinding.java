/*
 * Binds the sessions screen layout, whose root is a ConstraintLayout, to typed final fields, among
 * them a RecyclerView inside a SwipeRefreshLayout and a custom SessionsStateView. Instances come
 * from the inflate overloads or from bind on an existing root. bind resolves six children in a
 * fixed order and throws a NullPointerException naming the first missing ID, so a returned binding
 * holds no null view.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsStateView;

public final class FragmentSessionsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to it; a layout with another root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarLoadingItems;

  /**
   * Declared as plain View, so any view with this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View sessionsDisableView;

  @NonNull
  public final RecyclerView sessionsRecyclerView;

  /**
   * Custom view type from the sessions module. Its lookup in bind requires the view with this ID
   * to be of that class.
   */
  @NonNull
  public final SessionsStateView sessionsStateView;

  @NonNull
  public final SwipeRefreshLayout sessionsSwipeToRefresh;

  @NonNull
  public final FrameLayout viewSessionActionLoading;

  private FragmentSessionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarLoadingItems, @NonNull View sessionsDisableView,
      @NonNull RecyclerView sessionsRecyclerView, @NonNull SessionsStateView sessionsStateView,
      @NonNull SwipeRefreshLayout sessionsSwipeToRefresh,
      @NonNull FrameLayout viewSessionActionLoading) {
    this.rootView = rootView;
    this.progressBarLoadingItems = progressBarLoadingItems;
    this.sessionsDisableView = sessionsDisableView;
    this.sessionsRecyclerView = sessionsRecyclerView;
    this.sessionsStateView = sessionsStateView;
    this.sessionsSwipeToRefresh = sessionsSwipeToRefresh;
    this.viewSessionActionLoading = viewSessionActionLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root has no container
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and a non-null parent only supplies layout params.
    // Attaching is done by the addView call below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsBinding bind(@NonNull View rootView) {
    // Set before every lookup so the error path below can name the view that was absent.
    int id;
    missingId: {
      id = R.id.progressBarLoadingItems;
      ProgressBar progressBarLoadingItems = rootView.findViewById(id);
      if (progressBarLoadingItems == null) {
        break missingId;
      }

      id = R.id.sessionsDisableView;
      View sessionsDisableView = rootView.findViewById(id);
      if (sessionsDisableView == null) {
        break missingId;
      }

      id = R.id.sessionsRecyclerView;
      RecyclerView sessionsRecyclerView = rootView.findViewById(id);
      if (sessionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sessionsStateView;
      SessionsStateView sessionsStateView = rootView.findViewById(id);
      if (sessionsStateView == null) {
        break missingId;
      }

      id = R.id.sessionsSwipeToRefresh;
      SwipeRefreshLayout sessionsSwipeToRefresh = rootView.findViewById(id);
      if (sessionsSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.viewSessionActionLoading;
      FrameLayout viewSessionActionLoading = rootView.findViewById(id);
      if (viewSessionActionLoading == null) {
        break missingId;
      }

      return new FragmentSessionsBinding((ConstraintLayout) rootView, progressBarLoadingItems,
          sessionsDisableView, sessionsRecyclerView, sessionsStateView, sessionsSwipeToRefresh,
          viewSessionActionLoading);
    }
    // Reached only by a break. If sessionsStateView is missing, the two later lookups never run
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
