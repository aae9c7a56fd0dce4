/*
 * Binds the students list panel: header controls (close, drag, scale), a tab row, a message
 * RecyclerView with a scroll-down button and new-message count, a footer, and an included students
 * block. Three fields are themselves bindings. containerStudents wraps LayoutStudentsBinding, and
 * tabMessages and tabStudents each wrap LayoutStudentsCustomTabBinding. So bind walks the outer
 * tree and hands each included subtree to the nested class's bind. A returned binding holds
 * non-null references for every field; otherwise an exception is thrown.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class LayoutStudentsListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatNewMsgCountTv;

  @NonNull
  public final AppCompatImageView chatScrollDownBtn;

  @NonNull
  public final FrameLayout chatScrollDownFrame;

  @NonNull
  public final ConstraintLayout clStudentsHeader;

  /**
   * A nested binding over the included students view; its own fields reach views inside that
   * subtree, for example containerStudents.txtStudentsCount.
   */
  @NonNull
  public final LayoutStudentsBinding containerStudents;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgDrag;

  @NonNull
  public final AppCompatImageView imgScale;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * Always the same object as rootView; bind casts the root into it without a lookup.
   */
  @NonNull
  public final ConstraintLayout studentListView;

  /**
   * tabMessages and tabStudents share one binding class and differ only in the subtree each was
   * bound from.
   */
  @NonNull
  public final LayoutStudentsCustomTabBinding tabMessages;

  @NonNull
  public final LayoutStudentsCustomTabBinding tabStudents;

  private LayoutStudentsListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatNewMsgCountTv,
      @NonNull AppCompatImageView chatScrollDownBtn, @NonNull FrameLayout chatScrollDownFrame,
      @NonNull ConstraintLayout clStudentsHeader,
      @NonNull LayoutStudentsBinding containerStudents, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgDrag, @NonNull AppCompatImageView imgScale,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llTabs,
      @NonNull RecyclerView rvMessages, @NonNull ConstraintLayout studentListView,
      @NonNull LayoutStudentsCustomTabBinding tabMessages,
      @NonNull LayoutStudentsCustomTabBinding tabStudents) {
    this.rootView = rootView;
    this.chatNewMsgCountTv = chatNewMsgCountTv;
    this.chatScrollDownBtn = chatScrollDownBtn;
    this.chatScrollDownFrame = chatScrollDownFrame;
    this.clStudentsHeader = clStudentsHeader;
    this.containerStudents = containerStudents;
    this.imgClose = imgClose;
    this.imgDrag = imgDrag;
    this.imgScale = imgScale;
    this.llFooter = llFooter;
    this.llTabs = llTabs;
    this.rvMessages = rvMessages;
    this.studentListView = studentListView;
    this.tabMessages = tabMessages;
    this.tabStudents = tabStudents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudentsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudentsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating builds the whole tree, including the included layouts, before bind resolves them;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_students_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudentsListViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its ID is reported.
    int id;
    // Views are checked in field order, with the nested bind calls placed between these checks.
    // The first failure in that combined sequence decides which exception is thrown.
    missingId: {
      id = R.id.chatNewMsgCountTv;
      AppCompatTextView chatNewMsgCountTv = rootView.findViewById(id);
      if (chatNewMsgCountTv == null) {
        break missingId;
      }

      id = R.id.chatScrollDownBtn;
      AppCompatImageView chatScrollDownBtn = rootView.findViewById(id);
      if (chatScrollDownBtn == null) {
        break missingId;
      }

      id = R.id.chatScrollDownFrame;
      FrameLayout chatScrollDownFrame = rootView.findViewById(id);
      if (chatScrollDownFrame == null) {
        break missingId;
      }

      id = R.id.clStudentsHeader;
      ConstraintLayout clStudentsHeader = rootView.findViewById(id);
      if (clStudentsHeader == null) {
        break missingId;
      }

      id = R.id.containerStudents;
      View containerStudents = rootView.findViewById(id);
      if (containerStudents == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found. So a missing child inside it
      // throws from LayoutStudentsBinding.bind before imgClose and later views are checked. If the
      // container lacks whiteboardStudentsRecyclerV and imgClose is also missing, the message
      // names whiteboardStudentsRecyclerV.
      LayoutStudentsBinding binding_containerStudents = LayoutStudentsBinding.bind(containerStudents);

      id = R.id.imgClose;
      AppCompatImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgDrag;
      AppCompatImageView imgDrag = rootView.findViewById(id);
      if (imgDrag == null) {
        break missingId;
      }

      id = R.id.imgScale;
      AppCompatImageView imgScale = rootView.findViewById(id);
      if (imgScale == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llTabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = rootView.findViewById(id);
      if (rvMessages == null) {
        break missingId;
      }

      // The root needs no lookup; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout studentListView = (ConstraintLayout) rootView;

      id = R.id.tabMessages;
      View tabMessages = rootView.findViewById(id);
      if (tabMessages == null) {
        break missingId;
      }
      // Binding within this subtree keeps this tab's imgTab, tabTitle and viewSeparator apart from
      // the same IDs under tabStudents.
      LayoutStudentsCustomTabBinding binding_tabMessages = LayoutStudentsCustomTabBinding.bind(tabMessages);

      id = R.id.tabStudents;
      View tabStudents = rootView.findViewById(id);
      if (tabStudents == null) {
        break missingId;
      }
      // A failure inside this tab throws from LayoutStudentsCustomTabBinding.bind and names the
      // tab's missing child, not tabStudents.
      LayoutStudentsCustomTabBinding binding_tabStudents = LayoutStudentsCustomTabBinding.bind(tabStudents);

      // All fourteen public fields are filled here, and three of them are the nested bindings
      // built above rather than raw views.
      return new LayoutStudentsListViewBinding((ConstraintLayout) rootView, chatNewMsgCountTv,
          chatScrollDownBtn, chatScrollDownFrame, clStudentsHeader, binding_containerStudents,
          imgClose, imgDrag, imgScale, llFooter, llTabs, rvMessages, studentListView,
          binding_tabMessages, binding_tabStudents);
    }
    // This path is reached only for outer-level lookups. Failures inside nested bindings throw
    // from their own bind methods with their own IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
