/*
 * Binds the layout_full_screen_toolbar tree to two image view fields, which inflate and bind
 * resolve by ID under the layout's root. The root is kept as a plain View with no cast, so bind
 * accepts whatever view type the layout's top element is.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutFullScreenToolbarBinding implements ViewBinding {
  /**
   * The root is stored as View rather than a subclass, so getRoot offers no layout-specific
   * methods and bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgFullScreenNotifications;

  @NonNull
  public final AppCompatImageView whiteboardToolsIBtn;

  private LayoutFullScreenToolbarBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgFullScreenNotifications,
      @NonNull AppCompatImageView whiteboardToolsIBtn) {
    this.rootView = rootView;
    this.imgFullScreenNotifications = imgFullScreenNotifications;
    this.whiteboardToolsIBtn = whiteboardToolsIBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached to it; addView attaches it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_full_screen_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so a null result breaks to the throw below
    // carrying that ID.
    missingId: {
      id = R.id.imgFullScreenNotifications;
      AppCompatImageView imgFullScreenNotifications = rootView.findViewById(id);
      if (imgFullScreenNotifications == null) {
        break missingId;
      }

      id = R.id.whiteboardToolsIBtn;
      AppCompatImageView whiteboardToolsIBtn = rootView.findViewById(id);
      if (whiteboardToolsIBtn == null) {
        break missingId;
      }

      // No cast is made here, so the type of the root cannot cause a ClassCastException.
      return new LayoutFullScreenToolbarBinding(rootView, imgFullScreenNotifications,
          whiteboardToolsIBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
