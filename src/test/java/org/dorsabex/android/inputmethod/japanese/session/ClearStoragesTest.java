package org.dorsabex.android.inputmethod.japanese.session;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.dornetro.mozc.arte.R;

import engine.ConversionEngine;
import engine.ConversionEngine.SymbolHistory;

import java.util.Arrays;
import java.util.List;

import org.dorsabex.android.inputmethod.japanese.preference.MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings' Clear* entries empty what the engine keeps, each its own storage. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ClearStoragesTest {

  /** Taps the entry with this title on the settings screen and confirms its dialog. */
  private static void clear(PreferenceActivity screen, int title) {
    PreferenceScreen root = screen.getPreferenceScreen();
    for (int i = 0; i < root.getRootAdapter().getCount(); i++) {
      Preference item = (Preference) root.getRootAdapter().getItem(i);
      if (screen.getString(title).equals(String.valueOf(item.getTitle()))) {
        root.onItemClick(null, null, i, 0);
      }
    }
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** The sizes of the conversion history, the predictions, the three symbol histories and the dictionary. */
  private static List<Integer> sizes(ConversionEngine engine) {
    return Arrays.asList(engine.getConversionHistory().size(), engine.getUserPrediction().size(),
        engine.getSymbolHistory(SymbolHistory.SYMBOL_HISTORY).size(),
        engine.getSymbolHistory(SymbolHistory.EMOTICON_HISTORY).size(),
        engine.getSymbolHistory(SymbolHistory.EMOJI_HISTORY).size(), engine.getUserDictionary().size());
  }

  @Test
  public void eachClearEntryEmptiesItsStorage() {
    PreferenceActivity screen = Robolectric.buildActivity(
        MozcFragmentSoftwareKeyboardAdvancedSettingsPreferenceActivity_.class).setup().get();
    ConversionEngine engine = SessionExecutor.getInstanceInitializedIfNecessary(
        new SessionHandlerFactory(screen), screen).engine;
    engine.sendRomaji('k');
    engine.sendRomaji('a');
    engine.commit();
    for (SymbolHistory type : SymbolHistory.values()) {
      engine.getSymbolHistory(type).add("★");
    }
    engine.getUserDictionary().add("あるて");

    clear(screen, R.string.typing_pref_clear_conversion_history);
    assertEquals(Arrays.asList(0, 0, 1, 1, 1, 1), sizes(engine));
    clear(screen, R.string.typing_pref_clear_symbol_history);
    assertEquals(Arrays.asList(0, 0, 0, 0, 0, 1), sizes(engine));
    clear(screen, R.string.typing_pref_clear_user_dictionary);
    assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0), sizes(engine));
  }
}
