/*
 * Binds the language item layout, rooted in a ConstraintLayout, to typed fields for an image, a
 * separator view and a text view. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves the three children in order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.cysalor.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cysalor.connect.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgSelectedLanguage;

  /**
   * Typed as plain View, so any view carrying this ID passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView tvLanguageName;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgSelectedLanguage, @NonNull View separator,
      @NonNull AppCompatTextView tvLanguageName) {
    this.rootView = rootView;
    this.imgSelectedLanguage = imgSelectedLanguage;
    this.separator = separator;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater. The addView below handles it and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path after this block, where id names the view that
    // failed.
    missingId: {
      id = R.id.imgSelectedLanguage;
      AppCompatImageView imgSelectedLanguage = rootView.findViewById(id);
      if (imgSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvLanguageName;
      AppCompatTextView tvLanguageName = rootView.findViewById(id);
      if (tvLanguageName == null) {
        break missingId;
      }

      return new ItemLanguageBinding((ConstraintLayout) rootView, imgSelectedLanguage, separator,
          tvLanguageName);
    }
    // Example: if separator is missing, tvLanguageName is never looked up and the exception
    // message ends with separator's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
