/*
 * Binds one custom tab made of an image, a title and a separator. LayoutStudentsListViewBinding
 * binds it twice, for tabMessages and for tabStudents. Because findViewById searches only the view
 * it is called on and that view's descendants, identical child IDs in each tab resolve to that
 * tab's own children.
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

public final class LayoutStudentsCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgTab;

  @NonNull
  public final AppCompatTextView tabTitle;

  /**
   * Typed as a plain View, so a view of any type with the ID viewSeparator satisfies bind.
   */
  @NonNull
  public final View viewSeparator;

  private LayoutStudentsCustomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgTab, @NonNull AppCompatTextView tabTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imgTab = imgTab;
    this.tabTitle = tabTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudentsCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudentsCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_students_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudentsCustomTabBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // Checks run in the order imgTab, tabTitle, viewSeparator, and the first one missing is the
    // one reported.
    missingId: {
      id = R.id.imgTab;
      AppCompatImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      AppCompatTextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tab's root is not a ConstraintLayout.
      return new LayoutStudentsCustomTabBinding((ConstraintLayout) rootView, imgTab, tabTitle,
          viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
