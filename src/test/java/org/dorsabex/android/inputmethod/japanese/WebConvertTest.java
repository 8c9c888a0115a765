package org.dorsabex.android.inputmethod.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.R;
import com.dornetro.mozc.arte.StartExample;

import java.net.ServerSocket;
import java.util.Arrays;

import org.dorsabex.android.inputmethod.japanese.keyboard.Key;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import webconvert.WebConvertServer;

/**
 * Web conversion through the twelve-key keyboard of the service bound to an EditText: the
 * composing kana goes to the transliteration stand-in on this machine, whose candidates the
 * dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WebConvertTest {

  private WebConvertServer server;
  private String standIn;
  private KeyboardView view;
  private EditText editText;

  @Before
  public void startStandIn() throws Exception {
    int port = freePort();
    standIn = "http://localhost:" + port;
    server = new WebConvertServer(port).start();
    settings(standIn, standIn, false);
    Arte.isWebConvertListAppeared = false;
  }

  @After
  public void stopStandIn() throws Exception {
    server.stop();
  }

  private static int freePort() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  private static void settings(String google, String socialIme, boolean useSocialIme) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    editor.putString("pref_web_convert_google_base_key", google)
        .putString("pref_web_convert_social_ime_base_key", socialIme)
        .putBoolean("pref_web_convert_social_ime_key", useSocialIme).commit();
  }

  /** Types あか on the twelve keys and flicks the enter key up. */
  private void composeAndFlickEnterUp() throws Exception {
    MozcService service = Robolectric.buildService(MozcService.class).create().get();
    editText = new EditText(service);
    view = StartExample.startKeyboard(service, editText);
    touch(MotionEvent.ACTION_DOWN, key(0, 1), 0);
    touch(MotionEvent.ACTION_UP, key(0, 1), 0);
    touch(MotionEvent.ACTION_DOWN, key(0, 2), 0);
    touch(MotionEvent.ACTION_UP, key(0, 2), 0);
    assertEquals("あか", composing());
    Key enter = key(3, 4);
    touch(MotionEvent.ACTION_DOWN, enter, 0);
    for (int i = 1; i <= 4; i++) {
      touch(MotionEvent.ACTION_MOVE, enter, -enter.getHeight() * i / 4f);
    }
    touch(MotionEvent.ACTION_UP, enter, -enter.getHeight());
  }

  private Key key(int row, int column) {
    return view.getKeyboard().get().getRowList().get(row).getKeyList().get(column);
  }

  private void touch(int action, Key key, float dy) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action,
        key.getX() + key.getWidth() / 2f, key.getY() + key.getHeight() / 2f + dy, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
    ShadowLooper.idleMainLooper();
  }

  private String composing() {
    Editable text = editText.getText();
    int start = BaseInputConnection.getComposingSpanStart(text);
    return start < 0 ? "" : text.subSequence(start, BaseInputConnection.getComposingSpanEnd(text)).toString();
  }

  /** The dialog, once the request has come back on the main thread. */
  private static AlertDialog awaitDialog() throws InterruptedException {
    for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void theCandidatesForTheComposingKanaShowAndAPickIsCommittedInItsPlace() throws Exception {
    composeAndFlickEnterUp();
    AlertDialog dialog = awaitDialog();
    assertEquals(Arrays.asList("あか", "アカ"), Arrays.asList(shadowOf(dialog).getItems()));
    assertEquals("あか（Google）", shadowOf(dialog).getTitle().toString());
    assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, dialog.getWindow().getAttributes().type);
    assertTrue(Arte.isWebConvertListAppeared);
    shadowOf(dialog).clickOnItem(1);
    ShadowLooper.idleMainLooper();
    assertEquals("アカ", editText.getText().toString());
    assertEquals("", composing());
    assertFalse(dialog.isShowing());
    assertFalse(Arte.isWebConvertListAppeared);
  }

  @Test
  public void withTheServiceUnreachableNothingComesBackAndNothingIsCommitted() throws Exception {
    server.stop();
    composeAndFlickEnterUp();
    AlertDialog dialog = awaitDialog();
    assertNotNull(dialog);
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.webconv_none), shadowOf(dialog).getMessage().toString());
    assertEquals("あか", editText.getText().toString());
    assertEquals("あか", composing());
  }

  // The response parsing of both forms: a line of JSON, and EUC-JP lines of tab-separated candidates.

  @Test
  public void theGoogleFormsSegmentsCombineInOrder() {
    WebConvertGoogleCGI cgi = new WebConvertGoogleCGI(RuntimeEnvironment.getApplication());
    assertEquals(1, cgi.convert("わたしはげんき"));
    assertEquals(Arrays.asList("わたしはげんき", "わたしはゲンキ", "ワタシハげんき", "ワタシハゲンキ"), cgi.getResultConvertList());
  }

  @Test
  public void theSocialImeFormsLinesCombineInOrder() {
    WebConvertGoogleCGI cgi = new WebConvertGoogleCGI(RuntimeEnvironment.getApplication());
    assertEquals(1, cgi.convertSocialIME("わたしはげんき"));
    assertEquals(Arrays.asList("わたしはげんき", "わたしはゲンキ", "ワタシハげんき", "ワタシハゲンキ"), cgi.getResultConvertList());
  }

  @Test
  public void theCombinationsStopAtEighty() {
    WebConvertGoogleCGI cgi = new WebConvertGoogleCGI(RuntimeEnvironment.getApplication());
    assertEquals(1, cgi.convert("あはいはうはえはおはかはき"));
    assertEquals(80, cgi.getResultConvertList().size());
    assertEquals("あはいはうはえはおはかはき", cgi.getResultConvertList().get(0));
  }
}
