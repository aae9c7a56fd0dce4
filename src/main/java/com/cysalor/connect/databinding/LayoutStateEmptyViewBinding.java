/*
 * Binds the empty-state layout: an image and a text view found by ID, plus the root itself exposed
 * under a second name. inflate builds the tree from layout_state_empty_view and passes it to bind,
 * and bind may also be called directly on an existing tree. Either path returns a binding whose
 * fields are all non-null, or it throws.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutStateEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgEmptyState;

  @NonNull
  public final AppCompatTextView txtEmptyState;

  /**
   * Always the same object as rootView and as the result of getRoot; bind takes it from the root
   * without any ID lookup.
   */
  @NonNull
  public final ConstraintLayout videosNoVideoLayout;

  private LayoutStateEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgEmptyState, @NonNull AppCompatTextView txtEmptyState,
      @NonNull ConstraintLayout videosNoVideoLayout) {
    this.rootView = rootView;
    this.imgEmptyState = imgEmptyState;
    this.txtEmptyState = txtEmptyState;
    this.videosNoVideoLayout = videosNoVideoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_state_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateEmptyViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // Lookups run in the order imgEmptyState, then txtEmptyState. If both are missing, the
    // exception names imgEmptyState, because the first failure leaves the block at once.
    missingId: {
      id = R.id.imgEmptyState;
      AppCompatImageView imgEmptyState = rootView.findViewById(id);
      if (imgEmptyState == null) {
        break missingId;
      }

      id = R.id.txtEmptyState;
      AppCompatTextView txtEmptyState = rootView.findViewById(id);
      if (txtEmptyState == null) {
        break missingId;
      }

      // This view is the root, so no ID can be missing here. A root of another type fails at this
      // cast with ClassCastException rather than with the missing-view exception.
      ConstraintLayout videosNoVideoLayout = (ConstraintLayout) rootView;

      return new LayoutStateEmptyViewBinding((ConstraintLayout) rootView, imgEmptyState,
          txtEmptyState, videosNoVideoLayout);
    }
    // id holds the ID of the lookup that returned null, and getResourceName turns it into the
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
