/*
 * Gives typed access to the six required child views of the activity_change_enterprice layout,
 * plus its RelativeLayout root. Both inflate methods funnel into bind, which looks the children up
 * by ID in a fixed order and builds the instance only if none is missing.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ActivityChangeEnterpriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnSeleccionar;

  @NonNull
  public final LinearLayout empresasContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView titulo;

  private ActivityChangeEnterpriceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull TextView btnSeleccionar,
      @NonNull LinearLayout empresasContainer, @NonNull RelativeLayout header,
      @NonNull FrameLayout line, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSeleccionar = btnSeleccionar;
    this.empresasContainer = empresasContainer;
    this.header = header;
    this.line = line;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEnterpriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEnterpriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps inflate returning the layout's own root instead of
    // the parent, which bind needs; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_change_enterprice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEnterpriceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the exception code below, with id
    // still set to that lookup. If only titulo is missing, the five earlier lookups succeed and
    // the message names titulo.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSeleccionar;
      TextView btnSeleccionar = rootView.findViewById(id);
      if (btnSeleccionar == null) {
        break missingId;
      }

      id = R.id.empresasContainer;
      LinearLayout empresasContainer = rootView.findViewById(id);
      if (empresasContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is another type fails with
      // ClassCastException after all lookups pass.
      return new ActivityChangeEnterpriceBinding((RelativeLayout) rootView, btnBack, btnSeleccionar,
          empresasContainer, header, line, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
