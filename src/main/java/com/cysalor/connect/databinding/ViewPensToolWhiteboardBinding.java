/*
 * Binds the view_pens_tool_whiteboard layout: seven PenView fields and two image buttons under a
 * LinearLayout root. bind performs one findViewById per field with no checks, so it never throws
 * over an absent id and every field may be null. Both inflate methods inflate the layout and
 * delegate to bind; getRoot returns the root. Callers must null-check each field before use, since
 * the constructor stores whatever bind found.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;
import com.cysalor.connect.modules.whiteboard.presentation.view.pen.PenView;

public final class ViewPensToolWhiteboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with this id; the same holds for every field below.
   */
  @Nullable
  public final PenView dashboardBlackPV;

  @Nullable
  public final PenView dashboardCyanPV;

  @Nullable
  public final PenView dashboardEraserPV;

  @Nullable
  public final PenView dashboardGreenPV;

  @Nullable
  public final PenView dashboardOrangePV;

  @Nullable
  public final PenView dashboardPurplePV;

  @Nullable
  public final PenView dashboardRedPV;

  @Nullable
  public final AppCompatImageButton whiteboardEraseImageIBtn;

  @Nullable
  public final AppCompatImageButton whiteboardStrokeImageIBtn;

  /**
   * Stores what bind found, nulls included; the root is the only argument that must be non-null.
   */
  private ViewPensToolWhiteboardBinding(@NonNull LinearLayout rootView,
      @Nullable PenView dashboardBlackPV, @Nullable PenView dashboardCyanPV,
      @Nullable PenView dashboardEraserPV, @Nullable PenView dashboardGreenPV,
      @Nullable PenView dashboardOrangePV, @Nullable PenView dashboardPurplePV,
      @Nullable PenView dashboardRedPV, @Nullable AppCompatImageButton whiteboardEraseImageIBtn,
      @Nullable AppCompatImageButton whiteboardStrokeImageIBtn) {
    this.rootView = rootView;
    this.dashboardBlackPV = dashboardBlackPV;
    this.dashboardCyanPV = dashboardCyanPV;
    this.dashboardEraserPV = dashboardEraserPV;
    this.dashboardGreenPV = dashboardGreenPV;
    this.dashboardOrangePV = dashboardOrangePV;
    this.dashboardPurplePV = dashboardPurplePV;
    this.dashboardRedPV = dashboardRedPV;
    this.whiteboardEraseImageIBtn = whiteboardEraseImageIBtn;
    this.whiteboardStrokeImageIBtn = whiteboardStrokeImageIBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPensToolWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPensToolWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root rather than parent; parent only
    // supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.view_pens_tool_whiteboard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPensToolWhiteboardBinding bind(@NonNull View rootView) {
    // None of these views is required; missing ones stay null.
    PenView dashboardBlackPV = rootView.findViewById(R.id.dashboardBlackPV);
    PenView dashboardCyanPV = rootView.findViewById(R.id.dashboardCyanPV);
    PenView dashboardEraserPV = rootView.findViewById(R.id.dashboardEraserPV);
    PenView dashboardGreenPV = rootView.findViewById(R.id.dashboardGreenPV);
    PenView dashboardOrangePV = rootView.findViewById(R.id.dashboardOrangePV);
    PenView dashboardPurplePV = rootView.findViewById(R.id.dashboardPurplePV);
    PenView dashboardRedPV = rootView.findViewById(R.id.dashboardRedPV);
    // The buttons are looked up the same way as the pens; a view of another class under one of
    // these ids would throw ClassCastException at the assignment.
    AppCompatImageButton whiteboardEraseImageIBtn = rootView.findViewById(R.id.whiteboardEraseImageIBtn);
    AppCompatImageButton whiteboardStrokeImageIBtn = rootView.findViewById(R.id.whiteboardStrokeImageIBtn);

    // The root cast is the only check in bind: a root that is not a LinearLayout throws
    // ClassCastException.
    return new ViewPensToolWhiteboardBinding((LinearLayout) rootView, dashboardBlackPV,
        dashboardCyanPV, dashboardEraserPV, dashboardGreenPV, dashboardOrangePV,
        dashboardPurplePV, dashboardRedPV, whiteboardEraseImageIBtn, whiteboardStrokeImageIBtn);
  }
}
