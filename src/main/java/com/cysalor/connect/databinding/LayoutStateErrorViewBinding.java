/*
 * Binds the error-state layout, whose root is a LinearLayout containing the text view
 * txtErrorState. inflate builds the tree from layout_state_error_view and passes it to bind. bind
 * checks the one child ID, reuses the root as videosNoVideoLayout, and either returns a complete
 * binding or throws.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutStateErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtErrorState;

  /**
   * Always the same object as rootView; bind assigns it from the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout videosNoVideoLayout;

  private LayoutStateErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtErrorState, @NonNull LinearLayout videosNoVideoLayout) {
    this.rootView = rootView;
    this.txtErrorState = txtErrorState;
    this.videosNoVideoLayout = videosNoVideoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStateErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStateErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens in addView below, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_state_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStateErrorViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // Only one ID is checked here, so the missing-view exception can only name txtErrorState.
    missingId: {
      id = R.id.txtErrorState;
      AppCompatTextView txtErrorState = rootView.findViewById(id);
      if (txtErrorState == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      LinearLayout videosNoVideoLayout = (LinearLayout) rootView;

      return new LayoutStateErrorViewBinding((LinearLayout) rootView, txtErrorState,
          videosNoVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
