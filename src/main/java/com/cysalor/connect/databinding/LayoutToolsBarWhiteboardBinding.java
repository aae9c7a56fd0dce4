/*
 * Wraps the toolbar layout R.layout.layout_tools_bar_whiteboard in a ViewBinding that holds direct
 * references to its views, so they are looked up once rather than by repeated findViewById calls.
 * Callers get an instance from either inflate overload, which inflates the layout and hands the
 * new root to bind, or they call bind on a root they already have. bind looks up each view by id,
 * stops at the first required view that is absent and throws a NullPointerException naming it.
 * Four views (the container, the notification frame and image, and the blur view) may be absent
 * and are then stored as null. The fields are final and keep pointing at the views found during
 * bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.cysalor.connect.R;
import com.cysalor.connect.modules.whiteboard.presentation.view.custom.TimerView;
import com.cysalor.connect.modules.whiteboard.presentation.view.pen.PensView;

public final class LayoutToolsBarWhiteboardBinding implements ViewBinding {
  /**
   * Same object as clTools: bind casts the one root view and passes it for both, so getRoot() and
   * clTools are interchangeable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTools;

  @Nullable
  public final ConstraintLayout clToolsContainer;

  @Nullable
  public final FrameLayout flNotification;

  @Nullable
  public final AppCompatImageView imgFullScreenNotifications;

  @NonNull
  public final LinearLayout saveAndChooseLayout;

  @Nullable
  public final RealtimeBlurView toolBarBlur;

  @NonNull
  public final TimerView toolsTimeView;

  @NonNull
  public final AppCompatTextView tvRaiseCounter;

  @NonNull
  public final AppCompatImageView whiteboardClearAllIBtn;

  @NonNull
  public final AppCompatImageView whiteboardCloseIBtn;

  @NonNull
  public final AppCompatImageView whiteboardFullScreenIBtn;

  @NonNull
  public final AppCompatImageView whiteboardMaterialsImageIBtn;

  @NonNull
  public final AppCompatImageView whiteboardMuteIBtn;

  @NonNull
  public final AppCompatImageView whiteboardOpenStudentsIBtn;

  @NonNull
  public final PensView whiteboardPensView;

  @NonNull
  public final LinearLayout whiteboardSessionActionLayout;

  /**
   * Typed as plain View, so whatever class the layout declares under this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View whiteboardToolsDisableFL;

  private LayoutToolsBarWhiteboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTools, @Nullable ConstraintLayout clToolsContainer,
      @Nullable FrameLayout flNotification, @Nullable AppCompatImageView imgFullScreenNotifications,
      @NonNull LinearLayout saveAndChooseLayout, @Nullable RealtimeBlurView toolBarBlur,
      @NonNull TimerView toolsTimeView, @NonNull AppCompatTextView tvRaiseCounter,
      @NonNull AppCompatImageView whiteboardClearAllIBtn,
      @NonNull AppCompatImageView whiteboardCloseIBtn,
      @NonNull AppCompatImageView whiteboardFullScreenIBtn,
      @NonNull AppCompatImageView whiteboardMaterialsImageIBtn,
      @NonNull AppCompatImageView whiteboardMuteIBtn,
      @NonNull AppCompatImageView whiteboardOpenStudentsIBtn,
      @NonNull PensView whiteboardPensView,
      @NonNull LinearLayout whiteboardSessionActionLayout,
      @NonNull View whiteboardToolsDisableFL) {
    this.rootView = rootView;
    this.clTools = clTools;
    this.clToolsContainer = clToolsContainer;
    this.flNotification = flNotification;
    this.imgFullScreenNotifications = imgFullScreenNotifications;
    this.saveAndChooseLayout = saveAndChooseLayout;
    this.toolBarBlur = toolBarBlur;
    this.toolsTimeView = toolsTimeView;
    this.tvRaiseCounter = tvRaiseCounter;
    this.whiteboardClearAllIBtn = whiteboardClearAllIBtn;
    this.whiteboardCloseIBtn = whiteboardCloseIBtn;
    this.whiteboardFullScreenIBtn = whiteboardFullScreenIBtn;
    this.whiteboardMaterialsImageIBtn = whiteboardMaterialsImageIBtn;
    this.whiteboardMuteIBtn = whiteboardMuteIBtn;
    this.whiteboardOpenStudentsIBtn = whiteboardOpenStudentsIBtn;
    this.whiteboardPensView = whiteboardPensView;
    this.whiteboardSessionActionLayout = whiteboardSessionActionLayout;
    this.whiteboardToolsDisableFL = whiteboardToolsDisableFL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_* attributes on the layout's root have no parent to build
   * LayoutParams from and are not applied.
   */
  @NonNull
  public static LayoutToolsBarWhiteboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolsBarWhiteboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater returns the
    // parent rather than the new view when it attaches, and bind needs the layout's own root;
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_tools_bar_whiteboard, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs findViewById on rootView, which searches rootView and its descendants, so
   * rootView must be the layout's top view.
   */
  @NonNull
  public static LayoutToolsBarWhiteboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself serves as clTools, so this can never be missing; a root of another class
      // fails here with ClassCastException before any child is checked.
      ConstraintLayout clTools = (ConstraintLayout) rootView;

      // These views are optional and may be absent from some layout variants.
      ConstraintLayout clToolsContainer = rootView.findViewById(R.id.clToolsContainer);

      FrameLayout flNotification = rootView.findViewById(R.id.flNotification);

      AppCompatImageView imgFullScreenNotifications = rootView.findViewById(R.id.imgFullScreenNotifications);

      // id is set just before each required lookup so that a break reports this view, not one
      // checked earlier.
      id = R.id.saveAndChooseLayout;
      LinearLayout saveAndChooseLayout = rootView.findViewById(R.id.saveAndChooseLayout);
      if (saveAndChooseLayout == null) {
        break missingId;
      }

      // Optional lookups leave id untouched; if the blur view is absent the binding simply stores
      // null.
      RealtimeBlurView toolBarBlur = rootView.findViewById(R.id.toolBarBlur);

      id = R.id.toolsTimeView;
      TimerView toolsTimeView = rootView.findViewById(R.id.toolsTimeView);
      if (toolsTimeView == null) {
        break missingId;
      }

      id = R.id.tvRaiseCounter;
      AppCompatTextView tvRaiseCounter = rootView.findViewById(R.id.tvRaiseCounter);
      if (tvRaiseCounter == null) {
        break missingId;
      }

      id = R.id.whiteboardClearAllIBtn;
      AppCompatImageView whiteboardClearAllIBtn = rootView.findViewById(R.id.whiteboardClearAllIBtn);
      if (whiteboardClearAllIBtn == null) {
        break missingId;
      }

      id = R.id.whiteboardCloseIBtn;
      AppCompatImageView whiteboardCloseIBtn = rootView.findViewById(R.id.whiteboardCloseIBtn);
      if (whiteboardCloseIBtn == null) {
        break missingId;
      }

      id = R.id.whiteboardFullScreenIBtn;
      AppCompatImageView whiteboardFullScreenIBtn = rootView.findViewById(R.id.whiteboardFullScreenIBtn);
      if (whiteboardFullScreenIBtn == null) {
        break missingId;
      }

      id = R.id.whiteboardMaterialsImageIBtn;
      AppCompatImageView whiteboardMaterialsImageIBtn = rootView.findViewById(R.id.whiteboardMaterialsImageIBtn);
      if (whiteboardMaterialsImageIBtn == null) {
        break missingId;
      }

      id = R.id.whiteboardMuteIBtn;
      AppCompatImageView whiteboardMuteIBtn = rootView.findViewById(R.id.whiteboardMuteIBtn);
      if (whiteboardMuteIBtn == null) {
        break missingId;
      }

      id = R.id.whiteboardOpenStudentsIBtn;
      AppCompatImageView whiteboardOpenStudentsIBtn = rootView.findViewById(R.id.whiteboardOpenStudentsIBtn);
      if (whiteboardOpenStudentsIBtn == null) {
        break missingId;
      }

      id = R.id.whiteboardPensView;
      PensView whiteboardPensView = rootView.findViewById(R.id.whiteboardPensView);
      if (whiteboardPensView == null) {
        break missingId;
      }

      id = R.id.whiteboardSessionActionLayout;
      LinearLayout whiteboardSessionActionLayout = rootView.findViewById(R.id.whiteboardSessionActionLayout);
      if (whiteboardSessionActionLayout == null) {
        break missingId;
      }

      id = R.id.whiteboardToolsDisableFL;
      View whiteboardToolsDisableFL = rootView.findViewById(R.id.whiteboardToolsDisableFL);
      if (whiteboardToolsDisableFL == null) {
        break missingId;
      }

      // Reaching here means every required view was found; each lookup's generic result is cast at
      // its assignment, so a view of the wrong class would already have thrown ClassCastException.
      return new LayoutToolsBarWhiteboardBinding((ConstraintLayout) rootView, clTools,
          clToolsContainer, flNotification, imgFullScreenNotifications, saveAndChooseLayout,
          toolBarBlur, toolsTimeView, tvRaiseCounter, whiteboardClearAllIBtn, whiteboardCloseIBtn,
          whiteboardFullScreenIBtn, whiteboardMaterialsImageIBtn, whiteboardMuteIBtn,
          whiteboardOpenStudentsIBtn, whiteboardPensView, whiteboardSessionActionLayout,
          whiteboardToolsDisableFL);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.cysalor.connect:id/toolsTimeView" when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only required views reach this throw. If both toolsTimeView and tvRaiseCounter are missing,
    // the break happens at toolsTimeView because it is checked first, so only that name appears in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
