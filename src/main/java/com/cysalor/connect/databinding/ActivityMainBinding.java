/*
 * Binds the activity_main layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up the tab container and the toolbar include by ID, wraps the include in its
 * own LayoutMainTabBinding and stores both with the root. A missing required view makes bind throw
 * with the resource name of that ID.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerTabsFragment;

  @NonNull
  public final LayoutMainTabBinding layoutToolBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerTabsFragment, @NonNull LayoutMainTabBinding layoutToolBar) {
    this.rootView = rootView;
    this.containerTabsFragment = containerTabsFragment;
    this.layoutToolBar = layoutToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with id holding its ID.
    int id;
    missingId: {
      id = R.id.containerTabsFragment;
      FrameLayout containerTabsFragment = rootView.findViewById(id);
      if (containerTabsFragment == null) {
        break missingId;
      }

      id = R.id.layoutToolBar;
      View layoutToolBar = rootView.findViewById(id);
      if (layoutToolBar == null) {
        break missingId;
      }
      LayoutMainTabBinding binding_layoutToolBar = LayoutMainTabBinding.bind(layoutToolBar);

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, containerTabsFragment,
          binding_layoutToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
