/*
 * A dialog preference that, when the user confirms with the positive button, gets the shared
 * SessionExecutor (set up from a SessionHandlerFactory for this context if it is not yet
 * initialized) and clears three generic storages in turn: emoji history, emoticon history and
 * symbol history. Any other button leaves the storages as they are.
 */
package org.dorsabex.android.inputmethod.japanese.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;
import org.dorsabex.android.inputmethod.japanese.session.SessionExecutor;
import org.dorsabex.android.inputmethod.japanese.session.SessionHandlerFactory;

/**
 * {@code DialogPreference} which executes clearing symbol history when clicked.
 *
 */
public class ClearSymbolHistoryDialogPreference extends DialogPreference {
  public ClearSymbolHistoryDialogPreference(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ClearSymbolHistoryDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      SessionExecutor executor = SessionExecutor.getInstanceInitializedIfNecessary(
          new SessionHandlerFactory(getContext()), getContext());
      // One clearStorage call is made for each storage type, in this order, on the same executor,
      // so another history kind would need its own call here.
      executor.clearStorage(ProtoCommands.GenericStorageEntry.StorageType.EMOJI_HISTORY);
      executor.clearStorage(ProtoCommands.GenericStorageEntry.StorageType.EMOTICON_HISTORY);
      executor.clearStorage(ProtoCommands.GenericStorageEntry.StorageType.SYMBOL_HISTORY);
    }
  }
}
