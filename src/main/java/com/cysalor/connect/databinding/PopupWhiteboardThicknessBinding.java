/*
 * Binds the views of the popup_whiteboard_thickness layout to typed fields: arrow_bg, five
 * popupThicknessWidth views and five popupThicknessWidthFL frame layouts. Both inflate methods
 * inflate that layout and pass its root to bind. bind looks up each id in a fixed order and throws
 * on the first one it cannot find; otherwise it builds the instance through the private
 * constructor. Every field is set once there and never reassigned, and all eleven are non-null on
 * a returned binding. Callers reach the top-level LinearLayout through getRoot.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class PopupWhiteboardThicknessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowBg;

  /**
   * Numbered 1 to 5 by id; bind resolves them in that order, before the FL layouts.
   */
  @NonNull
  public final View popupThicknessWidth1;

  @NonNull
  public final View popupThicknessWidth2;

  @NonNull
  public final View popupThicknessWidth3;

  @NonNull
  public final View popupThicknessWidth4;

  @NonNull
  public final View popupThicknessWidth5;

  @NonNull
  public final FrameLayout popupThicknessWidthFL1;

  @NonNull
  public final FrameLayout popupThicknessWidthFL2;

  @NonNull
  public final FrameLayout popupThicknessWidthFL3;

  @NonNull
  public final FrameLayout popupThicknessWidthFL4;

  @NonNull
  public final FrameLayout popupThicknessWidthFL5;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it just stores the
   * references.
   */
  private PopupWhiteboardThicknessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowBg, @NonNull View popupThicknessWidth1,
      @NonNull View popupThicknessWidth2, @NonNull View popupThicknessWidth3,
      @NonNull View popupThicknessWidth4, @NonNull View popupThicknessWidth5,
      @NonNull FrameLayout popupThicknessWidthFL1, @NonNull FrameLayout popupThicknessWidthFL2,
      @NonNull FrameLayout popupThicknessWidthFL3, @NonNull FrameLayout popupThicknessWidthFL4,
      @NonNull FrameLayout popupThicknessWidthFL5) {
    this.rootView = rootView;
    this.arrowBg = arrowBg;
    this.popupThicknessWidth1 = popupThicknessWidth1;
    this.popupThicknessWidth2 = popupThicknessWidth2;
    this.popupThicknessWidth3 = popupThicknessWidth3;
    this.popupThicknessWidth4 = popupThicknessWidth4;
    this.popupThicknessWidth5 = popupThicknessWidth5;
    this.popupThicknessWidthFL1 = popupThicknessWidthFL1;
    this.popupThicknessWidthFL2 = popupThicknessWidthFL2;
    this.popupThicknessWidthFL3 = popupThicknessWidthFL3;
    this.popupThicknessWidthFL4 = popupThicknessWidthFL4;
    this.popupThicknessWidthFL5 = popupThicknessWidthFL5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWhiteboardThicknessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWhiteboardThicknessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from it yet
    // still return the layout's own root, which bind needs; passing true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.popup_whiteboard_thickness, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWhiteboardThicknessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Ids are checked in field order, so the exception names the earliest missing one: with both
      // popupThicknessWidth3 and popupThicknessWidthFL2 absent, popupThicknessWidth3 is reported.
      id = R.id.arrow_bg;
      AppCompatImageView arrowBg = rootView.findViewById(id);
      if (arrowBg == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth1;
      View popupThicknessWidth1 = rootView.findViewById(id);
      if (popupThicknessWidth1 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth2;
      View popupThicknessWidth2 = rootView.findViewById(id);
      if (popupThicknessWidth2 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth3;
      View popupThicknessWidth3 = rootView.findViewById(id);
      if (popupThicknessWidth3 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth4;
      View popupThicknessWidth4 = rootView.findViewById(id);
      if (popupThicknessWidth4 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidth5;
      View popupThicknessWidth5 = rootView.findViewById(id);
      if (popupThicknessWidth5 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL1;
      FrameLayout popupThicknessWidthFL1 = rootView.findViewById(id);
      if (popupThicknessWidthFL1 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL2;
      FrameLayout popupThicknessWidthFL2 = rootView.findViewById(id);
      if (popupThicknessWidthFL2 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL3;
      FrameLayout popupThicknessWidthFL3 = rootView.findViewById(id);
      if (popupThicknessWidthFL3 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL4;
      FrameLayout popupThicknessWidthFL4 = rootView.findViewById(id);
      if (popupThicknessWidthFL4 == null) {
        break missingId;
      }

      id = R.id.popupThicknessWidthFL5;
      FrameLayout popupThicknessWidthFL5 = rootView.findViewById(id);
      if (popupThicknessWidthFL5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopupWhiteboardThicknessBinding((LinearLayout) rootView, arrowBg,
          popupThicknessWidth1, popupThicknessWidth2, popupThicknessWidth3, popupThicknessWidth4,
          popupThicknessWidth5, popupThicknessWidthFL1, popupThicknessWidthFL2,
          popupThicknessWidthFL3, popupThicknessWidthFL4, popupThicknessWidthFL5);
    }
    // Only reached through a break, so id holds the missing view's id; getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
