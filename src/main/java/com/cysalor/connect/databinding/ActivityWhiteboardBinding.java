/*
 * Binds the activity_whiteboard layout to typed fields: the drawing engine and its parent frame,
 * the drag-and-scale view, blocking and disable overlays, timer, students list, loading bar and
 * three included bars. inflate creates the tree and hands it to bind, which resolves every field
 * by ID in a fixed order. It stops at the first one absent, throwing a NullPointerException that
 * carries that ID's resource name. Each include is wrapped in its own nested binding, and
 * whiteboardCL is the root itself rather than a looked-up child, so the binding holds the root
 * twice.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;
import com.cysalor.connect.core.presentation.view.DragAndScaleView;
import com.cysalor.connect.modules.whiteboard.presentation.view.custom.BlockingView;
import com.cysalor.connect.modules.whiteboard.presentation.view.custom.StudentsView;
import com.cysalor.connect.modules.whiteboard.presentation.view.custom.TimerView;
import com.cysalor.drawingengine.presentation.view.DrawEngine;

public final class ActivityWhiteboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public and final, filled once in the constructor; all are non-null because bind
   * refuses to build the object when any lookup fails.
   */
  @NonNull
  public final BlockingView blockingView;

  @NonNull
  public final DragAndScaleView dragView;

  @NonNull
  public final LayoutFullScreenToolbarBinding fullScreenBar;

  @NonNull
  public final LayoutAddingImageWhiteboardBinding layoutAddImage;

  @NonNull
  public final LinearLayout llToolsBar;

  @NonNull
  public final StudentsView studentsView;

  @NonNull
  public final AppCompatTextView tvTalkingStudent;

  /**
   * Same ConstraintLayout instance as rootView, not a child view.
   */
  @NonNull
  public final ConstraintLayout whiteboardCL;

  @NonNull
  public final View whiteboardDisable;

  @NonNull
  public final DrawEngine whiteboardDrawingEngine;

  @NonNull
  public final ProgressBar whiteboardLoadPb;

  @NonNull
  public final FrameLayout whiteboardParentOfDrawing;

  @NonNull
  public final TimerView whiteboardTimeView;

  @NonNull
  public final LayoutToolsBarWhiteboardBinding whiteboardToolsBar;

  private ActivityWhiteboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingView blockingView, @NonNull DragAndScaleView dragView,
      @NonNull LayoutFullScreenToolbarBinding fullScreenBar,
      @NonNull LayoutAddingImageWhiteboardBinding layoutAddImage, @NonNull LinearLayout llToolsBar,
      @NonNull StudentsView studentsView, @NonNull AppCompatTextView tvTalkingStudent,
      @NonNull ConstraintLayout whiteboardCL, @NonNull View whiteboardDisable,
      @NonNull DrawEngine whiteboardDrawingEngine, @NonNull ProgressBar whiteboardLoadPb,
      @NonNull FrameLayout whiteboardParentOfDrawing, @NonNull TimerView whiteboardTimeView,
      @NonNull LayoutToolsBarWhiteboardBinding whiteboardToolsBar) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.dragView = dragView;
    this.fullScreenBar = fullScreenBar;
    this.layoutAddImage = layoutAddImage;
    this.llToolsBar = llToolsBar;
    this.studentsView = studentsView;
    this.tvTalkingStudent = tvTalkingStudent;
    this.whiteboardCL = whiteboardCL;
    this.whiteboardDisable = whiteboardDisable;
    this.whiteboardDrawingEngine = whiteboardDrawingEngine;
    this.whiteboardLoadPb = whiteboardLoadPb;
    this.whiteboardParentOfDrawing = whiteboardParentOfDrawing;
    this.whiteboardTimeView = whiteboardTimeView;
    this.whiteboardToolsBar = whiteboardToolsBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are generated for the root; the caller decides
   * where it is attached.
   */
  @NonNull
  public static ActivityWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching layout params
    // without adding the view; the addView below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_whiteboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteboardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, with id holding its ID.
    int id;
    missingId: {
      id = R.id.blockingView;
      BlockingView blockingView = rootView.findViewById(id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.dragView;
      DragAndScaleView dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      // Include IDs are looked up as plain View, because the nested binding built from it next
      // gives access to its content.
      id = R.id.fullScreenBar;
      View fullScreenBar = rootView.findViewById(id);
      if (fullScreenBar == null) {
        break missingId;
      }
      // Each nested bind runs only after its null check passes, so it always gets an existing
      // view.
      LayoutFullScreenToolbarBinding binding_fullScreenBar = LayoutFullScreenToolbarBinding.bind(fullScreenBar);

      id = R.id.layoutAddImage;
      View layoutAddImage = rootView.findViewById(id);
      if (layoutAddImage == null) {
        break missingId;
      }
      LayoutAddingImageWhiteboardBinding binding_layoutAddImage = LayoutAddingImageWhiteboardBinding.bind(layoutAddImage);

      id = R.id.llToolsBar;
      LinearLayout llToolsBar = rootView.findViewById(id);
      if (llToolsBar == null) {
        break missingId;
      }

      id = R.id.studentsView;
      StudentsView studentsView = rootView.findViewById(id);
      if (studentsView == null) {
        break missingId;
      }

      id = R.id.tvTalkingStudent;
      AppCompatTextView tvTalkingStudent = rootView.findViewById(id);
      if (tvTalkingStudent == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, so this step can never break out; a root that
      // is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout whiteboardCL = (ConstraintLayout) rootView;

      id = R.id.whiteboardDisable;
      View whiteboardDisable = rootView.findViewById(id);
      if (whiteboardDisable == null) {
        break missingId;
      }

      id = R.id.whiteboardDrawingEngine;
      // findViewById is generic, so the declared type fixes the cast; a view with this ID but of
      // another class would throw ClassCastException rather than break out.
      DrawEngine whiteboardDrawingEngine = rootView.findViewById(id);
      if (whiteboardDrawingEngine == null) {
        break missingId;
      }

      id = R.id.whiteboardLoadPb;
      ProgressBar whiteboardLoadPb = rootView.findViewById(id);
      if (whiteboardLoadPb == null) {
        break missingId;
      }

      id = R.id.whiteboardParentOfDrawing;
      FrameLayout whiteboardParentOfDrawing = rootView.findViewById(id);
      if (whiteboardParentOfDrawing == null) {
        break missingId;
      }

      id = R.id.whiteboardTimeView;
      TimerView whiteboardTimeView = rootView.findViewById(id);
      if (whiteboardTimeView == null) {
        break missingId;
      }

      id = R.id.whiteboardToolsBar;
      View whiteboardToolsBar = rootView.findViewById(id);
      if (whiteboardToolsBar == null) {
        break missingId;
      }
      LayoutToolsBarWhiteboardBinding binding_whiteboardToolsBar = LayoutToolsBarWhiteboardBinding.bind(whiteboardToolsBar);

      // Arguments follow the constructor's parameter order, which is the same alphabetical order
      // used for the fields and the lookups; a new view must go in at the same place in all three.
      return new ActivityWhiteboardBinding((ConstraintLayout) rootView, blockingView, dragView,
          binding_fullScreenBar, binding_layoutAddImage, llToolsBar, studentsView, tvTalkingStudent,
          whiteboardCL, whiteboardDisable, whiteboardDrawingEngine, whiteboardLoadPb,
          whiteboardParentOfDrawing, whiteboardTimeView, binding_whiteboardToolsBar);
    }
    // Resources.getResourceName gives the full package:type/entry name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
