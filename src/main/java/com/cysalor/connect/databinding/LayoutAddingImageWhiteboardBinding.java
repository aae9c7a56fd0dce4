/*
 * Wraps the layout_adding_image_whiteboard tree, a LinearLayout root with three image views, in an
 * object whose fields give direct access to them. inflate builds the tree and calls bind, which
 * finds each image view by ID and throws on the first one missing. whiteboardAddingImageActions is
 * not looked up: bind assigns it the root itself, so it and getRoot refer to the same
 * LinearLayout.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutAddingImageWhiteboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView whiteboardAddingImage;

  /**
   * This field is the same object as rootView, assigned in bind without a lookup, so changes made
   * through it act on the whole bound tree.
   */
  @NonNull
  public final LinearLayout whiteboardAddingImageActions;

  @NonNull
  public final AppCompatImageView whiteboardCancelAddingImage;

  @NonNull
  public final AppCompatImageView whiteboardImageExpand;

  private LayoutAddingImageWhiteboardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView whiteboardAddingImage,
      @NonNull LinearLayout whiteboardAddingImageActions,
      @NonNull AppCompatImageView whiteboardCancelAddingImage,
      @NonNull AppCompatImageView whiteboardImageExpand) {
    this.rootView = rootView;
    this.whiteboardAddingImage = whiteboardAddingImage;
    this.whiteboardAddingImageActions = whiteboardAddingImageActions;
    this.whiteboardCancelAddingImage = whiteboardCancelAddingImage;
    this.whiteboardImageExpand = whiteboardImageExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddingImageWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddingImageWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and, when attachToParent is set, added to parent afterwards;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_adding_image_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddingImageWhiteboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the three image views are searched; a miss breaks out of the block with id naming
      // that view.
      id = R.id.whiteboardAddingImage;
      AppCompatImageView whiteboardAddingImage = rootView.findViewById(id);
      if (whiteboardAddingImage == null) {
        break missingId;
      }

      // No ID check is needed here because this entry is the root view itself. The cast throws
      // ClassCastException if the root is not a LinearLayout, and it does so before the two
      // remaining lookups run.
      LinearLayout whiteboardAddingImageActions = (LinearLayout) rootView;

      id = R.id.whiteboardCancelAddingImage;
      AppCompatImageView whiteboardCancelAddingImage = rootView.findViewById(id);
      if (whiteboardCancelAddingImage == null) {
        break missingId;
      }

      id = R.id.whiteboardImageExpand;
      AppCompatImageView whiteboardImageExpand = rootView.findViewById(id);
      if (whiteboardImageExpand == null) {
        break missingId;
      }

      return new LayoutAddingImageWhiteboardBinding((LinearLayout) rootView, whiteboardAddingImage,
          whiteboardAddingImageActions, whiteboardCancelAddingImage, whiteboardImageExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
