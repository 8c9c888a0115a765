package org.dorsabex.android.inputmethod.japanese;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.R;

import java.util.ArrayList;

/** Holds the input view for MozcService and shows the web-conversion dialog over it. */
public class ViewManager implements ViewManagerInterface {

  private final MozcService service;
  private final View inputView;

  public ViewManager(MozcService service, View inputView) {
    this.service = service;
    this.inputView = inputView;
  }

  public Context getContext() {
    return service;
  }

  /**
   * Lists the candidates that came back for the text; a pick is committed in place of the
   * composing text. The dialog belongs to the input view's window, as a dialog of an input method must.
   */
  public void showDialog_asWebConvert(String text, final ArrayList<String> candidates, boolean socialIme) {
    AlertDialog.Builder builder = new AlertDialog.Builder(service)
        .setTitle(service.getString(R.string.webconv_title, text,
            service.getString(socialIme ? R.string.webconv_social_ime : R.string.webconv_google)))
        .setOnDismissListener(dialog -> Arte.isWebConvertListAppeared = false);
    if (candidates.isEmpty()) {
      builder.setMessage(R.string.webconv_none);
    } else {
      builder.setItems(candidates.toArray(new String[0]), (dialog, which) -> {
        service.commitText_forArte(candidates.get(which), 1);
        service.mArteEijiHenkan.resetALL();
      });
    }
    AlertDialog dialog = builder.create();
    Window window = dialog.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.token = inputView.getWindowToken();
    attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
    window.setAttributes(attributes);
    window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    dialog.show();
  }
}
