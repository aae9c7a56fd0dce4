/*
 * Binds a layout whose root is itself the only bound view, an ImageView, so the binding carries no
 * child fields and bind does no ID lookups.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ItemInsertImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemInsertImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsertImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsertImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent is needed when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_insert_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsertImageBinding bind(@NonNull View rootView) {
    // With no children to look up, bind's only checks are this null test and the ImageView cast,
    // which throws a ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInsertImageBinding((ImageView) rootView);
  }
}
