/*
 * Binds the dialog_enrolamiento_programa layout, holding its RelativeLayout root and four child
 * views in final fields. inflate builds the tree, optionally attaches it, then calls bind, which
 * looks the children up in field order and throws a NullPointerException naming the first absent
 * ID, so a returned binding always has every field set.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class DialogEnrolamientoProgramaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed TextView, so the layout may declare any TextView subclass under this ID.
   */
  @NonNull
  public final TextView btnAfirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final LinearLayout txtContainer;

  private DialogEnrolamientoProgramaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAfirm, @NonNull ProgressBar progressBar, @NonNull TextView titulo,
      @NonNull LinearLayout txtContainer) {
    this.rootView = rootView;
    this.btnAfirm = btnAfirm;
    this.progressBar = progressBar;
    this.titulo = titulo;
    this.txtContainer = txtContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnrolamientoProgramaBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnrolamientoProgramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if present, only supplies layout parameters here; addView below attaches and throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_enrolamiento_programa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnrolamientoProgramaBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it names the child that was not found.
      id = R.id.btnAfirm;
      TextView btnAfirm = rootView.findViewById(id);
      if (btnAfirm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txtContainer;
      LinearLayout txtContainer = rootView.findViewById(id);
      if (txtContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast still throws if the root is not a
      // RelativeLayout.
      return new DialogEnrolamientoProgramaBinding((RelativeLayout) rootView, btnAfirm, progressBar,
          titulo, txtContainer);
    }
    // e.g. with only txtContainer absent, the message ends in id/txtContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
