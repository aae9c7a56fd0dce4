/*
 * Binds a chat message item layout to typed fields for its nested LinearLayout and two text views.
 * Either inflate overload inflates the layout and passes its root to bind, which resolves the
 * three children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ItemChatMessageBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so an item layout with another root type fails with
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNewMessageView;

  @NonNull
  public final AppCompatTextView tvNewMessagesLabel;

  @NonNull
  public final AppCompatTextView txtChatMessage;

  private ItemChatMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNewMessageView, @NonNull AppCompatTextView tvNewMessagesLabel,
      @NonNull AppCompatTextView txtChatMessage) {
    this.rootView = rootView;
    this.llNewMessageView = llNewMessageView;
    this.tvNewMessagesLabel = tvNewMessagesLabel;
    this.txtChatMessage = txtChatMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, the non-null
    // parent receives the root through addView below.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is recorded before each lookup so that, after a break, it identifies the absent
      // child.
      id = R.id.llNewMessageView;
      LinearLayout llNewMessageView = rootView.findViewById(id);
      if (llNewMessageView == null) {
        break missingId;
      }

      id = R.id.tvNewMessagesLabel;
      AppCompatTextView tvNewMessagesLabel = rootView.findViewById(id);
      if (tvNewMessagesLabel == null) {
        break missingId;
      }

      id = R.id.txtChatMessage;
      AppCompatTextView txtChatMessage = rootView.findViewById(id);
      if (txtChatMessage == null) {
        break missingId;
      }

      return new ItemChatMessageBinding((LinearLayout) rootView, llNewMessageView,
          tvNewMessagesLabel, txtChatMessage);
    }
    // Example: without tvNewMessagesLabel, txtChatMessage is never looked up and the message ends
    // with tvNewMessagesLabel's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
