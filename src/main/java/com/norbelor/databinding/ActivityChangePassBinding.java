/*
 * Wraps the activity_change_pass layout, which holds a back control, a save text view, a header
 * and three fields of the custom EditViewPass2 type, all found by ID under a RelativeLayout root.
 * Instances come only from bind, which the inflate methods also call, so every public field is
 * non-null once an instance exists.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;
import com.norbelor.view.EditViewPass2;

public final class ActivityChangePassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnSave;

  /**
   * The three EditViewPass2 fields are assigned from findViewById results. The view at each of
   * these IDs must therefore be an EditViewPass2, or the implicit cast on assignment throws
   * ClassCastException.
   */
  @NonNull
  public final EditViewPass2 evCurrentPass;

  @NonNull
  public final EditViewPass2 evNewPass;

  @NonNull
  public final EditViewPass2 evRepeatPass;

  @NonNull
  public final RelativeLayout header;

  private ActivityChangePassBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull TextView btnSave, @NonNull EditViewPass2 evCurrentPass,
      @NonNull EditViewPass2 evNewPass, @NonNull EditViewPass2 evRepeatPass,
      @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.evCurrentPass = evCurrentPass;
    this.evNewPass = evNewPass;
    this.evRepeatPass = evRepeatPass;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching waits until after
    // inflation, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order and stop at the first miss. With evNewPass absent, the
    // checks for evRepeatPass and header are skipped and id still equals R.id.evNewPass.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.evCurrentPass;
      EditViewPass2 evCurrentPass = rootView.findViewById(id);
      if (evCurrentPass == null) {
        break missingId;
      }

      id = R.id.evNewPass;
      EditViewPass2 evNewPass = rootView.findViewById(id);
      if (evNewPass == null) {
        break missingId;
      }

      id = R.id.evRepeatPass;
      EditViewPass2 evRepeatPass = rootView.findViewById(id);
      if (evRepeatPass == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // All six children were found; the root cast assumes the layout's top element is a
      // RelativeLayout.
      return new ActivityChangePassBinding((RelativeLayout) rootView, btnBack, btnSave,
          evCurrentPass, evNewPass, evRepeatPass, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.norbelor:id/btnSave".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
