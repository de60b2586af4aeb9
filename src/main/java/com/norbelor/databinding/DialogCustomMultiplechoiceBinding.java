/*
 * Binds the dialog_custom_multiplechoice layout, giving typed access to its search controls and
 * list. Six fields come from ID lookups under the RelativeLayout root, while popup is the root
 * itself. inflate creates the tree, optionally attaches it and calls bind, which fails with a
 * NullPointerException naming the first ID it cannot find.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class DialogCustomMultiplechoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final FrameLayout btnSearch;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FrameLayout line;

  /**
   * Same object as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout popup;

  /**
   * androidx RecyclerView; its adapter and layout manager are left for callers to set.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout searchSection;

  private DialogCustomMultiplechoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnDelete, @NonNull FrameLayout btnSearch, @NonNull EditText edSearch,
      @NonNull FrameLayout line, @NonNull RelativeLayout popup, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout searchSection) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSearch = btnSearch;
    this.edSearch = edSearch;
    this.line = line;
    this.popup = popup;
    this.recyclerview = recyclerview;
    this.searchSection = searchSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomMultiplechoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomMultiplechoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens only through addView below, which throws when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_custom_multiplechoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomMultiplechoiceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup overwrites id first, so the throw below reports exactly the ID that returned
      // null.
      id = R.id.btnDelete;
      FrameLayout btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      FrameLayout btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edSearch;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // No findViewById and no null check, so popup can never be the view bind reports as missing;
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout popup = (RelativeLayout) rootView;

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.searchSection;
      RelativeLayout searchSection = rootView.findViewById(id);
      if (searchSection == null) {
        break missingId;
      }

      return new DialogCustomMultiplechoiceBinding((RelativeLayout) rootView, btnDelete, btnSearch,
          edSearch, line, popup, recyclerview, searchSection);
    }
    // With only searchSection absent, the message ends in id/searchSection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
