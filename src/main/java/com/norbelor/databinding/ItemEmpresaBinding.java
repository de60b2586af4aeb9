/*
 * Wraps one inflated row layout whose root is a FrameLayout. The views it references are
 * EmpresaContainer, the empresaCkeck radio button, the empresaContainerCard card,
 * empresaContainerFrame, two images and the empresaNombre text. Both inflate overloads build the
 * tree and pass it to bind. bind looks up seven children by id and passes them with the cast root
 * to the private constructor. There is no separate item field: the root is exposed only through
 * getRoot.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemEmpresaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id like every other child. Because findViewById also tests the view it is called on,
   * this resolves to the root itself if the root carries this id.
   */
  @NonNull
  public final FrameLayout EmpresaContainer;

  @NonNull
  public final RadioButton empresaCkeck;

  /**
   * Comes from the AndroidX CardView library, so the layout must declare that class for the
   * lookup's implicit cast to succeed.
   */
  @NonNull
  public final CardView empresaContainerCard;

  @NonNull
  public final FrameLayout empresaContainerFrame;

  @NonNull
  public final ImageView empresaImageCard;

  @NonNull
  public final ImageView empresaImageFrame;

  @NonNull
  public final TextView empresaNombre;

  /**
   * Private, so instances come only from bind or inflate after every view has been found.
   */
  private ItemEmpresaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout EmpresaContainer,
      @NonNull RadioButton empresaCkeck, @NonNull CardView empresaContainerCard,
      @NonNull FrameLayout empresaContainerFrame, @NonNull ImageView empresaImageCard,
      @NonNull ImageView empresaImageFrame, @NonNull TextView empresaNombre) {
    this.rootView = rootView;
    this.EmpresaContainer = EmpresaContainer;
    this.empresaCkeck = empresaCkeck;
    this.empresaContainerCard = empresaContainerCard;
    this.empresaContainerFrame = empresaContainerFrame;
    this.empresaImageCard = empresaImageCard;
    this.empresaImageFrame = empresaImageFrame;
    this.empresaNombre = empresaNombre;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmpresaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached and gives no container against which to resolve its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmpresaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_empresa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmpresaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      // The seven lookups run in this order, and the first one that returns null decides which id
      // the exception names.
      id = R.id.EmpresaContainer;
      FrameLayout EmpresaContainer = rootView.findViewById(id);
      if (EmpresaContainer == null) {
        break missingId;
      }

      id = R.id.empresaCkeck;
      RadioButton empresaCkeck = rootView.findViewById(id);
      if (empresaCkeck == null) {
        break missingId;
      }

      id = R.id.empresaContainerCard;
      CardView empresaContainerCard = rootView.findViewById(id);
      if (empresaContainerCard == null) {
        break missingId;
      }

      id = R.id.empresaContainerFrame;
      FrameLayout empresaContainerFrame = rootView.findViewById(id);
      if (empresaContainerFrame == null) {
        break missingId;
      }

      id = R.id.empresaImageCard;
      ImageView empresaImageCard = rootView.findViewById(id);
      if (empresaImageCard == null) {
        break missingId;
      }

      id = R.id.empresaImageFrame;
      ImageView empresaImageFrame = rootView.findViewById(id);
      if (empresaImageFrame == null) {
        break missingId;
      }

      id = R.id.empresaNombre;
      TextView empresaNombre = rootView.findViewById(id);
      if (empresaNombre == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeeded; a root that is not a
      // FrameLayout throws ClassCastException at this point.
      return new ItemEmpresaBinding((FrameLayout) rootView, EmpresaContainer, empresaCkeck,
          empresaContainerCard, empresaContainerFrame, empresaImageCard, empresaImageFrame,
          empresaNombre);
    }
    // For a root that has EmpresaContainer, empresaCkeck and empresaContainerCard but no
    // empresaContainerFrame, id still holds the empresaContainerFrame id and that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
