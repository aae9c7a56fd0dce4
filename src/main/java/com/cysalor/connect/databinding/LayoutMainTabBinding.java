/*
 * Exposes the three text views of the layout_main_tab ConstraintLayout through final fields.
 * inflate builds the tree and hands its root to bind, which finds the views by ID in a fixed
 * order. bind throws a NullPointerException carrying the resource name of the first missing view;
 * otherwise it casts the root and constructs the binding.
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

public final class LayoutMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView companyNameTv;

  @NonNull
  public final AppCompatTextView tvEducators;

  @NonNull
  public final AppCompatTextView userNameTv;

  private LayoutMainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView companyNameTv, @NonNull AppCompatTextView tvEducators,
      @NonNull AppCompatTextView userNameTv) {
    this.rootView = rootView;
    this.companyNameTv = companyNameTv;
    this.tvEducators = tvEducators;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form uses no parent and does not attach the view, so the caller must add the root to a
   * container for it to be shown.
   */
  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching is done by the addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and leaves id set to the view that was not found.
    missingId: {
      id = R.id.companyNameTv;
      AppCompatTextView companyNameTv = rootView.findViewById(id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.tvEducators;
      AppCompatTextView tvEducators = rootView.findViewById(id);
      if (tvEducators == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      AppCompatTextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all three lookups pass.
      return new LayoutMainTabBinding((ConstraintLayout) rootView, companyNameTv, tvEducators,
          userNameTv);
    }
    // Example: if only userNameTv is absent, companyNameTv and tvEducators are found first, and
    // the message carries the resource name of userNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
