/*
 * A dialog preference that empties the user dictionary storage when the user confirms with the
 * positive button. It gets the shared SessionExecutor, set up from a SessionHandlerFactory for
 * this context if it is not yet initialized, and sends it one UserDictionaryCommand. Any other
 * button does nothing.
 */
package org.dorsabex.android.inputmethod.japanese.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoUserDictionaryStorage;
import org.dorsabex.android.inputmethod.japanese.session.SessionExecutor;
import org.dorsabex.android.inputmethod.japanese.session.SessionHandlerFactory;

/**
 * {@code DialogPreference} which executes clearing user dictionary when clicked.
 *
 */
public class ClearUserDictionaryDialogPreference extends DialogPreference {
  public ClearUserDictionaryDialogPreference(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ClearUserDictionaryDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      SessionExecutor executor = SessionExecutor.getInstanceInitializedIfNecessary(
          new SessionHandlerFactory(getContext()), getContext());
      // The command sets only its type, CLEAR_STORAGE, so it names no particular dictionary or
      // entry.
      executor.sendUserDictionaryCommand(ProtoUserDictionaryStorage.UserDictionaryCommand.newBuilder()
          .setType(ProtoUserDictionaryStorage.UserDictionaryCommand.CommandType.CLEAR_STORAGE)
          .build());
    }
  }
}
