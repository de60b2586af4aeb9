/*
 * Maps the activity_cita_detalle layout onto sixteen typed child-view fields under a
 * RelativeLayout root. inflate builds the view tree, adds it to a parent when asked, and hands it
 * to bind. bind finds each child by ID in the order the fields are declared and builds the
 * instance only when every one exists. The instance has no behavior of its own; it keeps fixed
 * references for the screen to read and wire up.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ActivityCitaDetalleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAnular;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnBackImg;

  @NonNull
  public final TextView btnConfirmar;

  @NonNull
  public final TextView btnModificar;

  /**
   * btnVideoCall, btnVideoCallImg and btnVideoCallTxt are each looked up from the root on their
   * own, so all three IDs must be present however they are nested.
   */
  @NonNull
  public final LinearLayout btnVideoCall;

  @NonNull
  public final ImageView btnVideoCallImg;

  @NonNull
  public final TextView btnVideoCallTxt;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView paciente;

  @NonNull
  public final TextView texto2;

  @NonNull
  public final TextView texto3;

  @NonNull
  public final TextView tipo;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView tituloHeader;

  /**
   * Private, so instances exist only through bind, which ensures every argument is non-null.
   */
  private ActivityCitaDetalleBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAnular,
      @NonNull FrameLayout btnBack, @NonNull ImageView btnBackImg, @NonNull TextView btnConfirmar,
      @NonNull TextView btnModificar, @NonNull LinearLayout btnVideoCall,
      @NonNull ImageView btnVideoCallImg, @NonNull TextView btnVideoCallTxt,
      @NonNull TextView fecha, @NonNull RelativeLayout header, @NonNull TextView paciente,
      @NonNull TextView texto2, @NonNull TextView texto3, @NonNull TextView tipo,
      @NonNull TextView titulo, @NonNull TextView tituloHeader) {
    this.rootView = rootView;
    this.btnAnular = btnAnular;
    this.btnBack = btnBack;
    this.btnBackImg = btnBackImg;
    this.btnConfirmar = btnConfirmar;
    this.btnModificar = btnModificar;
    this.btnVideoCall = btnVideoCall;
    this.btnVideoCallImg = btnVideoCallImg;
    this.btnVideoCallTxt = btnVideoCallTxt;
    this.fecha = fecha;
    this.header = header;
    this.paciente = paciente;
    this.texto2 = texto2;
    this.texto3 = texto3;
    this.tipo = tipo;
    this.titulo = titulo;
    this.tituloHeader = tituloHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitaDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitaDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added only when attachToParent is true; a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_cita_detalle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitaDetalleBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, and the break jumps past the return, so the code after
    // the block sees whichever ID failed first. For example, with btnAnular and btnBack present
    // but btnBackImg absent, the third lookup breaks, the remaining thirteen are skipped and the
    // error reports btnBackImg.
    int id;
    missingId: {
      id = R.id.btnAnular;
      TextView btnAnular = rootView.findViewById(id);
      if (btnAnular == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The result is assigned to an ImageView, so the view at this ID must be an ImageView or the
      // assignment throws ClassCastException.
      id = R.id.btnBackImg;
      ImageView btnBackImg = rootView.findViewById(id);
      if (btnBackImg == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      TextView btnConfirmar = rootView.findViewById(id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnModificar;
      TextView btnModificar = rootView.findViewById(id);
      if (btnModificar == null) {
        break missingId;
      }

      id = R.id.btnVideoCall;
      LinearLayout btnVideoCall = rootView.findViewById(id);
      if (btnVideoCall == null) {
        break missingId;
      }

      id = R.id.btnVideoCallImg;
      ImageView btnVideoCallImg = rootView.findViewById(id);
      if (btnVideoCallImg == null) {
        break missingId;
      }

      id = R.id.btnVideoCallTxt;
      TextView btnVideoCallTxt = rootView.findViewById(id);
      if (btnVideoCallTxt == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = rootView.findViewById(id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.paciente;
      TextView paciente = rootView.findViewById(id);
      if (paciente == null) {
        break missingId;
      }

      id = R.id.texto2;
      TextView texto2 = rootView.findViewById(id);
      if (texto2 == null) {
        break missingId;
      }

      id = R.id.texto3;
      TextView texto3 = rootView.findViewById(id);
      if (texto3 == null) {
        break missingId;
      }

      id = R.id.tipo;
      TextView tipo = rootView.findViewById(id);
      if (tipo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.tituloHeader;
      TextView tituloHeader = rootView.findViewById(id);
      if (tituloHeader == null) {
        break missingId;
      }

      // Constructor arguments follow the field declaration order. The root cast is unchecked and
      // throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityCitaDetalleBinding((RelativeLayout) rootView, btnAnular, btnBack,
          btnBackImg, btnConfirmar, btnModificar, btnVideoCall, btnVideoCallImg, btnVideoCallTxt,
          fecha, header, paciente, texto2, texto3, tipo, titulo, tituloHeader);
    }
    // The name comes back in package:type/entry form, for example "com.norbelor:id/tipo", and is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
