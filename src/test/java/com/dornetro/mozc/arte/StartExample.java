package com.dornetro.mozc.arte;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.keyboard.KeyboardView;
import org.dorsabex.android.inputmethod.japanese.preference.MozcProxyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start example: plays Android's part, opens the launcher as a user would and
 * writes what it shows to target/launcher.png; then starts the input method, binds it to an
 * editor and writes its keyboard to target/keyboard.png, and with the Arte layout chosen in the
 * settings to target/keyboard-arte.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

  @Test
  public void start() throws Exception {
    Activity launcher = Robolectric.buildActivity(MozcProxyActivity.class).setup().get();
    Intent next = shadowOf(launcher).getNextStartedActivity();
    Activity shown = launcher;
    if (next != null) {
      shown = Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
          .setup().get();
    }
    System.out.println("launcher opened " + shown.getClass().getName());
    writePng(shown.getWindow().getDecorView(), new File("target/launcher.png"));

    RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
    MozcService service = Robolectric.buildService(MozcService.class).create().get();
    View inputView = service.onCreateInputView();
    EditText editText = new EditText(shown);
    EditorInfo editorInfo = startInput(service, editText);
    writeKeyboardPng(inputView, new File("target/keyboard.png"));

    PreferenceManager.getDefaultSharedPreferences(service).edit()
        .putString("pref_portrait_keyboard_layout_key", "ARTE").commit();
    service.onStartInputView(editorInfo, true);
    writeKeyboardPng(inputView, new File("target/keyboard-arte.png"));
  }

  /** Binds the service to the editor as Android does, and starts the input view on it. */
  public static EditorInfo startInput(MozcService service, EditText editText) throws Exception {
    EditorInfo editorInfo = new EditorInfo();
    editorInfo.inputType = InputType.TYPE_CLASS_TEXT;
    InputConnection inputConnection = editText.onCreateInputConnection(editorInfo);
    Method doStartInput = InputMethodService.class.getDeclaredMethod(
        "doStartInput", InputConnection.class, EditorInfo.class, boolean.class);
    doStartInput.setAccessible(true);
    doStartInput.invoke(service, inputConnection, editorInfo, false);
    service.onStartInputView(editorInfo, false);
    return editorInfo;
  }

  /** Starts the input view on the editor as startInput does, and lays it out: its keyboard. */
  public static KeyboardView startKeyboard(MozcService service, EditText editText) throws Exception {
    View inputView = service.onCreateInputView();
    startInput(service, editText);
    layOut(inputView);
    return (KeyboardView) inputView.findViewById(R.id.keyboard_view);
  }

  /** The input view as wide as the screen and as tall as it asks. */
  static void layOut(View inputView) {
    int width = inputView.getResources().getDisplayMetrics().widthPixels;
    inputView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    inputView.layout(0, 0, width, inputView.getMeasuredHeight());
  }

  static void writeKeyboardPng(View inputView, File file) throws Exception {
    layOut(inputView);
    Bitmap bitmap = Bitmap.createBitmap(inputView.getWidth(), inputView.getHeight(), Bitmap.Config.ARGB_8888);
    inputView.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("wrote " + file.getAbsolutePath());
  }

  static void writePng(View view, File file) throws Exception {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("wrote " + file.getAbsolutePath());
  }
}
