/*
 * Renders a Japanese software keyboard and turns touches on it into key events, cursor swipes,
 * flick variants and layout changes. onTouchEvent picks a path from static Arte state and the
 * MozcView mode: keyboard move or resize, the EijiHenkan overlay, the mini ten-key and the
 * external event converter, or onTouchEvent2, which drives onDown, onMove and onUp. Those keep one
 * KeyEventContext per pointer id in keyEventContextMap, update the meta-state set and the
 * background surface, and send presses, keys and releases through the KeyEventHandler after
 * rewriting the key code for trim flicks, diagonal flicks, swipe deletion and bottom-row flicks
 * that move the keyboard sideways. onDraw_2 paints through drawer objects taken from the
 * MozcService singleton and fades the trim-flick bar on a scheduled executor. setKeyboard must
 * come before any touch, since onDown and onUp check that a keyboard is present, and it also
 * attaches the converter and drawers that drawing and touch handling use.
 */
package org.dorsabex.android.inputmethod.japanese.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Sets;
import com.dornetro.mozc.arte.Arte;
import com.dornetro.mozc.arte.ArteEventConverter_copy;
import com.dornetro.mozc.arte.ArtePopUp_TEST;
import com.dornetro.mozc.arte.ArteUiDrawCanvas;
import com.dornetro.mozc.arte.ArteUiDrawHanten;
import com.dornetro.mozc.arte.ArteUiDrawLetter;
import com.dornetro.mozc.arte.ArteUiDrawLetter_GODANandQWERTY;
import com.dornetro.mozc.arte.ArteUiDrawLetter_arteFont;
import com.dornetro.mozc.arte.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.dorsabex.android.inputmethod.japanese.MemoryManageable;
import org.dorsabex.android.inputmethod.japanese.MozcBaseService;
import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.MozcView;
import org.dorsabex.android.inputmethod.japanese.ViewManagerInterface;
import org.dorsabex.android.inputmethod.japanese.accessibility.AccessibilityUtil;
import org.dorsabex.android.inputmethod.japanese.accessibility.KeyboardAccessibilityDelegate;
import org.dorsabex.android.inputmethod.japanese.preference.ClientSidePreference;
import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;
import org.dorsabex.android.inputmethod.japanese.view.DrawableCache;
import org.dorsabex.android.inputmethod.japanese.view.Skin;

public class KeyboardView extends View implements MemoryManageable {

  // Key modes passed to ArteEventConverter_copy.changeKeyMode().
  private static final int KANA = 0;
  private static final int L_ENG = 1;
  private static final int S_ENG = 10;

  /**
   * Arms the single feedback press played when the horizontal trim-flick bar (isSatelliteFlick 1)
   * first draws; that draw clears it, and it is set again only when isSatelliteFlick is back to 0
   * after a fade that set oneForToast.
   */
  boolean onceFlag_trimOto = true;

  /**
   * Alpha of the trim-flick bar. timerStart sets 255 (200 for the two dark material skins) and the
   * task lowers it by 40 every 50 ms, stopping once it drops below 60: from 255 the runs give 215,
   * 175, 135, 95 and 55, so the fifth run, 200 ms after the start, ends the fade. onUp and
   * timerStop set it to 0.
   */
  private int alphaY = 255;

  /**
   * Keeps the HANDLING_TOUCH_EVENT meta state equal to "at least one pointer holds a key". put,
   * putAll, remove and clear forward to the wrapped map and then re-evaluate the state; clear
   * drops it at once, while the other three may defer the drop when the map has just become empty.
   */
  private final class KeyEventContextMap extends ForwardingMap<Integer, KeyEventContext> {
    /**
     * Milliseconds between the last pointer leaving the map and HANDLING_TOUCH_EVENT being
     * removed, when the delay is enabled.
     */
    private static final long DELAY = 300L;
    /**
     * Bound to the main looper, so the delayed unsetter runs on the same thread as the view's
     * touch handling.
     */
    private final Handler delayedHandlingTouchEventHandler = new Handler(Looper.getMainLooper());
    private final Runnable metastateUnsetter = new Runnable() {
      @Override
      public void run() {
        KeyboardView.this.updateMetaStates(Collections.<KeyState.MetaState>emptySet(),
            Collections.singleton(KeyState.MetaState.HANDLING_TOUCH_EVENT));
      }
    };
    private final Map<Integer, KeyEventContext> delegate;

    private KeyEventContextMap(Map<Integer, KeyEventContext> map) {
      this.delegate = map;
    }

    @Override
    protected Map<Integer, KeyEventContext> delegate() {
      return this.delegate;
    }

    @Override
    public void clear() {
      // Passes false, so after resetState or flushPendingKeyEvent the state is gone at once rather
      // than 300 ms later.
      super.clear();
      updateHandlingTouchEventMetaState(false);
    }

    @Override
    public KeyEventContext put(Integer num, KeyEventContext keyEventContext) {
      // The delayed flag has no effect here: after a put the map is non-empty, so the state is
      // added at once and any pending removal is cancelled.
      KeyEventContext put = super.put(num, keyEventContext);
      updateHandlingTouchEventMetaState(true);
      return put;
    }

    @Override
    public void putAll(Map<? extends Integer, ? extends KeyEventContext> map) {
      super.putAll(map);
      updateHandlingTouchEventMetaState(true);
    }

    @Override
    public KeyEventContext remove(Object obj) {
      // The update runs even when no entry was removed. If this removal empties the map and the
      // delay is enabled, removal of the state is posted DELAY ms later. Example: the last finger
      // lifts at t=0 and the unsetter is posted for t=300; a new down at t=100 removes that
      // callback and keeps the state set.
      KeyEventContext remove = super.remove(obj);
      updateHandlingTouchEventMetaState(true);
      return remove;
    }

    /**
     * Reads the outer keyEventContextMap, which is this very instance. The pending unsetter is
     * cancelled first on every call, so a removal posted by an earlier up cannot clear the state
     * while a newer pointer is down.
     */
    private void updateHandlingTouchEventMetaState(boolean delayed) {
      this.delayedHandlingTouchEventHandler.removeCallbacks(this.metastateUnsetter);
      if (KeyboardView.this.keyEventContextMap.isEmpty()) {
        if (delayed && KeyboardView.this.enableDelayForHandlingTouchEvent) {
          this.delayedHandlingTouchEventHandler.postDelayed(this.metastateUnsetter, DELAY);
        } else {
          KeyboardView.this.updateMetaStates(Collections.<KeyState.MetaState>emptySet(),
              Collections.singleton(KeyState.MetaState.HANDLING_TOUCH_EVENT));
        }
      } else {
        KeyboardView.this.updateMetaStates(Collections.singleton(KeyState.MetaState.HANDLING_TOUCH_EVENT),
            Collections.<KeyState.MetaState>emptySet());
      }
    }
  }

  /**
   * Pointer id of the last up seen by onUp, or -1 before any. It is stored before the context
   * lookup, so it changes even for pointers without a context. onDown_ori and onUp_ori force
   * pointer id 1 when it equals 1, and the value is copied to the service.
   */
  int justBeforeNormal_onUpId = -1;

  /**
   * True when the last down kept the meta state, false when it switched it. On the up of a
   * meta-state toggle key, the flush and the CHAR_TYPE reset run only while this is true.
   */
  boolean isKeyPressed;

  private final BackgroundDrawableFactory backgroundDrawableFactory = new BackgroundDrawableFactory(getResources());
  private final DrawableCache drawableCache = new DrawableCache(getResources());
  /**
   * Holds one PopUpPreview per pointer id, fetched with getInstance(pointerId), so two fingers can
   * show separate previews.
   */
  private final PopUpPreview.Pool popupPreviewPool = new PopUpPreview.Pool(this, Looper.getMainLooper(), this.backgroundDrawableFactory, getResources());
  /**
   * Absent until setKeyboard; onDown, onUp and their _ori forms throw IllegalStateException
   * through checkState if a touch arrives first, and the down and up paths call keyboard.get()
   * when redrawing.
   */
  private Optional<Keyboard> keyboard = Optional.absent();
  /**
   * Current meta states. setMetaStates replaces the set as a whole and forwards it to the
   * accessibility delegate and the background surface; the constructors start it at NO_GLOBE.
   */
  Set<KeyState.MetaState> metaState;
  final KeyboardViewBackgroundSurface backgroundSurface = new KeyboardViewBackgroundSurface(this.backgroundDrawableFactory, this.drawableCache);
  private boolean popupEnabled = true;
  private final long popupDismissDelay;
  boolean enableDelayForHandlingTouchEvent = true;
  /**
   * Pointer id to its live KeyEventContext. The LinkedHashMap keeps insertion order (access order
   * off), so flushPendingKeyEvent and setKeyEventHandler visit contexts in the order they were
   * stored.
   */
  public final Map<Integer, KeyEventContext> keyEventContextMap = new KeyEventContextMap(new LinkedHashMap<Integer, KeyEventContext>(16, 0.75f, false));
  private final float scaledDensity;
  private int flickSensitivity;
  private final KeyboardAccessibilityDelegate accessibilityDelegate;
  private Optional<KeyEventHandler> keyEventHandler = Optional.absent();
  /**
   * Converter and drawers shared with the service. setArteEventConverter copies them from
   * MozcService, so they stay null until setKeyboard has run with a service present, while
   * onDraw_2 and onTouchEvent dereference them.
   */
  ArteEventConverter_copy mArteEventConverter;
  ArteUiDrawLetter mArteUiDrawLetter;
  ArteUiDrawLetter_arteFont mArteUiDrawLetter_arteFont;
  ArteUiDrawLetter_GODANandQWERTY mArteUiDrawLetter_GODANandQWERTY;
  public ArteUiDrawHanten mArteUiDrawHanten;
  ArteUiDrawCanvas mArteUiDrawCanvas;
  public ArtePopUp_TEST mArtePopUp_TEST;

  /**
   * Set by setMozcView; while null, onTouchEvent treats the move-keyboard mode as off.
   * onTouchEvent_forMoveKeyboard dereferences it without a check.
   */
  MozcView mv;

  /**
   * Smallest X reached by moves whose down was in column 5; the next field holds the largest X for
   * a down in column 1. onUp compares them with the release X to detect a horizontal swipe, then
   * restores the sentinels 1000000 and 0, which keep the other column's test negative.
   */
  float miniMoveX = 1000000;
  float maxMoveX = 0;
  /**
   * Pixel distance that scales swipe-cursor steps; onMove reads it from the button_frame_height
   * dimension when a swipe starts.
   */
  float kijunWidth = 0;

  /**
   * Service instance captured when the view is constructed; onMove uses this reference, while most
   * other code calls MozcService.getInstance() on each use.
   */
  MozcBaseService mMozcServiceContext = MozcService.getInstance();

  /**
   * Reference point for swipe-cursor steps: onDown sets both to the touch, the first swipe move
   * resets the Y, and each emitted step moves the matching coordinate to the current position.
   */
  private float bfor_x_forMove;
  private float bfor_y_forMove;

  /**
   * True during a swipe started on the key with code 8: each cursor step is then wrapped in
   * left-shift down and up events so the selection grows.
   * processKeyEventOnUpEvent_forSwypeAtosyori clears it when that swipe ends.
   */
  private boolean shift_on = false;

  /**
   * Key code of the context created by the latest down; onMove uses it to decide whether a drag
   * becomes a swipe-cursor gesture.
   */
  private int keyCode_for_onMove;

  private boolean alphabet_qwerty_from_twelve_key_kana;

  boolean satelliteFlag = false;

  public void setFlickSensitivity(int flickSensitivity) {
    this.flickSensitivity = flickSensitivity;
  }

  public int getFlickSensitivity() {
    return this.flickSensitivity;
  }

  /**
   * Returns a pixel offset that is negative for a positive sensitivity, so a higher setting lowers
   * the flick threshold. Example: sensitivity 2 with scaledDensity 2.0 gives -6.0; onDown adds it
   * to the keyboard's threshold and clamps the sum at 1.0.
   */
  public float getFlickSensitivityInDip() {
    return (-this.flickSensitivity) * 1.5f * this.scaledDensity;
  }

  /**
   * All three constructors do the same work. The accessibility delegate has to exist before
   * setMetaStates, because setMetaStates passes the set on to it; field initializers have already
   * built the background surface it also notifies.
   */
  public KeyboardView(Context context) {
    super(context);
    Resources resources = getContext().getResources();
    this.popupDismissDelay = resources.getInteger(R.integer.config_popup_dismiss_delay);
    this.scaledDensity = resources.getDisplayMetrics().scaledDensity;
    this.accessibilityDelegate = createAccessibilityDelegate();
    ViewCompat.setAccessibilityDelegate(this, this.accessibilityDelegate);
    setMetaStates(EnumSet.of(KeyState.MetaState.NO_GLOBE));
  }

  public KeyboardView(Context context, AttributeSet set) {
    super(context, set);
    Resources resources = getContext().getResources();
    this.popupDismissDelay = resources.getInteger(R.integer.config_popup_dismiss_delay);
    this.scaledDensity = resources.getDisplayMetrics().scaledDensity;
    this.accessibilityDelegate = createAccessibilityDelegate();
    ViewCompat.setAccessibilityDelegate(this, this.accessibilityDelegate);
    setMetaStates(EnumSet.of(KeyState.MetaState.NO_GLOBE));
  }

  public KeyboardView(Context context, AttributeSet set, int defStyle) {
    super(context, set, defStyle);
    Resources resources = getContext().getResources();
    this.popupDismissDelay = resources.getInteger(R.integer.config_popup_dismiss_delay);
    this.scaledDensity = resources.getDisplayMetrics().scaledDensity;
    this.accessibilityDelegate = createAccessibilityDelegate();
    ViewCompat.setAccessibilityDelegate(this, this.accessibilityDelegate);
    setMetaStates(EnumSet.of(KeyState.MetaState.NO_GLOBE));
  }

  /**
   * Lets touch exploration press keys without real touches. Each emulated press builds a context
   * for pointer 0 at (0,0) with zero size and a squared flick threshold of 0, and runs it through
   * the same down and up processing as a finger without storing it in keyEventContextMap.
   */
  private KeyboardAccessibilityDelegate createAccessibilityDelegate() {
    return new KeyboardAccessibilityDelegate(this, new KeyboardAccessibilityDelegate.TouchEventEmulator() {
      @Override
      public void emulateLongPress(Key key) {
        Preconditions.checkNotNull(key);
        emulateImpl(key, true);
      }

      @Override
      public void emulateKeyInput(Key key) {
        Preconditions.checkNotNull(key);
        emulateImpl(key, false);
      }

      private void emulateImpl(Key key, boolean longPress) {
        KeyEventContext keyEventContext = new KeyEventContext(key, 0, 0.0f, 0.0f, 0, 0, 0.0f, KeyboardView.this.metaState, 0, 0.57f, 0);
        // skipPressFeedback is false, so the emulated press plays the same press feedback as a
        // touch.
        KeyboardView.this.processKeyEventContextForOnDownEvent(keyEventContext, false);
        // For a long press the handler's long-press handling runs between down and up, so the
        // long-press action lands before the up processing sends the key.
        if (longPress && KeyboardView.this.keyEventHandler.isPresent()) {
          KeyboardView.this.keyEventHandler.get().handleMessageLongPress(keyEventContext);
        }
        // isMultiTouch and isMoveFlick are both false, so neither flag triggers a trim-flick
        // rewrite; the up path still reads the view's shared down and up coordinates left by the
        // last real touch.
        KeyboardView.this.processKeyEventContextForOnUpEvent(keyEventContext, false, false);
        KeyboardView.this.invalidate();
      }
    });
  }

  public void setKeyboard(Keyboard keyboard) {
    setKeyboard_2(keyboard);
  }

  /**
   * Mirrors the flag into Arte.popUp for code outside this view. Disabling releases every pooled
   * preview at once; enabling shows nothing until the next updatePopUp.
   */
  public void setPopupEnabled(boolean popupEnabled) {
    this.popupEnabled = popupEnabled;
    Arte.popUp = popupEnabled;
    if (!popupEnabled) {
      this.popupPreviewPool.releaseAll();
    }
  }

  public boolean isPopupEnabled() {
    return this.popupEnabled;
  }

  @Override
  public void onDetachedFromWindow() {
    // The background surface is reset whenever the view leaves its window, before the superclass
    // handling.
    this.backgroundSurface.reset();
    super.onDetachedFromWindow();
  }

  public Optional<Keyboard> getKeyboard() {
    return this.keyboard;
  }

  /**
   * Pushes the skin to the three drawable sources before any redraw is requested, so the keyboard
   * redraw asked for here uses the new skin. The window background gets a fresh instance from the
   * skin drawable's constant state rather than sharing the drawable object.
   */
  public void setSkin(Skin skin) {
    Preconditions.checkNotNull(skin);
    this.drawableCache.setSkin(skin);
    this.popupPreviewPool.setSkin(skin);
    this.backgroundDrawableFactory.setSkin(skin);
    if (this.keyboard.isPresent()) {
      this.backgroundSurface.requestUpdateKeyboard(this.keyboard.get(), this.metaState);
    }
    setBackgroundDrawable(skin.windowBackgroundDrawable.getConstantState().newDrawable());
  }

  /**
   * Delayed events of pointers still down are cancelled on the old handler before it is replaced,
   * so a timer started for the old handler does not fire after the switch. A null argument throws,
   * since Optional.of rejects null.
   */
  public void setKeyEventHandler(KeyEventHandler keyEventHandler) {
    Optional<KeyEventHandler> optional = this.keyEventHandler;
    if (optional.isPresent()) {
      for (KeyEventContext keyEventContext : this.keyEventContextMap.values()) {
        optional.get().cancelDelayedKeyEvent(keyEventContext);
      }
    }
    this.keyEventHandler = Optional.of(keyEventHandler);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    onDraw_2(canvas);
  }

  /**
   * Applies a new down. If the key's next meta states differ from the current ones, pending
   * contexts are flushed as completed keys and the whole keyboard is redrawn for the new states;
   * otherwise only this key is redrawn pressed with its flick direction. From onDown the context
   * is not in the map yet, so the cancel loop stops only the other pointers' delayed events before
   * this one may start its own.
   */
  private void processKeyEventContextForOnDownEvent(KeyEventContext keyEventContext, boolean skipPressFeedback) {
    Set<KeyState.MetaState> nextMetaStates = keyEventContext.getNextMetaStates(this.metaState);
    if (!nextMetaStates.equals(this.metaState)) {
      flushPendingKeyEvent(keyEventContext.getTouchEvent());
      this.isKeyPressed = false;
      setMetaStates(nextMetaStates);
      // keyboard.get() throws when no keyboard is set; emulated presses reach this branch too.
      this.backgroundSurface.requestUpdateKeyboard(this.keyboard.get(), nextMetaStates);
    } else {
      this.isKeyPressed = true;
      this.backgroundSurface.requestUpdateKey(keyEventContext.key, Optional.of(keyEventContext.flickDirection));
    }
    if (this.keyEventHandler.isPresent()) {
      for (KeyEventContext context : this.keyEventContextMap.values()) {
        this.keyEventHandler.get().cancelDelayedKeyEvent(context);
      }
      this.keyEventHandler.get().maybeStartDelayedKeyEvent(keyEventContext);
      if (skipPressFeedback) {
        return;
      }
      // With turn-flick feedback enabled on the twelve-key layout, sound and vibration are played later.
      if (!Arte.oto_Vaibu_atTurn || !Arte.KeyboardLayout.equals("TWELVE_KEYS") || Arte.sfiStage <= 0) {
        Log.d("OTO", "\u901a\u5e38\u306e\u97f3\u632f\u3000processKeyEventContextForOnDownEvent");
        this.keyEventHandler.get().sendPress(keyEventContext.getPressedKeyCode());
      }
    }
  }

  /**
   * Diagonal-flick position from the MOVE handling: 2 or 8 for a move in the top quarter to the
   * right or left of the down X, 4 or 6 for the bottom half, 99 after a cancelling move back into
   * the middle column, 0 otherwise. processKeyEventOnUpEvent_changeKeyCode reads it, with 2 and 8
   * setting isCapsQwerty, and resets it to 0.
   */
  private int ichi = 0;
  /**
   * Down and release coordinates written by onTouchEvent2 for the pointer that went down or up.
   * They are shared by every pointer, so with two fingers the latest event wins, and the up
   * helpers compare these pairs to classify flicks.
   */
  private float onDownX = 0;

  private float onUpX = 0;
  private float onDownY = 0;
  private float onUpY = 0;

  /**
   * Set by onDown only when Arte.isTwelvekeys_Kana_withFlick holds: for touch point 5 when the
   * service's getTmcFlag is true, or for row 4 columns 1 and 2. It enables diagonal detection in
   * the MOVE handling and switches onMove's popup handling; any up clears it.
   */
  boolean twelve_key_kana = false;

  boolean alphabet_from_twelve_key_kana = false;

  /**
   * X of the first move that met a diagonal condition; later moves must go more than 4% of
   * key_secondWidth beyond it. Zero means unset.
   */
  private float saveMoveX = 0;
  /**
   * Leftmost X reached during a leftward diagonal; it starts at the keyboard width so any X is
   * smaller, while the next field starts at 0 to track the rightmost X.
   */
  private float changePoint_LeftX = Arte.keyboard_width;
  private float changePoint_RightX = 0;

  /**
   * Last sampled move position; 0,0 means no sample yet in this gesture. A new sample is taken
   * only after a move of more than 11% of Key_Height on either axis, so small wobbles do not
   * change the ratios.
   */
  private float preX = 0;
  private float preY = 0;
  /**
   * Largest sideways-to-vertical ratios seen between samples for upward and downward movement.
   * Example: a step of 30 px sideways and 20 px up gives 1.5, above the 1.2 that marks the
   * movement as diagonal.
   */
  private float maxHiritu_forUp = 0;
  private float maxHiritu_forDown = 0;
  private float maxHiritu_forLeft = 0;
  private float maxHiritu_forRight = 0;
  /**
   * Latched by onMove once any context reports an UP or DOWN flick direction, and cleared only by
   * an up; when both are set the upward test wins.
   */
  private boolean isFlickDirectionUp = false;
  private boolean isFlickDirectionDown = false;

  /**
   * Whether the current move counts as diagonal; copied to Arte.nanam_tel, which hides popups,
   * draws the mode-change bar and makes the up path send key code -16.
   */
  boolean flag_j = false;

  /**
   * Finishes the pointer that went up. The id is published to the service before the lookup, and
   * the multi-touch dakuten check runs on the pointer count even when no context exists. For a
   * found context, the release point is applied, the swipe test runs and the up processing
   * follows, then the pointer's popup is dismissed and the fade alpha and turn-sum tracking are
   * reset.
   */
  private void onUp(MotionEvent motionEvent) {
    Arte.onup = true;
    Log.d("ERR", "onUp \u3044\u305f\u308b");
    Log.d("sHHH", "\u25a0\u25a0\u3000\u666e\u901a\u306e\u3000onUp \u306b\u3044\u305f\u308b");
    Preconditions.checkState(this.keyboard.isPresent());
    int pointerIndex = getPointerIndex(motionEvent.getAction());
    int pointerId = motionEvent.getPointerId(pointerIndex);
    Log.d("sHHH", "\u25a0\u25a0\u3000\u666e\u901a\u306e\u3000onUp\u3000keyEventContextMap\u306e\u3000\u30b5\u30a4\u30ba\u3000\uff1d\u3000" + this.keyEventContextMap.size());
    Log.d("sHHH", "\u25a0\u25a0\u3000\u666e\u901a\u306e\u3000onUp\u3000\u3067\u306epointerId\u3000\u30a2\u30a4\u30c7\u30a3\u30fc\u3000\uff1d\u3000" + pointerId);
    Log.d("sHHH", "\u25a0\u25a0\u3000\u666e\u901a\u306e\u3000onUp\u3000\u3067\u306e\u53d6\u308a\u9664\u304f\u3000pointerId\u3000\uff1d\u3000" + pointerId);
    this.justBeforeNormal_onUpId = pointerId;
    MozcService.getInstance().set_justBeforeNormal_onUpId(this.justBeforeNormal_onUpId);

    KeyEventContext remove = this.keyEventContextMap.remove(Integer.valueOf(pointerId));
    boolean changeDakuten_byMultiTouch = MozcService.getInstance().changeDaku_byMultiTouch(motionEvent.getPointerCount());
    if (remove == null) {
      Log.d("sHHH", "\u25a0\u25a0\u3000\u666e\u901a\u306e\u3000onUp\u3000keyEventContext == null \u3067\u30ea\u30bf\u30fc\u30f3");
      return;
    }
    remove.update(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex), ProtoCommands.Input.TouchAction.TOUCH_UP, motionEvent.getEventTime() - motionEvent.getDownTime());
    Log.d("HTF", "KV B\u3000onUpX = " + onUpX + " / miniMoveX = " + miniMoveX);
    // Half a key height is the swipe distance. Example: Key_Height 120 gives 60; a down in column
    // 5 whose moves reached X 500 and that lifts at X 580 differs by 80 > 60, so isMoveFlick is
    // true. For other columns the sentinels make both differences negative.
    int key_u = Arte.Key_Height / 2;
    // A horizontal swipe longer than half a key height on the edge columns.
    boolean isMoveFlick = (onUpX - miniMoveX) > key_u || (maxMoveX - onUpX) > key_u;
    // The extremes are reset only when a context was found; an up without a context leaves them
    // for the next gesture.
    maxMoveX = 0;
    miniMoveX = 1000000;
    Log.d("FGAI", "KV 22 processKeyEventContextForOnUpEvent(keyEventContext);\u3078");
    processKeyEventContextForOnUpEvent(remove, changeDakuten_byMultiTouch, isMoveFlick);
    // The popup is refreshed with the released context and then dismissed immediately, in addition
    // to the delayed release queued by disposeKeyEventContext.
    updatePopUp(remove, false);
    this.popupPreviewPool.getInstance(remove.pointerId).dismiss();
    this.alphaY = 0;
    this.previous_outPutTurnSum = 0;
  }

  /**
   * Turns a released context into output. It disposes the context, may force key code 93 for a
   * trim-flick swipe, derives Arte.dakuTouch from the tail of the composing text for codes 42, 91,
   * 93 and -32, and runs the key code through a fixed chain of rewrites. Some stages end the call
   * early: a bottom-row keyboard shift or a trim-flick result of 9999 returns before any key or
   * release is sent, while Integer.MIN_VALUE sends only the release.
   */
  private void processKeyEventContextForOnUpEvent(KeyEventContext keyEventContext, boolean isMultiTouch, boolean isMoveFlick) {
    disposeKeyEventContext(keyEventContext);
    int keyCode = keyEventContext.getKeyCode();
    // With the DAKUON_ONLY setting, an edge-column swipe becomes code 93 and sets the touch point
    // to 11, which later enables the turn-flick flag when dakuTouch is at least 2.
    if (Arte.trimFlickSettei == ClientSidePreference.TrimFlickSettei.DAKUON_ONLY && isMoveFlick) {
      Arte.scfTouchPoint = 11;
      Log.d("GVA", "=======\u5207\u66ff\u3048\uff19\uff13\uff01");
      keyCode = 93;
    }
    Log.d("GVA", "=================KV keyCode = " + keyCode);
    int dakuTouchBeforeTurnSum;
    // For any other code, a zero turn sum resets the service's stored before-turn sum; the local
    // stays 0 because the dakuTouch calculation below runs only for the four codes.
    if (keyCode != 42 && keyCode != 93 && keyCode != 91 && keyCode != -32) {
      int currentTurnSum = keyEventContext.getOutPutTurnSum();
      Log.d("GVA", "=================KV currentTurnSum = " + currentTurnSum);
      if (currentTurnSum == 0) {
        MozcService.getInstance().initBeforeTurnSum();
      }
      dakuTouchBeforeTurnSum = 0;
    } else {
      // For the four codes, the sum stored by the service gates the two-character rule below,
      // which needs a value above 10.
      dakuTouchBeforeTurnSum = MozcService.getInstance().getBeforeTurnSum();
      Log.d("GVA", "=======A==========KV dakuTouchBeforeTurnSum = " + dakuTouchBeforeTurnSum);
    }
    Log.d("GVA", "========B=========KV dakuTouchBeforeTurnSum = " + dakuTouchBeforeTurnSum);
    // dakuTouch is encoded as a base chosen by key code plus a level from 1 to 3 chosen by the
    // first character of the tail. The block is skipped when the multi-touch check returned true,
    // and when neither rule matches Arte.dakuTouch keeps its earlier value.
    if ((keyCode == 42 || keyCode == 91 || keyCode == 93 || keyCode == -32) && !isMultiTouch) {
      int length = MozcService.getInstance().getComposingText_forArte().length();
      String beforeText;
      int dakuLevel;
      // Three characters ending with a long-vowel pattern.
      if (length >= 3 && (beforeText = MozcService.getInstance().getBeforeText(3)).length() == 3
          && (beforeText.endsWith("\u3087\u3046") || beforeText.endsWith("\u3085\u3046")
          || beforeText.endsWith("\u3043\u30fc"))) {
        // The three-character rule assigns a level to every first character: 3 for one listed
        // character, 2 for five others and 1 for the rest, so a match here always writes
        // dakuTouch.
        char firstChar = beforeText.charAt(0);
        if (firstChar == '\u3074') {
          dakuLevel = 3;
        } else if (firstChar != '\u304e' && firstChar != '\u3058' && firstChar != '\u3062' && firstChar != '\u3073'
            && firstChar != '\u3067') {
          dakuLevel = 1;
        } else {
          dakuLevel = 2;
        }
        if (dakuLevel > 0) {
          // Base 3000 for code 93 when the first character is one of the three listed, otherwise
          // 0; 300 for code 91; 30 for 42 and -32. Example: code 91 with a level-2 first character
          // gives 302, and code 93 with an unlisted level-1 character gives 1.
          Arte.dakuTouch = (keyCode == 93
              ? firstChar != '\u3072' && firstChar != '\u3073' && firstChar != '\u3074' ? 0 : 3000
              : keyCode == 91 ? 300 : 30) + dakuLevel;
        }
      } else {
        dakuLevel = 0;
      }
      // Two characters ending with a small kana or a long vowel.
      if (dakuLevel == 0 && length >= 2 && dakuTouchBeforeTurnSum > 10) {
        String beforeText2 = MozcService.getInstance().getBeforeText(2);
        if (beforeText2.length() == 2) {
          char firstChar = beforeText2.charAt(0);
          if (!beforeText2.endsWith("\u3087") && !beforeText2.endsWith("\u3085")
              && !beforeText2.endsWith("\u3083")) {
            if (beforeText2.endsWith("\u3046")) {
              if (firstChar != '\u307d' && firstChar != '\u3077') {
                if (firstChar != '\u3050' && firstChar != '\u305a' && firstChar != '\u3065' && firstChar != '\u307c'
                    && firstChar != '\u3054' && firstChar != '\u305e' && firstChar != '\u3069'
                    && firstChar != '\u3076') {
                  dakuLevel = 1;
                } else {
                  dakuLevel = 2;
                }
              } else {
                dakuLevel = 3;
              }
            } else if (beforeText2.endsWith("\u3041") || beforeText2.endsWith("\u3047")
                || beforeText2.endsWith("\u3043") || beforeText2.endsWith("\u3049")) {
              if (firstChar != '\u3077') {
                if (firstChar != '\u3076' && (firstChar != '\u3067' || !beforeText2.endsWith("\u3043"))) {
                  if (firstChar == '\u3075' || firstChar == '\u3066' && beforeText2.endsWith("\u3043")) {
                    dakuLevel = 1;
                  }
                } else {
                  dakuLevel = 2;
                }
              } else {
                dakuLevel = 3;
              }
            }
          } else if (firstChar != '\u3074') {
            if (firstChar != '\u304e' && firstChar != '\u3058' && firstChar != '\u3062' && firstChar != '\u3073') {
              dakuLevel = 1;
            } else {
              dakuLevel = 2;
            }
          } else {
            dakuLevel = 3;
          }
          if (dakuLevel > 0) {
            // Base 2000 for code 93 when the first character is in the listed set of nine,
            // otherwise 0; 200 for 91; 20 for the others. One exact two-character string overrides
            // this to base 200 and level 3, giving 203 for any key code. Example: code 42 at level
            // 2 gives 22.
            int dakuBase = keyCode == 93
                ? firstChar != '\u3072' && firstChar != '\u3073' && firstChar != '\u3074' && firstChar != '\u307b'
                && firstChar != '\u307c' && firstChar != '\u307d' && firstChar != '\u3075' && firstChar != '\u3076'
                && firstChar != '\u3077' ? 0 : 2000 : keyCode == 91 ? 200 : 20;
            if (beforeText2.equals("\u3064\u3046")) {
              dakuBase = 200;
              dakuLevel = 3;
            }
            Arte.dakuTouch = dakuBase + dakuLevel;
          }
        }
      }
    }
    // The turn-flick flag is recomputed on every up. It becomes true only for touch point 11 (row
    // 4, column 2, or forced by the DAKUON_ONLY swipe above) or under the DAKUON_ONLY setting, and
    // only when dakuTouch is at least 2; the SOKUON_ONLY and UE_DAKUON_YOKO_SOKUON settings also
    // zero dakuTouch.
    Arte.turnFlick_chang_daku_by_trimFlick = false;
    if (Arte.scfTouchPoint == 11) {
      if (Arte.dakuTouch >= 2) {
        Arte.turnFlick_chang_daku_by_trimFlick = true;
      }
    } else if (Arte.trimFlickSettei == ClientSidePreference.TrimFlickSettei.DAKUON_ONLY) {
      if (Arte.dakuTouch >= 2) {
        Arte.turnFlick_chang_daku_by_trimFlick = true;
      }
    } else if (Arte.trimFlickSettei == ClientSidePreference.TrimFlickSettei.SOKUON_ONLY) {
      Arte.turnFlick_chang_daku_by_trimFlick = false;
      Arte.dakuTouch = 0;
    } else if (Arte.trimFlickSettei == ClientSidePreference.TrimFlickSettei.UE_DAKUON_YOKO_SOKUON) {
      Arte.turnFlick_chang_daku_by_trimFlick = false;
      Arte.dakuTouch = 0;
    }
    // The order matters: the diagonal and undo rewrite comes first, the romaji bookkeeping records
    // the rewritten code, and the bottom-row shift test uses the pressed key code rather than the
    // rewritten one.
    int changedKeyCode = processKeyEventOnUpEvent_changeKeyCode(keyCode);
    processKeyEventOnUpEvent_forArteRomaji(changedKeyCode);
    int pressedKeyCode = keyEventContext.getPressedKeyCode();
    // A true result means the flick moved the keyboard; the method then returns without sending a
    // key or a release for this press.
    boolean sayuuyoseResult = processKeyEventOnUpEvent_forSayuuyose(pressedKeyCode);
    Log.d("OTO", "sayuuyoseResult = " + sayuuyoseResult);
    if (sayuuyoseResult) {
      return;
    }
    // In the two ARTE kana specifications, a 9999 from the trim-flick step means the converter
    // already received the input, so nothing more is sent.
    if ((Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_KANA")
        || Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_KANA")) && Arte.onup) {
      changedKeyCode = processKeyEventOnUpEvent_forTrimFlickArteRomaji(changedKeyCode);
      if (changedKeyCode == 9999) {
        return;
      }
    }
    // The twelve-key trim-flick rewrite runs only in that layout and only during a real up
    // (Arte.onup); the swipe cleanup then runs for every code and may turn it into
    // Integer.MIN_VALUE.
    int sendKeyCode = processKeyEventOnUpEvent_forSwypeAtosyori(Arte.isTwelvekeys_Kana_withFlick && Arte.onup
        ? processKeyEventOnUpEvent_forTrimFlickTwelvekeys(changedKeyCode)
        : changedKeyCode);
    Log.d("TBAR", "forTrimFlickTwelvekeys(keyCode)\u3000\u305d\u306e\u5f8c\u3000\u2605\u3000keyCode\uff1d" + sendKeyCode);
    // In the two ARTE ABC specifications, a press whose pressed key code is 64 sends nothing and
    // skips the meta-state handling, unless Arte.inputAtMark is set.
    if ((!Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_ABC")
        && !Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_ABC")) || Arte.inputAtMark
        || pressedKeyCode != 64) {
      if (this.keyEventHandler.isPresent()) {
        // Integer.MIN_VALUE marks a press that outputs no key; the release is still sent so the
        // handler sees the press end.
        if (sendKeyCode != Integer.MIN_VALUE) {
          Log.d("FGAI", "KV 23 keyEventHandler.get().sendKey\u3078\u3000keyCode\u3000\uff1d" + sendKeyCode);
          this.keyEventHandler.get().sendKey(sendKeyCode, Collections.singletonList(keyEventContext.getTouchEvent().orNull()));
        }
        this.keyEventHandler.get().sendRelease(pressedKeyCode);
        Log.d("FGAI", "KV 23 keyEventHandler.get().sendKey\u3078\u3000pressedKeyCode\u3000\uff1d" + pressedKeyCode);
      }
      // Up of a meta-state toggle key: when its down did not switch states (isKeyPressed true),
      // pending contexts are flushed and the CHAR_TYPE_EXCLUSIVE_GROUP states are cleared.
      if (keyEventContext.isMetaStateToggleEvent()) {
        if (this.isKeyPressed) {
          flushPendingKeyEvent(keyEventContext.getTouchEvent());
          updateMetaStates(Collections.<KeyState.MetaState>emptySet(), KeyState.MetaState.CHAR_TYPE_EXCLUSIVE_GROUP);
          this.backgroundSurface.requestUpdateKeyboard(this.keyboard.get(), Collections.<KeyState.MetaState>emptySet());
        }
      } else if (!this.metaState.isEmpty() && this.keyEventContextMap.isEmpty()) {
        Set<KeyState.MetaState> newEnumSet = Sets.newEnumSet(this.metaState, KeyState.MetaState.class);
        for (KeyState.MetaState state : this.metaState) {
          if (state.isOneTimeMetaState) {
            newEnumSet.remove(state);
          }
        }
        if (!newEnumSet.equals(this.metaState)) {
          setMetaStates(newEnumSet);
          this.backgroundSurface.requestUpdateKeyboard(this.keyboard.get(), Collections.<KeyState.MetaState>emptySet());
        }
      }
    }
  }

  /**
   * Simpler up processing used by onUp_ori: it disposes the context, sends its key unless
   * Integer.MIN_VALUE, always sends the release and applies the same meta-state follow-up, with
   * none of the key-code rewrites.
   */
  private void processKeyEventContextForOnUpEvent_ori(KeyEventContext keyEventContext) {
    disposeKeyEventContext(keyEventContext);
    int keyCode = keyEventContext.getKeyCode();
    int pressedKeyCode = keyEventContext.getPressedKeyCode();
    if (this.keyEventHandler.isPresent()) {
      if (keyCode != Integer.MIN_VALUE) {
        this.keyEventHandler.get().sendKey(keyCode, Collections.singletonList(keyEventContext.getTouchEvent().orNull()));
      }
      this.keyEventHandler.get().sendRelease(pressedKeyCode);
    }
    if (keyEventContext.isMetaStateToggleEvent()) {
      if (this.isKeyPressed) {
        flushPendingKeyEvent(keyEventContext.getTouchEvent());
        updateMetaStates(Collections.<KeyState.MetaState>emptySet(), KeyState.MetaState.CHAR_TYPE_EXCLUSIVE_GROUP);
        this.backgroundSurface.requestUpdateKeyboard(this.keyboard.get(), Collections.<KeyState.MetaState>emptySet());
      }
    } else if (!this.metaState.isEmpty() && this.keyEventContextMap.isEmpty()) {
      Set<KeyState.MetaState> newEnumSet = Sets.newEnumSet(this.metaState, KeyState.MetaState.class);
      for (KeyState.MetaState state : this.metaState) {
        if (state.isOneTimeMetaState) {
          newEnumSet.remove(state);
        }
      }
      if (!newEnumSet.equals(this.metaState)) {
        setMetaStates(newEnumSet);
        this.backgroundSurface.requestUpdateKeyboard(this.keyboard.get(), Collections.<KeyState.MetaState>emptySet());
      }
    }
  }

  /**
   * Set on a DOWN in the side columns for the two ARTE kana and ABC specifications; while set,
   * onTouchEvent sends the gesture to onTouchEvent2 instead of the converter, and an UP clears it.
   */
  boolean kinouKeyFlag = false;

  /**
   * Detects a flick on the bottom row that should move the keyboard sideways and asks the service
   * to do it, returning the service's result. A flick is a horizontal movement of more than half a
   * key height between the shared down and up X, and the edge positions depend on whether an
   * alphabet layout is active.
   */
  private boolean processKeyEventOnUpEvent_forSayuuyose(int chcode) {
    float hansya = Arte.Key_Height * 0.5f;
    boolean isRightFlick = (onUpX - onDownX) > hansya;
    boolean isLeftFlick = (onDownX - onUpX) > hansya;

    float leftEdge;
    float rightEdge;
    float keyboardRight;
    boolean isAlphabetLayout;
    if (Arte.KeyboardLayout.endsWith("QWERTY")) {
      isAlphabetLayout = !Arte.keyboard_Specification.equals("TWELVE_KEY_FLICK_ALPHABET")
          && !Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_ABC")
          && !Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_ABC");
    } else {
      isAlphabetLayout = Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET")
          || Arte.keyboard_Specification.equals("QWERTY_ALPHABET")
          || Arte.keyboard_Specification.equals("QWERTY_ALPHABET_NUMBER")
          || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_CAPS")
          || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_CAPS_NUM123_RAW")
          || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_NUM123_RAW");
    }
    // Alphabet layouts use 1.5 key widths at each side over a row ten keys wide. Example:
    // key_firstWidth 72 gives leftEdge 108, keyboardRight 720 and rightEdge 612. Otherwise
    // key_firstWidth 100 and key_secondWidth 150 give leftEdge 100, rightEdge 550 and
    // keyboardRight 700.
    if (isAlphabetLayout) {
      leftEdge = Arte.key_firstWidth * 1.5f;
      keyboardRight = Arte.key_firstWidth * 10;
      rightEdge = keyboardRight - leftEdge;
    } else {
      leftEdge = Arte.key_firstWidth;
      rightEdge = Arte.key_firstWidth + Arte.key_secondWidth * 3;
      keyboardRight = Arte.key_firstWidth * 2 + Arte.key_secondWidth * 3;
    }

    // Flicks on the bottom row move the keyboard to the left or right.
    if (this.onDownY > Arte.Key_Height * 3 && this.onUpY > Arte.Key_Height * 3 && chcode != 8) {
      Log.d("KKK", "KV \u30d5\u30ea\u30c3\u30af\u3067\u306e\u5de6\u53f3\u5bc4\u305b\u3000\u3053\u3053\u304b\u3089");
      // Four cases, with down and up Y both below three key heights and pressed code other than 8:
      // from the left edge flicking right past it shifts right (index 0); from the left edge
      // flicking off the view to negative X shifts left; from the right edge flicking left past it
      // shifts left (index 1); from the right edge flicking beyond keyboardRight shifts right.
      // Example with Key_Height 120: down at X 60 and up at X 200 moves 140 > 60 and crosses
      // leftEdge 100, so the first case applies.
      if (this.onDownX < leftEdge && this.onUpX > leftEdge && isRightFlick) {
        return MozcService.getInstance().setLayoutAdjustment_forFlickAction(0, ViewManagerInterface.LayoutAdjustment.RIGHT);
      }
      if (this.onDownX < leftEdge && this.onUpX < 0.0f && isLeftFlick) {
        return MozcService.getInstance().setLayoutAdjustment_forFlickAction(0, ViewManagerInterface.LayoutAdjustment.LEFT);
      }
      if (this.onDownX > rightEdge && this.onUpX < rightEdge && isLeftFlick) {
        return MozcService.getInstance().setLayoutAdjustment_forFlickAction(1, ViewManagerInterface.LayoutAdjustment.LEFT);
      }
      if (this.onDownX > rightEdge && this.onUpX > keyboardRight && isRightFlick) {
        Log.d("KKK", "KV \u300c\u30a8\u30f3\u30bf\u30fc\u300d\u30ad\u30fc\u3067\u3001\u53f3\u30d5\u30ea\u30c3\u30af");
        return MozcService.getInstance().setLayoutAdjustment_forFlickAction(1, ViewManagerInterface.LayoutAdjustment.RIGHT);
      }
    }
    return false;
  }

  /**
   * Finishes a swipe started in onMove. After a swipe on the key with code 8, shift mode ends; if
   * the cursor moved, the selection is kept for undo and deleted with Android's delete key code
   * 67, the trim-flick dialog flag is set outside TWELVE_KEYS, and the press becomes
   * Integer.MIN_VALUE so only the release is sent. Swipes on other keys keep their code, and
   * once_forMove returns to 0 either way.
   */
  private int processKeyEventOnUpEvent_forSwypeAtosyori(int chcode) {
    if (this.once_forMove != 0) {
      if (this.once_forMove == 8) {
        this.shift_on = false;
        if (MozcService.getInstance().isCursorPositionChange()) {
          CharSequence sp_text = MozcService.getInstance().getCurrentInputConnection().getSelectedText(1);
          // Keep the deleted selection so that it can be restored by undo.
          if (sp_text != null) {
            this.saveSwypeDelTextForUndo = sp_text.toString();
          }
          if (!Arte.KeyboardLayout.equals("TWELVE_KEYS")) {
            MozcService.getInstance().setTrimFlickDialogFlag(true);
          }
          MozcService.getInstance().sendDownUpKeyEvents(67);
        }
        chcode = Integer.MIN_VALUE;
      }
      this.once_forMove = 0;
    }
    return chcode;
  }

  /**
   * Applies only to a down in the left column or right of the three middle columns of the
   * twelve-key flick kana layout.
   */
  private int processKeyEventOnUpEvent_forTrimFlickTwelvekeys(int chcode) {
    if (Arte.isTwelvekeys_Kana_withFlick
        && (onDownX < Arte.key_firstWidth || onDownX > (Arte.key_firstWidth + Arte.key_secondWidth * 3))) {
      if (onDownX < Arte.key_firstWidth) {
        Log.d("ERR", "onDownX \u306f\u30001\u5217\u76ee  = " + onDownX);
      } else {
        Log.d("ERR", "A Arte.key_firstWidth  = " + Arte.key_firstWidth);
        Log.d("ERR", "B Arte.key_secondWidth  = " + Arte.key_secondWidth);
        Log.d("ERR", "A+B*3   = " + (Arte.key_firstWidth + (Arte.key_secondWidth * 3)));
        Log.d("ERR", "onDownX \u306f\u3000\uff13\u5217\u76ee  =  " + onDownX);
      }
      Log.d("ERR", "\u3000\uff1d\uff1d\uff1d\uff1d\uff1dkeyCode = " + chcode);
      Log.d("TBAR", "\u3000\uff1d\uff1d\uff1d\uff1d\uff1dkeyCode = " + chcode);
      // Code 42 from a side column becomes the flick-dakuon request, except that with swipe
      // deletion on it becomes Integer.MIN_VALUE when the trim-off option is set or nothing is
      // composing.
      if (chcode == 42) {
        if (MozcService.getInstance().getSwypeDel_Pref()) {
          Log.d("ERR", "KV \u30b9\u30ef\u30a4\u30d7\u524a\u9664\u4ed8\u5e2f\u306egetSwypeDel_trimOff_Pref() = " + MozcService.getInstance().getSwypeDel_trimOff_Pref());
          if (MozcService.getInstance().getSwypeDel_trimOff_Pref() || this.composingText_forMove.length() == 0) {
            chcode = Integer.MIN_VALUE;
          } else {
            Log.d("ERR", "KV \u3053\u3053\u306a\u3093\u304b\uff01\u3000flickDakuon = true;//\u5c0f\u6587\u5b57\u5316 ");
            MozcService.getInstance().flickDakuon = true;
          }
        } else {
          Log.d("ERR", "MozcService.getInstance().flickDakuon = true;//\u5c0f\u6587\u5b57\u5316");
          MozcService.getInstance().flickDakuon = true;
        }
      } else if (chcode == Integer.MIN_VALUE && onDownY > (Arte.Key_Height * 2)) {
        Log.d("TBAR", "\uff13\u30fb\uff14\u6bb5\u76ee\u306b\u30bf\u30c3\u30c1");
        int key_11_end_greenA = Arte.key_firstWidth + Arte.key_secondWidth * 3;
        int key_11_end_greenB = Arte.key_firstWidth;
        if ((onDownX < key_11_end_greenB && onUpX > key_11_end_greenB) || (onDownX > key_11_end_greenA && onUpX < key_11_end_greenA)) {
          Log.d("TBAR", "\u7279\u5225\u5bfe\u5fdc\u3000\u7a3c\u50cd\u3000\u2605");
          MozcService.getInstance().flickDakuon = true;
          chcode = 42;
        }
      }
      // The bar on the side the trim flick came from.
      if (MozcService.getInstance().flickDakuon) {
        // 3 makes onDraw_2 draw the left vertical bar and 2 the right one.
        Arte.isSatelliteFlick = onDownX < Arte.key_firstWidth ? 3 : 2;
      }
    }
    return chcode;
  }

  /**
   * Trim flick for the two ARTE kana specifications: a move from a side column across its inner
   * edge feeds three fixed codes to the event converter, sets the bar side and returns 9999, which
   * makes the caller stop without sending a key. With swipe deletion on and either the trim-off
   * option set or nothing composing, it returns Integer.MIN_VALUE and feeds nothing. Example:
   * key_firstWidth 100 with down at 80 and up at 130 crosses 100 and picks the left bar.
   */
  private int processKeyEventOnUpEvent_forTrimFlickArteRomaji(int chcode) {
    int key_11_end_greenA = Arte.key_firstWidth;
    int key_11_end_greenB = Arte.key_firstWidth + Arte.key_secondWidth * 3;
    if ((onDownX < key_11_end_greenA && onUpX > key_11_end_greenA) || (onDownX > key_11_end_greenB && onUpX < key_11_end_greenB)) {
      if (MozcService.getInstance().getSwypeDel_Pref()) {
        Log.d("ERR", "KV \u30b9\u30ef\u30a4\u30d7\u524a\u9664\u4ed8\u5e2f\u306egetSwypeDel_trimOff_Pref() = " + MozcService.getInstance().getSwypeDel_trimOff_Pref());
        if (MozcService.getInstance().getSwypeDel_trimOff_Pref() || this.composingText_forMove.length() == 0) {
          return Integer.MIN_VALUE;
        }
        Log.d("ERR", "KV \u3053\u3053\u306a\u3093\u304b\uff01\u3000flickDakuon = true;//\u5c0f\u6587\u5b57\u5316 ");
        MozcService.getInstance().mArteEventConverter.inputCharsForMozc(76);
        MozcService.getInstance().mArteEventConverter.inputCharsForMozc(84);
        MozcService.getInstance().mArteEventConverter.inputCharsForMozc(85);
      } else {
        Log.d("ERR", "MozcService.getInstance().flickDakuon = true;//\u5c0f\u6587\u5b57\u5316");
        MozcService.getInstance().mArteEventConverter.inputCharsForMozc(76);
        MozcService.getInstance().mArteEventConverter.inputCharsForMozc(84);
        MozcService.getInstance().mArteEventConverter.inputCharsForMozc(85);
      }
      Arte.isSatelliteFlick = onDownX < key_11_end_greenA ? 3 : 2;
      chcode = 9999;
    }
    return chcode;
  }

  /**
   * Converter bookkeeping after each up. Code -19 turns on Arte.inSujiMode, and every code is kept
   * in keyCode_forEijiHenkan. Codes -28, -19, -16 and -14 only reset a shown mini ten-key. For the
   * rest, -21 also resets a shown one; while isEijiHenkan is on only code 8 ends that mode, and
   * otherwise codes other than 8 are appended to the EijiHenkan buffer as chars, in suji-kigo mode
   * or in non-ARTE-kana specifications except code 32.
   */
  private void processKeyEventOnUpEvent_forArteRomaji(int keyCode_) {
    if (keyCode_ == -19) {
      Arte.inSujiMode = true;
    }
    Arte.keyCode_forEijiHenkan = 0;
    Arte.keyCode_forEijiHenkan = keyCode_;
    if (keyCode_ != -28 && keyCode_ != -19 && keyCode_ != -16 && keyCode_ != -14) {
      // Reset the mini ten-key.
      if (keyCode_ == -21 && Arte.isDrawMiniTenkey) {
        MozcService.getInstance().mArteEventConverter.resetMiniTenkey();
      }
      if (Arte.isEijiHenkan) {
        if (keyCode_ == 8) {
          Arte.isEijiHenkan = false;
          this.invalidate();
        }
      } else if (keyCode_ != 8) {
        if (Arte.sujiKigoMode) {
          MozcService.getInstance().mArteEijiHenkan.addAlphabet((char) keyCode_);
        } else if (!Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_KANA")
            && !Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_KANA") && keyCode_ != 32) {
          MozcService.getInstance().mArteEijiHenkan.addAlphabet((char) keyCode_);
        }
      }
    } else if (Arte.isDrawMiniTenkey) {
      MozcService.getInstance().mArteEventConverter.resetMiniTenkey();
    }
  }

  /**
   * First rewrite of the up path. A diagonal flick (Arte.nanam_tel) replaces the code with -16 and
   * sets isCapsQwerty for the upper positions 2 and 8; otherwise isCapsQwerty is cleared, and ichi
   * is reset either way. A saved swipe-deleted selection is committed back when nothing is
   * composing and the original code is -18 or -28, and that press then outputs nothing; any up
   * discards the saved text.
   */
  private int processKeyEventOnUpEvent_changeKeyCode(int i) {
    int keyCode = i;
    Log.d("LLL", "\u5dee\u3057\u66ff\u3048\u524d\u306e\u672c\u5f53\u306bkeyCode = " + i);
    if (Arte.nanam_tel) {
      if (this.ichi == 2 || this.ichi == 8) {
        Arte.isCapsQwerty = true;
      } else {
        Arte.isCapsQwerty = false;
      }
      keyCode = -16;
    } else {
      Arte.isCapsQwerty = false;
    }
    this.ichi = 0;

    if (!this.saveSwypeDelTextForUndo.equals("")) {
      if (MozcService.getInstance().getComposingText_forArte().equals("") && (i == -18 || i == -28)) {
        MozcService.getInstance().commitText_forArte(this.saveSwypeDelTextForUndo, 0);
        this.saveSwypeDelTextForUndo = "";
        keyCode = Integer.MIN_VALUE;
      }
      this.saveSwypeDelTextForUndo = "";
    }
    return keyCode;
  }

  /**
   * Sends a synthetic key press with the given meta flags; action 0 is KeyEvent.ACTION_DOWN, and
   * down and event time are the same. Nothing is sent when the editor connection is null.
   */
  private void sendKeyDown(InputConnection ic, int keyCode, int shiftFlag) {
    long time = System.currentTimeMillis();
    if (ic != null) {
      ic.sendKeyEvent(new KeyEvent(time, time, 0, keyCode, 0, shiftFlag));
    }
  }

  /**
   * Release counterpart: action 1 is KeyEvent.ACTION_UP.
   */
  private void sendKeyUp(InputConnection ic, int keyCode, int shiftFlag) {
    long time = System.currentTimeMillis();
    if (ic != null) {
      ic.sendKeyEvent(new KeyEvent(time, time, 1, keyCode, 0, shiftFlag));
    }
  }

  /**
   * 0 when no swipe is active; otherwise the key code (8, -11 or -12) whose swipe onMove started.
   * While set it stops the delayed key event from restarting, and the up path reads and clears it.
   */
  private int once_forMove = 0;

  /**
   * Composing text copied on each move while swipe deletion is on; the trim-flick steps and the
   * bar drawing treat an empty value as nothing to modify.
   */
  private String composingText_forMove = "";

  /**
   * True when the latest down was at column 5, row 4; updatePopUp lets that position show a popup
   * even though its touch point is 0.
   */
  private boolean isEnterKey = false;

  /**
   * Starts tracking a new pointer. It resets per-down flags, records the touch as the swipe
   * reference, drops touches in the fifth row of the listed layouts, off any key, or on a key
   * another pointer holds, then builds the context with the flick threshold and touch point, sets
   * up the popup and long-press callback, runs the down processing and finally stores the context.
   */
  private void onDown(MotionEvent motionEvent, boolean skipPressFeedback) {
    Preconditions.checkState(this.keyboard.isPresent());
    MozcService.getInstance().block_trimFlicDialogFlag_by_swypeDel = false;
    Arte.onup = false;
    MozcService.getInstance().reset_once();
    int pointerIndex = getPointerIndex(motionEvent.getAction());
    float x = motionEvent.getX(pointerIndex);
    float y = motionEvent.getY(pointerIndex);
    bfor_x_forMove = x;
    bfor_y_forMove = y;
    // Touches on the fifth row of these layouts are ignored.
    if ((Arte.keyboard_Specification.equals("TWELVE_KEY_FLICK_KANA")
        || Arte.keyboard_Specification.equals("TWELVE_KEY_FLICK_KANA_GUIDELESS")
        || Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_KANA")
        || Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_KANA")
        || Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_ABC")
        || Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_ABC"))
        && y >= Arte.Key_Height * 4 && y < Arte.Key_Height * 5) {
      return;
    }
    Optional<Key> keyByCoord = getKeyByCoord(x, y);
    if (!keyByCoord.isPresent()) {
      return;
    }
    if (getKeyEventContextByKey(keyByCoord.get()).isPresent()) {
      return;
    }
    int pointerId = motionEvent.getPointerId(pointerIndex);
    // The threshold is squared for the context. Example: keyboard threshold 30 with sensitivity
    // offset -6 gives 24, passed as 576; a sum below 1 is raised to 1.
    float max = Math.max(keyboard.get().getFlickThreshold() + getFlickSensitivityInDip(), 1.0f);
    this.downColumn = getColumn((int) x);
    this.downRow = getRow((int) y);
    isEnterKey = this.downColumn == 5 && this.downRow == 4;
    Arte.scfTouchPoint = 0;
    Log.d("IFN", "\u2605\u2605\u3010\u751f\u6210\u3011onDown\u3067\u306e\u3000downColumn == " + this.downColumn + " / downRow = " + this.downRow);
    // Row 0 (above the first row or below the fourth) passes this test and, like columns 1 and 5,
    // maps to touch point 0. Pointer id 1 stores its point separately and marks a multi-touch; any
    // other id stores its point as the primary one.
    if (this.downRow <= 4) {
      onDown_touchPoint = getTouchMojiKey(this.downRow, this.downColumn);
      Log.d("IFN", "\u2605\u2605\u3010\u751f\u6210\u3011onDown\u3067\u306e\u3000ID == " + pointerId + " / Tpoin = " + onDown_touchPoint);
      if (pointerId == 1) {
        Arte.multi_touch = true;
        Arte.scfTouchPoint_p1 = onDown_touchPoint;
      } else {
        Arte.multi_touch = false;
        Arte.scfTouchPoint_p0 = onDown_touchPoint;
      }
      Arte.scfTouchPoint = onDown_touchPoint;
    }
    // Side-column touches in the twelve-key flick kana layout get double the threshold and ignore
    // the sensitivity. Example: threshold 30 gives 60, passed as 3600.
    if (Arte.isTwelvekeys_Kana_withFlick && onDown_touchPoint == 0) {
      max = Math.max(keyboard.get().getFlickThreshold() + 0.0f, 1.0f) * 2.0f;
    }
    twelve_key_kana = false;
    if (Arte.isTwelvekeys_Kana_withFlick) {
      if (onDown_touchPoint == 5) {
        if (MozcService.getInstance().getTmcFlag()) {
          twelve_key_kana = true;
        }
      } else if ((this.downColumn == 1 && this.downRow == 4) || (this.downColumn == 2 && this.downRow == 4)) {
        Log.d("MEE", "twelve_key_kana \u82f1\u8a9e\u5207\u66ff\u30ad\u30fc\u307e\u305f\u306f\u3001\u305d\u306e\u96a3\u306e\u6fc1\u70b9\u30ad\u30fc\u306b\u30bf\u30c3\u30c1\u3000=  " + twelve_key_kana);
        twelve_key_kana = true;
      }
    }
    Log.d("IFN", "\u2605\u2605onDown\u3067\u306e\u3000ID == " + pointerId + " / Tpoin = " + onDown_touchPoint);
    Log.d("IFN", "twelve_key_kana \u82f1\u8a9e\u5207\u66ff\u30ad\u30fc\u307e\u305f\u306f\u3001\u305d\u306e\u96a3\u306e\u6fc1\u70b9\u30ad\u30fc\u306b\u30bf\u30c3\u30c1\u3000=  " + twelve_key_kana);
    final KeyEventContext keyEventContext = new KeyEventContext(keyByCoord.get(), pointerId, x, y, getWidth(), getHeight(), max * max, this.metaState, tfiAgyouStrokeNumber, tfiUdanKakudoNumber, onDown_touchPoint);
    // In the TWELVE_KEYS turn-flick stage, pointers above id 1 get no popup and no long-press
    // callback. The callback is set only when the center entity has a popup and its long press is
    // not a timeout trigger, and it forces the popup open.
    if (Arte.sfiStage == 0 || keyEventContext.pointerId <= 1 || !Arte.KeyboardLayout.equals("TWELVE_KEYS")) {
      updatePopUp(keyEventContext, false);
      Optional<KeyEntity> keyEntity = KeyEventContext.getKeyEntity(keyEventContext.key, this.metaState, Optional.of(Flick.Direction.CENTER));
      if (keyEntity.isPresent() && keyEntity.get().getPopUp().isPresent()
          && !keyEntity.get().isLongPressTimeoutTrigger()) {
        keyEventContext.setLongPressCallback(new Runnable() {
          @Override
          public void run() {
            KeyboardView.this.updatePopUp(keyEventContext, true);
          }
        });
      }
    }
    // Captured for onMove's swipe checks before the down processing runs.
    keyCode_for_onMove = keyEventContext.getKeyCode();
    processKeyEventContextForOnDownEvent(keyEventContext, skipPressFeedback);
    // Stored only after the down processing, so the cancel loop there touches only the other
    // pointers' contexts. A duplicate id throws IllegalStateException after the old context has
    // already been replaced.
    Preconditions.checkState(this.keyEventContextMap.put(Integer.valueOf(pointerId), keyEventContext) == null,
        "Conflicting keyEventContext is found: " + pointerId);
  }

  int downColumn = 0;

  // Column (1 to 5) of the touched position.
  private int getColumn(int x) {
    int key_4moji;
    // The boundaries belong to the left column. Example: key_firstWidth 100 and key_secondWidth
    // 150 give x 100 → 1, 101 → 2, 550 → 4 and 551 → 5; any x past the fourth column also gives 5.
    if (x <= Arte.key_firstWidth) {
      key_4moji = 1;
    } else if (x <= Arte.key_firstWidth + Arte.key_secondWidth) {
      key_4moji = 2;
    } else if (x <= Arte.key_firstWidth + Arte.key_secondWidth * 2) {
      key_4moji = 3;
    } else if (x <= Arte.key_firstWidth + Arte.key_secondWidth * 3) {
      key_4moji = 4;
    } else {
      key_4moji = 5;
    }
    return key_4moji;
  }

  int downRow = 0;

  // Row (1 to 4) of the touched position, or 0 when outside.
  private int getRow(int y) {
    if (y <= Arte.key_VerticalGap) {
      return 0;
    }
    // Integer division picks the row. Example: key_VerticalGap 10 and Key_Height 120 give y 11 →
    // 1, 130 → 2 and 490 → 5, which is past the fourth row and returns 0.
    int row = (y - Arte.key_VerticalGap) / Arte.Key_Height + 1;
    if (row > 4) {
      return 0;
    }
    return row;
  }

  /**
   * The move state below is shared by all pointers. Any up resets it.
   */
  public boolean onTouchEvent2(MotionEvent motionEvent, boolean flickTest) {
    // Cleared on every event and set again only on an up, so the EijiHenkan code sees true just
    // for the up.
    Arte.isAcitionUp_forEijiHenkan = false;
    // Masking drops the pointer index, so POINTER_DOWN and POINTER_UP of any finger land in the
    // cases below.
    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_MOVE: {
        // getX and getY without an index read pointer index 0, so the diagonal detection follows
        // that pointer even when another one went down later.
        float motionX = motionEvent.getX();
        float motionY = motionEvent.getY();
        float key_u = Arte.Key_Height;
        float hiritu_forUp;
        boolean kyokuritu_at_nu;
        boolean kyokuritu_at_no;
        // The first move only stores a sample; the diagonal flags stay false until a second sample
        // exists.
        if (preX == 0 && preY == 0) {
          preY = motionY;
          preX = motionX;
          kyokuritu_at_nu = false;
          kyokuritu_at_no = false;
          hiritu_forUp = 0;
        } else {
          // Example: Key_Height 120 needs a change over 13.2 px on either axis before the ratios
          // are recomputed and the sample moves.
          if (!(Math.abs(motionX - preX) > key_u * 0.11f) && !(Math.abs(motionY - preY) > key_u * 0.11f)) {
            hiritu_forUp = 0;
          } else {
            // Ratio of sideways to vertical movement between samples; a step without upward
            // movement gives 0 for the upward ratio, and likewise for downward.
            if ((preY - motionY) > 0) {
              hiritu_forUp = Math.abs(motionX - preX) / (preY - motionY);
              Log.d("LFO", " ====== \u4e0a\u65b9\u5411\u79fb\u52d5 hiritu_forUp = " + hiritu_forUp);
            } else {
              hiritu_forUp = 0;
            }
            if (hiritu_forUp > maxHiritu_forUp) {
              maxHiritu_forUp = hiritu_forUp;
              Log.d("LFO", " ====== \u4e0a\u65b9\u5411\u79fb\u52d5 maxHiritu_forUp = " + maxHiritu_forUp);
            }
            float hiritu_forDown;
            if ((motionY - preY) > 0) {
              hiritu_forDown = Math.abs(motionX - preX) / (motionY - preY);
            } else {
              hiritu_forDown = 0;
            }
            if (hiritu_forDown > maxHiritu_forDown) {
              maxHiritu_forDown = hiritu_forDown;
            }
            if ((motionX - preX) > 0) {
              Math.abs((motionY - preY) / (motionX - preX));
            }
            preY = motionY;
            preX = motionX;
          }
          // Only touch point 5 can produce diagonal flags, and only after its flick direction
          // became UP or DOWN; a ratio above 1.2 means more than 1.2 px sideways per pixel of
          // vertical travel.
          if (onDown_touchPoint == 5) {
            float moveXspan = motionX - onDownX;
            Log.d("LFO", " ====moveYspan  = " + (onDownY - motionY) + " /  moveXspan  = " + moveXspan);
            if (isFlickDirectionUp) {
              Log.d("LFO", " ============ isFlickDirectionUp");
              kyokuritu_at_nu = maxHiritu_forUp > 1.2f;
              Log.d("RRR", " ============ kyokuritu_at_nu = " + kyokuritu_at_nu);
              kyokuritu_at_no = false;
            } else if (isFlickDirectionDown) {
              Log.d("LFO", " ============ isFlickDirectionDown");
              if (maxHiritu_forDown > 1.2f) {
                Log.d("JJJ", "--------\u95be\u5024\u8d8a\u3048--------");
                kyokuritu_at_no = true;
              } else {
                Log.d("JJJ", "--------\u95be\u5024\u672a\u6e80--------");
                kyokuritu_at_no = false;
              }
              Log.d("RRR", " ============ kyokuritu_at_no = " + kyokuritu_at_no);
              kyokuritu_at_nu = false;
            } else {
              kyokuritu_at_nu = false;
              kyokuritu_at_no = false;
            }
          } else {
            kyokuritu_at_nu = false;
            kyokuritu_at_no = false;
          }
        }
        Log.d("LFO", "twelve_key_kana\u3000\uff1d" + twelve_key_kana + " / alphabet_from_twelve_key_kana =" + alphabet_from_twelve_key_kana);
        // The diagonal position is judged only for presses flagged twelve_key_kana. ichi 99 inside
        // the middle column keeps it off after a cancel.
        if (twelve_key_kana) {
          Log.d("LFO", "\u2605\u95be\u5024\u306e\u5e45\u3000\u4eee\u540d\u3000\uff1d" + (Arte.key_firstWidth + Arte.key_secondWidth * 0.6f));
          Log.d("JJJ", "--------ichi = " + ichi);
          if (ichi == 99 && motionX > (Arte.key_firstWidth + Arte.key_secondWidth) && motionX < (Arte.key_firstWidth + Arte.key_secondWidth * 2)) {
            flag_j = false;
          } else if (motionY < (Arte.keyboard_height * 0.25f) && kyokuritu_at_nu) {
            if (saveMoveX == 0) {
              saveMoveX = motionX;
            }
            if (motionX > onDownX && (motionX - saveMoveX) > (Arte.key_secondWidth * 0.04f)) {
              Log.d("JJJ", "\u2605\u5185\u3000\uff11\u3000saveMoveX = " + saveMoveX + " /\u3000onMoveX = " + motionX);
              ichi = 2;
              flag_j = true;
              if (motionX > changePoint_RightX) {
                changePoint_RightX = motionX;
              }
            } else if (motionX < onDownX && (saveMoveX - motionX) > (Arte.key_secondWidth * 0.04f)) {
              Log.d("JJJ", "\u2605\u5185\u3000\uff18 saveMoveX = " + saveMoveX + " /\u3000onMoveX = " + motionX);
              ichi = 8;
              flag_j = true;
              if (changePoint_LeftX > motionX) {
                changePoint_LeftX = motionX;
              }
            } else {
              Log.d("JJJ", "\u2605\u5916\u3000saveMoveX = " + saveMoveX + " /\u3000onMoveX = " + motionX);
              ichi = 0;
              flag_j = false;
              Log.d("JJJ", "--------\u30e1\u30a4\u30f3--------\u3053\u3053\u3067false");
            }
          } else if (motionY > (Arte.keyboard_height * 0.5f) && kyokuritu_at_no) {
            Log.d("JJJ", "--------\u25c6\u3000\u95be\u5024\u8d8a\u3048");
            if (saveMoveX == 0) {
              saveMoveX = motionX;
            }
            if (motionX > onDownX && (motionX - saveMoveX) > (Arte.key_secondWidth * 0.04f)) {
              Log.d("LFO", "\u2605\u5185\u3000saveMoveX = " + saveMoveX + " /\u3000onMoveX = " + motionX);
              ichi = 4;
              flag_j = true;
              Log.d("JJJ", "--------ichi  = 4--------\u3053\u3053\u3067true");
              if (motionX > changePoint_RightX) {
                changePoint_RightX = motionX;
              }
            } else if (motionX < onDownX && (saveMoveX - motionX) > (Arte.key_secondWidth * 0.04f)) {
              Log.d("LFO", "\u2605\u5185\u3000saveMoveX = " + saveMoveX + " /\u3000onMoveX = " + motionX);
              ichi = 6;
              flag_j = true;
              Log.d("JJJ", "--------ichi  = 6--------\u3053\u3053\u3067true");
              if (changePoint_LeftX > motionX) {
                changePoint_LeftX = motionX;
              }
            } else {
              Log.d("JJJ", "\u2605\u5916\u3000saveMoveX = " + saveMoveX + " /\u3000onMoveX = " + motionX);
              ichi = 0;
              flag_j = false;
            }
          } else {
            ichi = 0;
            flag_j = false;
            Log.d("MMM", "\u3010\u6c7a\u5b9a\u3011flag_j\uff1d\u3000" + flag_j);
            Log.d("JJJ", "--------\u30e1\u30a4\u30f3\uff12--------\u3053\u3053\u3067false");
          }

          // Moving back inside the middle column cancels the diagonal touch.
          if (flag_j && motionX > (Arte.key_firstWidth + Arte.key_secondWidth) && motionX < (Arte.key_firstWidth + Arte.key_secondWidth * 2)) {
            // Cancels when, inside the middle column, the finger has come back from its furthest
            // point and this step's upward ratio is below 1; the extremes and ratios are reset and
            // ichi becomes 99 so the middle-column check above holds the diagonal off.
            if ((((ichi == 2 || ichi == 4) && (changePoint_RightX - motionX) > 0)
                || ((ichi == 8 || ichi == 6) && (motionX - changePoint_LeftX) > 0)) && hiritu_forUp < 1) {
              ichi = 99;
              flag_j = false;
              Log.d("MMM", "\u57df\u5185\u3067\u30d5\u30a1\u30eb\u30b9\u306b");
              Log.d("JJJ", "--------\u30b5\u30d6--------\u3053\u3053\u3067false");
              changePoint_RightX = 0;
              changePoint_LeftX = Arte.keyboard_width;
              saveMoveX = 0;
              maxHiritu_forUp = 0;
              maxHiritu_forDown = 0;
            }
          }

          Log.d("MMM", "\u3010\u6c7a\u5b9a\u3011flag_j\uff1d\u3000" + flag_j);
          Log.d("JJJ", "\u3010\u6c7a\u5b9a\u3011flag_j\uff1d\u3000" + flag_j);
          // Published globally: drawing, popup updates and the up rewrite all read it.
          Arte.nanam_tel = flag_j;
        }
        // onMove runs for every MOVE, after the diagonal state has been updated.
        onMove(motionEvent);
        invalidate();
        return true;
      }
      case MotionEvent.ACTION_CANCEL:
        onCancel(motionEvent);
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        // Per-gesture state is reset before onUp. The release X and Y come from the pointer that
        // went up.
        twelve_key_kana = false;
        preX = 0;
        preY = 0;
        maxHiritu_forUp = 0;
        maxHiritu_forDown = 0;
        isFlickDirectionUp = false;
        isFlickDirectionDown = false;
        saveMoveX = 0;
        changePoint_LeftX = Arte.keyboard_width;
        changePoint_RightX = 0;
        // Read with the index of the pointer that went up, unlike the move handling, so onUp's
        // swipe and edge tests use that finger's position.
        this.onUpX = motionEvent.getX(getPointerIndex(motionEvent.getAction()));
        this.onUpY = motionEvent.getY(getPointerIndex(motionEvent.getAction()));
        Log.d("TFI", "onUpY = " + onUpY);
        Log.d("TFI", "onDownY = " + onDownY);
        Arte.isAcitionUp_forEijiHenkan = true;
        Log.d("FGAI", "KV 21 onTouchEvent onUp(event);\u3078");
        onUp(motionEvent);
        invalidate();
        return true;
      // DOWN falls through so the first finger and later fingers take the same path.
      case MotionEvent.ACTION_DOWN:
        Log.d("ERR", "onTouchEvent2\u3000ACTION_DOWN");
        // fall through
      case MotionEvent.ACTION_POINTER_DOWN: {
        Log.d("ERR", "onTouchEvent2\u3000ACTION_POINTER_DOWN");
        // A new finger clears the diagonal state before onDown runs.
        Arte.nanam_tel = false;
        this.flag_j = false;
        int pointerIndex = getPointerIndex(motionEvent.getAction());
        Log.d("ERR", "onTouchEvent2\u3000DOWN\u3000pointerId\u3000\uff1d\u3000" + motionEvent.getPointerId(pointerIndex));
        this.onDownX = motionEvent.getX(pointerIndex);
        this.onDownY = motionEvent.getY(pointerIndex);
        Log.d("ERR", "onDownX \u53d6\u5f97\u6642  \u2605D\u2605\u3000=  " + onDownX);
        Log.d("ERR", "onDownX \u518d\u5ea6\u30dd\u30a4\u30f3\u30bf\u30fc\u6307\u5b9a\u3067\u53d6\u5f97  \u2605D\u2605\u3000=  " + onDownX);
        // flickTest is passed as skipPressFeedback; onTouchEvent passes false.
        onDown(motionEvent, flickTest);
        invalidate();
        return true;
      }
      default:
        // Other actions are not handled and return false.
        return false;
    }
  }

  /**
   * Touch handling while the EijiHenkan overlay is shown; it consumes every event. Inside rectFP,
   * DOWN and MOVE flip the touched function through solveFunctionTurnOver, and DOWN also plays
   * press feedback. An UP inside with a flipped function takes the converted text, commits it only
   * when purchaseCheck_ is above 0, resets the converter's EijiHenkan state and closes the
   * overlay; a result of 0 feeds code -29 to the converter.
   */
  public boolean onTouchEvent_forEijiHenkan(MotionEvent motionEvent) {
    if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
      float x = motionEvent.getX();
      float y = motionEvent.getY();
      if (mArteUiDrawLetter.rectFP != null && mArteUiDrawLetter.rectFP.contains(x, y)) {
        mArteUiDrawLetter.solveFunctionTurnOver((int) x, (int) y);
        keyEventHandler.get().sendPress(97);
        this.invalidate();
        return true;
      }
    } else if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
      float x = motionEvent.getX();
      float y = motionEvent.getY();
      if (mArteUiDrawLetter.rectFP != null && mArteUiDrawLetter.rectFP.contains(x, y)) {
        mArteUiDrawLetter.solveFunctionTurnOver((int) x, (int) y);
        this.invalidate();
        return true;
      }
    } else if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
      float x = motionEvent.getX();
      float y = motionEvent.getY();
      if (mArteUiDrawLetter.rectFP != null && mArteUiDrawLetter.rectFP.contains(x, y)
          && mArteUiDrawLetter.funcTurnOver != 0) {
        String converted = mArteUiDrawLetter.solveFunctionTap();
        if (MozcService.getInstance() != null) {
          int pInt = MozcService.getInstance().purchaseCheck_();
          if (pInt > 0) {
            MozcService.getInstance().commitText_forArte(converted, 0);
          }
          MozcService.getInstance().mArteEijiHenkan.resetALL();
          Arte.dialogAsEijiNotSuji = true;
          if (pInt == 0) {
            this.mArteEventConverter.inputCharsForMozc(-29);
          }
          this.invalidate();
          Arte.isEijiHenkan = false;
        }
      } else if (x < Arte.key_firstWidth) {
        int key_VerticalGap = Arte.key_VerticalGap;
        int key_Height = Arte.Key_Height;
      }
    }
    return true;
  }

  /**
   * Down position for the mini ten-key swipe test.
   */
  private float downYforMiniTenkey;
  private float downXforMiniTenkey;
  /**
   * Key char under the latest mini ten-key DOWN, or 999 when the DOWN missed every key; an UP with
   * 999 resets the mini ten-key.
   */
  private char touchPoint = 999;
  /**
   * Makes the swipe-to-close run once per gesture; cleared on UP.
   */
  private boolean onceDismissMiniTenkey = false;
  /**
   * Current page of the mini ten-key, 1 to 4; inputStr_fromTurnOver maps a key char to text by
   * page, and onDraw_2 passes the page to the drawer.
   */
  private int mode_miniTenkey = 1;

  /**
   * Mini ten-key touch handling; it consumes every event. Page 1 commits digits and uses '/' to go
   * to page 3 and '*' to page 2. Pages 2 and 3 commit one entry and return to page 1, except that
   * '*' on page 2 just returns and '/' on page 3 goes to page 4. Page 4 commits, resets the mini
   * ten-key and returns to page 1, or goes back with '/'. Example: '*' then '7' commits '+' and
   * leaves page 1 active.
   */
  public boolean onTouchEvent_forMiniTenkey(MotionEvent motionEvent) {
    if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
      float x = motionEvent.getX();
      float y = motionEvent.getY();
      downYforMiniTenkey = y;
      downXforMiniTenkey = x;
      touchPoint = 999;
      if (mArteUiDrawLetter.rectMT != null && mArteUiDrawLetter.rectMT.contains((int) x, (int) y)) {
        touchPoint = mArteUiDrawLetter.solveTurnOverKey_forMiniTenkey(x, y);
        Log.d("OTO", "\u3053\u306eONDOWN\u3067\u30df\u30cb\u30c6\u30f3\u30ad\u30fc\u306e\u97f3\u632f");
        keyEventHandler.get().sendPress(97);
        this.invalidate();
      }
    } else if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
      float x = motionEvent.getX();
      float y = motionEvent.getY();
      if (mArteUiDrawLetter.rectMT != null && mArteUiDrawLetter.rectMT.contains((int) x, (int) y)) {
        // Example: Key_Height 120 gives 30 px; a vertical drag longer than that inside the pad
        // hides it and, if the pad was used for input, may feed code -29 to the converter.
        float change_y = Math.abs(downYforMiniTenkey - y);
        Math.abs(downXforMiniTenkey - x);
        int key_u = Arte.Key_Height / 4;
        int key_u3 = Arte.Key_Height / 3;

        // A vertical swipe closes the mini ten-key.
        if (change_y > key_u && !onceDismissMiniTenkey) {
          mode_miniTenkey = 1;
          Arte.isDrawMiniTenkey = false;
          onceDismissMiniTenkey = true;
          if (Arte.inputFromMiniTenkey) {
            Arte.inputFromMiniTenkey = false;
            Arte.dialogAsEijiNotSuji = false;
            if (MozcService.getInstance().purchaseCheck_() == 0) {
              this.mArteEventConverter.inputCharsForMozc(-29);
            }
          }
        }
        this.invalidate();
      }
    } else if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
      // UP re-arms the swipe close and clears the flipped key. If the pad was closed during this
      // gesture, the converter's touch flag is cleared so later touches leave this handler.
      onceDismissMiniTenkey = false;
      mArteUiDrawLetter.resetTurnOverKey_forMiniTenkey();
      if (!Arte.isDrawMiniTenkey) {
        this.mArteEventConverter.isOnTouchMiniTenkey = false;
        this.invalidate();
        return true;
      }
      float x = motionEvent.getX();
      float y = motionEvent.getY();
      if (mArteUiDrawLetter.rectMT != null && mArteUiDrawLetter.rectMT.contains((int) x, (int) y)) {
        if (touchPoint != 999) {
          String input = inputStr_fromTurnOver(touchPoint);
          if (mode_miniTenkey == 1) {
            if (touchPoint == '/') {
              mode_miniTenkey = 3;
            } else if (touchPoint == '*') {
              mode_miniTenkey = 2;
            } else {
              commitTextFromMiniTenkey(input);
            }
          } else if (mode_miniTenkey == 2) {
            if (touchPoint == '*') {
              mode_miniTenkey = 1;
            } else {
              MozcService.getInstance().commitText_forArte(input, 0);
              mode_miniTenkey = 1;
            }
          } else if (mode_miniTenkey == 3) {
            // Some counter words on page 3 reset the mini ten-key before being committed; the
            // others are committed without a reset.
            if (input.equals("日")) {
              this.mArteEventConverter.resetMiniTenkey();
            } else if (input.equals("分")) {
              this.mArteEventConverter.resetMiniTenkey();
            } else if (input.equals("回")) {
              this.mArteEventConverter.resetMiniTenkey();
            } else if (input.equals("人")) {
              this.mArteEventConverter.resetMiniTenkey();
            } else if (input.equals("件")) {
              this.mArteEventConverter.resetMiniTenkey();
            } else if (input.equals("円")) {
              this.mArteEventConverter.resetMiniTenkey();
            } else if (input.equals("歳")) {
              this.mArteEventConverter.resetMiniTenkey();
            } else if (input.equals("個")) {
              this.mArteEventConverter.resetMiniTenkey();
            }
            // '/' on page 3 maps to empty text and only switches to page 4.
            if (touchPoint == '/') {
              mode_miniTenkey = 4;
            } else {
              MozcService.getInstance().commitText_forArte(input, 0);
              mode_miniTenkey = 1;
            }
          } else if (mode_miniTenkey == 4) {
            if (touchPoint == '/') {
              mode_miniTenkey = 1;
            } else {
              MozcService.getInstance().commitText_forArte(input, 0);
              this.mArteEventConverter.resetMiniTenkey();
              mode_miniTenkey = 1;
            }
          }
        } else {
          this.mArteEventConverter.resetMiniTenkey();
        }
      }
      this.invalidate();
    }
    return true;
  }

  /**
   * Digits from page 1 go through here: Arte.inputFromMiniTenkey is set, so closing the pad later
   * with a swipe clears it and may send code -29.
   */
  private void commitTextFromMiniTenkey(String input) {
    MozcService.getInstance().purchaseCheck_();
    Arte.inputFromMiniTenkey = true;
    MozcService.getInstance().commitText_forArte(input, 0);
  }

  /**
   * Returns the text for a key char on the current page, or an empty string for a char the page
   * does not map, such as '*' and '/' on page 1.
   */
  public String inputStr_fromTurnOver(char point) {
    String input = "";
    if (mode_miniTenkey == 1) {
      switch (point) {
        case '0': input = "0"; break;
        case '1': input = "1"; break;
        case '2': input = "2"; break;
        case '3': input = "3"; break;
        case '4': input = "4"; break;
        case '5': input = "5"; break;
        case '6': input = "6"; break;
        case '7': input = "7"; break;
        case '8': input = "8"; break;
        case '9': input = "9"; break;
        default: break;
      }
    } else if (mode_miniTenkey == 2) {
      switch (point) {
        case '/': input = "="; break;
        case '0': input = "-"; break;
        case '1': input = "*"; break;
        case '2': input = "/"; break;
        case '3': input = String.valueOf('\uff5e'); break;
        case '4': input = ","; break;
        case '5': input = "."; break;
        case '6': input = ":"; break;
        case '7': input = "+"; break;
        case '8': input = "÷"; break;
        case '9': input = "×"; break;
        default: break;
      }
    } else if (mode_miniTenkey == 3) {
      switch (point) {
        case '0': input = "名"; break;
        case '1': input = "年"; break;
        case '2': input = "月"; break;
        case '3': input = "日"; break;
        case '4': input = "時"; break;
        case '5': input = "分"; break;
        case '6': input = "回"; break;
        case '7': input = "件"; break;
        case '8': input = "円"; break;
        case '9': input = "個"; break;
        case '*': input = "人"; break;
        default: break;
      }
    } else if (mode_miniTenkey == 4) {
      switch (point) {
        case '0': input = "歳"; break;
        case '1': input = "%"; break;
        case '2': input = "億"; break;
        case '3': input = "万"; break;
        case '4': input = "度"; break;
        case '5': input = "枚"; break;
        case '6': input = "ヶ月"; break;
        case '7': input = "年間"; break;
        case '8': input = "週間"; break;
        case '9': input = "時間"; break;
        case '*': input = "才"; break;
        default: break;
      }
    }
    return input;
  }

  /**
   * Reads key sizes from the keyboard into Arte globals and returns null on every path. The first
   * row's vertical gap becomes key_VerticalGap; in the first row with at least three keys, key 0
   * gives key_firstWidth, key 2 gives key_secondWidth, the row height gives Key_Height, and key 1
   * becomes key_spacerWidth only when narrower than half of key 2. keyboard.get() throws when no
   * keyboard is set.
   */
  public Key getKey_Heigt_ByCoord(Canvas canvas) {
    if (keyboard.get().getRowList().isEmpty()) {
      return null;
    }
    boolean verticalGapSet = false;
    int firstWidth = 0;
    int secondWidth = 0;
    int spacerWidth = 0;
    for (Row row : keyboard.get().getRowList()) {
      int verticalGap = row.getVerticalGap();
      if (!verticalGapSet) {
        Arte.key_VerticalGap = verticalGap;
        verticalGapSet = true;
      }
      int height = row.getHeight();
      int keyIndex = 0;
      for (Key key : row.getKeyList()) {
        if (keyIndex == 0) {
          firstWidth = key.getWidth();
        } else if (keyIndex == 1) {
          spacerWidth = key.getWidth();
        } else if (keyIndex == 2) {
          secondWidth = key.getWidth();
        }
        // The first three keys of the first row give the key sizes.
        if (keyIndex >= 2) {
          Arte.key_firstWidth = firstWidth;
          Arte.key_secondWidth = secondWidth;
          Arte.Key_Height = height;
          if (spacerWidth < secondWidth / 2) {
            Arte.key_spacerWidth = spacerWidth;
          }
          return null;
        }
        keyIndex++;
      }
    }
    return null;
  }

  /**
   * True when popups may show (enabled, or forced) and the pointer's preview reports a changed
   * image; onMove uses it to play turn-flick feedback only on a change.
   */
  private boolean updatePopUp_forGetCahnge(KeyEventContext keyEventContext, boolean forceShow) {
    PopUpPreview popUpFrame = this.popupPreviewPool.getInstance(keyEventContext.pointerId);
    return (this.popupEnabled || forceShow) && popUpFrame.get_isPopUpImageChange();
  }

  /**
   * Installs a keyboard. Pending contexts are flushed first, sending their keys with no triggering
   * touch event, so no press spans two keyboards. The converter and drawers are then taken from
   * MozcService, which must exist with its converter set; the CHAR_TYPE states are cleared, the
   * accessibility delegate and caches are updated, and the background surface is sized to the
   * keyboard's content bounds.
   */
  public void setKeyboard_2(Keyboard keyboard) {
    flushPendingKeyEvent(Optional.<ProtoCommands.Input.TouchEvent>absent());
    this.keyboard = Optional.of(keyboard);
    setArteEventConverter(MozcService.getInstance().mArteEventConverter);
    // Passes the popup object that setArteEventConverter has just copied from the service, so that
    // object gets this view as its owner.
    setArtePopUp_TEST(mArtePopUp_TEST);
    updateMetaStates(Collections.<KeyState.MetaState>emptySet(), KeyState.MetaState.CHAR_TYPE_EXCLUSIVE_GROUP);
    this.accessibilityDelegate.setKeyboard(this.keyboard);
    this.drawableCache.clear();
    this.backgroundSurface.requestUpdateKeyboard(keyboard, this.metaState);
    this.backgroundSurface.requestUpdateSize(keyboard.contentRight - keyboard.contentLeft, keyboard.contentBottom - keyboard.contentTop);
    invalidate();
  }

  /**
   * Draws the keyboard for the current specification after recording the popup canvas size: ten
   * first-key widths by gap plus Key_Height*100/21 for QWERTY_KANA, key_firstWidth*1000/173 by gap
   * plus five rows for GODAN_KANA, otherwise two first-key and three second-key widths by gap plus
   * four rows. Example: first 100, second 150, gap 10 and height 120 give 650 by 490; QWERTY_KANA
   * with height 120 adds 571 to the gap.
   */
  public void onDraw_2(Canvas canvas) {
    if (!this.keyboard.isPresent()) {
      return;
    }
    Log.d("STRR", "\u3042 Arte.keyboard_Specification = " + Arte.keyboard_Specification);
    int wide;
    int h;
    if (Arte.keyboard_Specification.equals("QWERTY_KANA")) {
      wide = Arte.key_firstWidth * 10;
      h = Arte.key_VerticalGap + ((Arte.Key_Height * 100) / 21);
    } else if (Arte.keyboard_Specification.equals("GODAN_KANA")) {
      wide = (Arte.key_firstWidth * 1000) / 173;
      h = Arte.key_VerticalGap + (Arte.Key_Height * 5);
    } else {
      wide = Arte.key_firstWidth * 2 + Arte.key_secondWidth * 3;
      h = Arte.key_VerticalGap + (Arte.Key_Height * 4);
    }
    Arte.canvasWidth_forPopUp = wide;
    Arte.canvasHight_forPopUp = h;

    // sujiKigoMode is tested first, so it overrides every specification below.
    if (Arte.sujiKigoMode) {
      backgroundSurface.updateArteUi(canvas);
    } else if (Arte.keyboard_Specification.equals("QWERTY_ALPHABET_NUMBER")) {
      backgroundSurface.updateArteUi(canvas);
    } else if (Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_KANA") || Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_KANA")) {
      // The ARTE kana specifications draw with key mode 0 and icon value 0; the ABC ones below set
      // 100.
      Arte.keyIconCapital200_not100 = 0;
      mArteUiDrawLetter.changeKeyMode(0);
      if (Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_KANA")) {
        // The normal skin calls the bar routine before and after the letters; the once flag and
        // the timer guard make the second call only repaint the bar on top.
        trimFlick_Bar_Oto_forArteRomaji(canvas, true);
        backgroundSurface.updateArteUi(canvas);
        mArteUiDrawHanten.paintDrawHanten(canvas);
        mArteUiDrawLetter.paintDrawUiLetter(canvas);
        Log.d("OTO", "KV ARTE onDraw_2\u304b\u3089\u3000\u30d0\u30fc\u306e\u63cf\u753b\u306b\u9032\u3080\u3000\u30ce\u30fc\u30de\u30eb\u30b9\u30ad\u30f3");
        trimFlick_Bar_Oto_forArteRomaji(canvas, true);
      } else {
        Log.d("STRR", "\u3044 Arte.keyboard_Specification = " + Arte.keyboard_Specification);
        backgroundSurface.updateArteUi(canvas);
        mArteUiDrawHanten.paintDrawHanten(canvas);
        mArteUiDrawLetter_arteFont.paintDrawUiLetter(canvas);
        mArteUiDrawLetter_arteFont.paintDrawUiLetter_Katakana_Hankaku(canvas);
        Log.d("OTO", "KV ARTE\u3000 onDraw_2\u304b\u3089\u3000\u30d0\u30fc\u306e\u63cf\u753b\u306b\u9032\u3080 \u30a2\u30eb\u30c6\u30d5\u30a9\u30f3\u30c8\u306e");
        trimFlick_Bar_Oto_forArteRomaji(canvas, false);
      }
      if (Arte.isEijiHenkan) {
        mArteUiDrawLetter.drawEeijiHenkan(canvas);
      }
      if (Arte.isDrawMiniTenkey) {
        mArteUiDrawLetter.drawMiniTenkey(canvas, mode_miniTenkey);
      }
    } else if (Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_ABC") || Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_ABC")) {
      Arte.keyIconCapital200_not100 = 100;
      if (Arte.skinType_material_light_group
          || Arte.skinType.equals("MATERIAL_DESIGN_DARK") || Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK") || Arte.skinType.equals("BLUE_DARKGRAY")) {
        backgroundSurface.updateArteUi(canvas);
        mArteUiDrawHanten.paintDrawHanten(canvas);
        mArteUiDrawLetter_arteFont.paintDrawUiLetter(canvas);
      } else {
        backgroundSurface.updateArteUi(canvas);
        mArteUiDrawHanten.paintDrawHanten(canvas);
        mArteUiDrawLetter.paintDrawUiLetter(canvas);
      }
      if (Arte.isDrawMiniTenkey) {
        mArteUiDrawLetter.drawMiniTenkey(canvas, mode_miniTenkey);
      }
    } else if (Arte.keyboard_Specification.equals("QWERTY_KANA")) {
      backgroundSurface.updateArteUi(canvas);
      mArteUiDrawLetter_GODANandQWERTY.paintDrawUiLetter(canvas, true);
      if (Arte.isEijiHenkan) {
        mArteUiDrawLetter.drawEeijiHenkan(canvas);
      }
    } else if (Arte.keyboard_Specification.equals("QWERTY_ALPHABET")
        || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET")
        || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_CAPS")
        || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_CAPS_NUM123_RAW")
        || Arte.keyboard_Specification.equals("TWELVE_KEY_TOGGLE_QWERTY_ALPHABET_NUM123_RAW")) {
      backgroundSurface.updateArteUi(canvas);
      mArteUiDrawLetter_GODANandQWERTY.paintDrawUiLetter(canvas, true);
    } else if (Arte.keyboard_Specification.equals("GODAN_KANA")) {
      backgroundSurface.updateArteUi(canvas);
      mArteUiDrawLetter_GODANandQWERTY.paintDrawUiLetter(canvas, false);
      if (Arte.isEijiHenkan) {
        mArteUiDrawLetter.drawEeijiHenkan(canvas);
      }
    } else if (Arte.isTwelvekeys_Kana_withFlick) {
      // Trim-flick bars for the twelve-key flick kana layout. isSatelliteFlick 1 draws the
      // horizontal bar and plays one feedback press, 2 and 3 draw the right and left vertical bars
      // when allowed, and each drawn bar asks for the fade, which is ignored while one runs. When
      // the fade has ended (0) and oneForToast is set, feedback is re-armed and the service's
      // trim-flick dialog flag is set once.
      boolean trimFlickPref = MozcService.getInstance().getTrimFlickPref();
      boolean swypeDel_Pref = MozcService.getInstance().getSwypeDel_Pref();
      // The vertical bars are not drawn for touches on the fourth row when it moves the keyboard.
      boolean drawVerticalBar;
      if (onDownY > (Arte.Key_Height * 3)) {
        Log.d("OTO", "\uff14\u6bb5\u76ee\u306b\u30bf\u30c3\u30c1");
        drawVerticalBar = !MozcService.getInstance().getSayuuyoseByKeyboardPref();
      } else {
        drawVerticalBar = true;
      }
      backgroundSurface.updateArteUi(canvas);
      Log.d("OTO", "KV \u6a2a\u30d0\u30fc\u306e\u63cf\u753b\u306b\u9032\u3080 2 Arte.isSatelliteFlick = " + Arte.isSatelliteFlick);
      if (Arte.isSatelliteFlick == 1 && trimFlickPref) {
        Log.d("OTO", "KV \u6a2a\u30d0\u30fc\u306e\u63cf\u753b\u306b\u9032\u3080 3");
        if (onceFlag_trimOto) {
          onceFlag_trimOto = false;
          // Arte.onup reads false only during the feedback press and is restored to true
          // afterwards.
          Arte.onup = false;
          this.keyEventHandler.get().sendPress(97);
          Arte.onup = true;
        }
        mArteUiDrawLetter.drawDakutenBerYoko(canvas, alphaY);
        timerStart();
      } else if (Arte.isSatelliteFlick == 2 && trimFlickPref && drawVerticalBar
          && (!swypeDel_Pref || this.composingText_forMove.length() > 0)) {
        mArteUiDrawLetter.drawDakutenBerTate_Right(canvas, alphaY);
        timerStart();
      } else if (Arte.isSatelliteFlick == 3 && trimFlickPref && drawVerticalBar
          && (!swypeDel_Pref || this.composingText_forMove.length() > 0)) {
        mArteUiDrawLetter.drawDakutenBerTate_Left(canvas, alphaY);
        timerStart();
      } else if (Arte.isSatelliteFlick == 0 && oneForToast) {
        onceFlag_trimOto = true;
        MozcService.getInstance().setTrimFlickDialogFlag(true);
        oneForToast = false;
      }
      Log.d("STRR", "\u3046 Arte.keyboard_Specification = " + Arte.keyboard_Specification);
      mArteUiDrawLetter_arteFont.paintDrawUiLetter_Katakana_Hankaku(canvas);
    } else {
      backgroundSurface.updateArteUi(canvas);
    }
    // A diagonal flick overlays the mode-change bar at alpha 150 on every specification.
    if (Arte.nanam_tel) {
      mArteUiDrawLetter.drawChangeModeBer_Left(canvas, 150);
    }
  }

  /**
   * Turn sum that last played turn-flick feedback, so the same sum does not play twice; onUp
   * resets it to 0.
   */
  private int previous_outPutTurnSum = 0;

  /**
   * Bar drawing for the two ARTE kana specifications, following the twelve-key rules but gated by
   * Arte.trimFlick_forArteRomaji, without the fourth-row test and without setting the dialog flag.
   * The flag picks the drawer that matches the letters being drawn.
   */
  private void trimFlick_Bar_Oto_forArteRomaji(Canvas canvas, boolean normal_not_alfont) {
    boolean trimFlickPref = Arte.trimFlick_forArteRomaji;
    boolean swypeDel_Pref = MozcService.getInstance().getSwypeDel_Pref();
    Log.d("OTO", "KV ARTE\u3000Arte.isSatelliteFlick = " + Arte.isSatelliteFlick);
    if (Arte.isSatelliteFlick == 1 && trimFlickPref) {
      Log.d("OTO", "KV ARTE\u3000\u6a2a\u30d0\u30fc\u306e\u63cf\u753b\u306b\u9032\u3080 3");
      if (onceFlag_trimOto) {
        onceFlag_trimOto = false;
        Arte.onup = false;
        this.keyEventHandler.get().sendPress(97);
        Arte.onup = true;
      }
      if (normal_not_alfont) {
        mArteUiDrawLetter.drawDakutenBerYoko(canvas, alphaY);
      } else {
        mArteUiDrawLetter_arteFont.drawDakutenBerYoko(canvas, alphaY);
      }
      timerStart();
    } else if (Arte.isSatelliteFlick == 2 && trimFlickPref
        && (!swypeDel_Pref || this.composingText_forMove.length() > 0)) {
      Log.d("OTO", "KV ARTE\u3000\u53f3\u30d0\u30fc\u306e\u63cf\u753b\u306b\u9032\u3080\u3000Arte.isSatelliteFlick\u3000\uff1d\u3000" + Arte.isSatelliteFlick);
      if (normal_not_alfont) {
        mArteUiDrawLetter.drawDakutenBerTate_Right(canvas, alphaY);
      } else {
        mArteUiDrawLetter_arteFont.drawDakutenBerTate_Right(canvas, alphaY);
      }
      timerStart();
    } else if (Arte.isSatelliteFlick == 3 && trimFlickPref
        && (!swypeDel_Pref || this.composingText_forMove.length() > 0)) {
      if (normal_not_alfont) {
        mArteUiDrawLetter.drawDakutenBerTate_Left(canvas, alphaY);
      } else {
        mArteUiDrawLetter_arteFont.drawDakutenBerTate_Left(canvas, alphaY);
      }
      timerStart();
    } else if (Arte.isSatelliteFlick == 0 && oneForToast) {
      onceFlag_trimOto = true;
      oneForToast = false;
    }
  }

  /**
   * Ends a context's side effects without removing it from the map, which callers do themselves:
   * cancels its delayed key event, redraws its key without a flick direction, and schedules its
   * popup release after popupDismissDelay when popups are on or a long-press callback exists.
   */
  private void disposeKeyEventContext(KeyEventContext keyEventContext) {
    Preconditions.checkNotNull(keyEventContext);
    if (this.keyEventHandler.isPresent()) {
      this.keyEventHandler.get().cancelDelayedKeyEvent(keyEventContext);
    }
    this.backgroundSurface.requestUpdateKey(keyEventContext.key, Optional.<Flick.Direction>absent());
    if (this.popupEnabled || keyEventContext.longPressCallback.isPresent()) {
      this.popupPreviewPool.releaseDelayed(keyEventContext.pointerId, this.popupDismissDelay);
    }
  }

  /**
   * Drops every context without sending keys; clear then removes HANDLING_TOUCH_EVENT at once.
   */
  public void resetState() {
    for (KeyEventContext keyEventContext : this.keyEventContextMap.values()) {
      disposeKeyEventContext(keyEventContext);
    }
    this.keyEventContextMap.clear();
  }

  /**
   * Sends every pending press as if it had completed. The contexts are copied and the map cleared
   * before any key is sent, so the map is already empty while the handler runs and the meta state
   * drops at once. Each context sends its key code and then its release; when a touch event is
   * given, it is listed before the context's own.
   */
  private void flushPendingKeyEvent(Optional<ProtoCommands.Input.TouchEvent> optional) {
    Preconditions.checkNotNull(optional);
    KeyEventContext[] keyEventContextArr = this.keyEventContextMap.values().toArray(new KeyEventContext[this.keyEventContextMap.size()]);
    this.keyEventContextMap.clear();
    for (KeyEventContext keyEventContext : keyEventContextArr) {
      int keyCode = keyEventContext.getKeyCode();
      int pressedKeyCode = keyEventContext.getPressedKeyCode();
      disposeKeyEventContext(keyEventContext);
      if (this.keyEventHandler.isPresent()) {
        List<ProtoCommands.Input.TouchEvent> touchEventList = optional.isPresent()
            ? Arrays.asList(optional.get(), keyEventContext.getTouchEvent().orNull())
            : Collections.singletonList(keyEventContext.getTouchEvent().orNull());
        this.keyEventHandler.get().sendKey(keyCode, touchEventList);
        this.keyEventHandler.get().sendRelease(pressedKeyCode);
      }
    }
  }

  /**
   * Handles a move for all tracked pointers. The edge-column extremes use pointer index 0. For
   * each pointer with a context, it latches the flick direction, may turn the drag into a cursor
   * swipe, updates the context and its delayed event, refreshes popups and turn-flick feedback,
   * and redraws the key.
   */
  private void onMove(MotionEvent motionEvent) {
    if (downColumn == 5) {
      float moveX = motionEvent.getX();
      if (moveX < miniMoveX) {
        miniMoveX = moveX;
      }
    } else if (downColumn == 1) {
      float moveX = motionEvent.getX();
      if (moveX > maxMoveX) {
        maxMoveX = moveX;
      }
    }
    for (int i = 0; i < motionEvent.getPointerCount(); i++) {
      KeyEventContext keyEventContext = this.keyEventContextMap.get(Integer.valueOf(motionEvent.getPointerId(i)));
      if (keyEventContext == null) {
        continue;
      }
      if (keyEventContext.flickDirection == Flick.Direction.UP) {
        isFlickDirectionUp = true;
      } else if (!isFlickDirectionUp) {
        isFlickDirectionUp = false;
      }
      if (keyEventContext.flickDirection == Flick.Direction.DOWN) {
        isFlickDirectionDown = true;
      } else if (!isFlickDirectionDown) {
        isFlickDirectionDown = false;
      }
      // Swipe on the delete or space key moves the cursor (and selects with delete).
      if (mMozcServiceContext.getSwypeDel_Pref()) {
        Log.d("SWYP", "\u6765\u3066\u308b\u30000");
        composingText_forMove = mMozcServiceContext.getComposingText_forArte();
        // The swipe is skipped while text is composing in the trim-flick kana layouts unless the
        // trim-off option is set, leaving the drag to the trim flick. Otherwise a drag on the key
        // with code 8, or on -11 or -12 with nothing composing, moves the cursor.
        if (!mMozcServiceContext.getSwypeDel_trimOff_Pref() && composingText_forMove.length() > 0
            && (Arte.isTwelvekeys_Kana_withFlick
            || Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_KANA")
            || Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_KANA"))) {
          Log.d("SWYP", "\u6765\u3066\u308b\u30000_x");
        } else {
          Log.d("SWYP", "\u6765\u3066\u308b\u3000\uff11");
          if ((this.keyCode_for_onMove == 8) || (this.composingText_forMove.length() == 0 && (this.keyCode_for_onMove == -11 || this.keyCode_for_onMove == -12))) {
            Log.d("SWYP", "\u6765\u3066\u308b\u3000\uff12");
            MozcService.getInstance().block_trimFlicDialogFlag_by_swypeDel = true;
            // The swipe starts on the first move away from the center. Starting on code 8 commits
            // all composing text and turns on shift so that steps extend a selection.
            if (this.once_forMove == 0 && keyEventContext.flickDirection != Flick.Direction.CENTER) {
              kijunWidth = getResources().getDimensionPixelSize(R.dimen.button_frame_height);
              if (this.keyCode_for_onMove == 8) {
                mMozcServiceContext.commitAllText();
                this.shift_on = true;
              }
              this.once_forMove = keyCode_for_onMove;
              bfor_y_forMove = motionEvent.getY(i);
            }

            // Step distances: kijunWidth times 0.2 horizontally (0.25 for code 8) and 1.3 times
            // that vertically. Example: kijunWidth 100 on code 8 gives 25 px across and 32.5 px up
            // or down.
            float limitRatioX = 0.2f;
            if (this.keyCode_for_onMove == 8) {
              limitRatioX = 0.25f;
            }
            float limitRatioY = 1.3f * limitRatioX;
            if (this.once_forMove != 0) {
              InputConnection ic = mMozcServiceContext.getCurrentInputConnection();
              // Meta value 65 is KeyEvent.META_SHIFT_ON combined with META_SHIFT_LEFT_ON; key
              // codes 59, 21, 22, 19 and 20 are Android's left shift and D-pad left, right, up and
              // down.
              int shiftFlag = 65;
              if (Math.abs(bfor_x_forMove - motionEvent.getX(i)) > kijunWidth * limitRatioX) {
                if (bfor_x_forMove > motionEvent.getX(i)) {
                  if (this.shift_on) {
                    sendKeyDown(ic, 59, shiftFlag);
                    sendKeyDown(ic, 21, shiftFlag);
                    sendKeyUp(ic, 21, shiftFlag);
                    sendKeyUp(ic, 59, 0);
                  } else {
                    mMozcServiceContext.sendDownUpKeyEvents(21);
                  }
                  bfor_x_forMove = motionEvent.getX(i);
                  // At most one step is sent per event: the return leaves onMove, so other
                  // pointers and this context's own update wait for the next move.
                  return;
                }
                if (bfor_x_forMove < motionEvent.getX(i)) {
                  if (this.shift_on) {
                    sendKeyDown(ic, 59, shiftFlag);
                    sendKeyDown(ic, 22, shiftFlag);
                    sendKeyUp(ic, 22, shiftFlag);
                    sendKeyUp(ic, 59, 0);
                  } else {
                    mMozcServiceContext.sendDownUpKeyEvents(22);
                  }
                  bfor_x_forMove = motionEvent.getX(i);
                  return;
                }
                bfor_x_forMove = motionEvent.getX(i);
              }
              if (Math.abs(bfor_y_forMove - motionEvent.getY(i)) > kijunWidth * limitRatioY) {
                if (bfor_y_forMove > motionEvent.getY(i)) {
                  if (this.shift_on) {
                    sendKeyDown(ic, 59, shiftFlag);
                    sendKeyDown(ic, 19, shiftFlag);
                    sendKeyUp(ic, 19, shiftFlag);
                    sendKeyUp(ic, 59, 0);
                  } else {
                    mMozcServiceContext.sendDownUpKeyEvents(19);
                  }
                  bfor_y_forMove = motionEvent.getY(i);
                  return;
                }
                if (bfor_y_forMove < motionEvent.getY(i)) {
                  if (this.shift_on) {
                    sendKeyDown(ic, 59, shiftFlag);
                    sendKeyDown(ic, 20, shiftFlag);
                    sendKeyUp(ic, 20, shiftFlag);
                    sendKeyUp(ic, 59, 0);
                  } else {
                    mMozcServiceContext.sendDownUpKeyEvents(20);
                  }
                  bfor_y_forMove = motionEvent.getY(i);
                  return;
                }
                bfor_y_forMove = motionEvent.getY(i);
              }
            }
          }
        }
      }
      Key key = keyEventContext.key;
      // When update reports a change, the delayed key event restarts only for the center direction
      // outside a swipe, and the popup refreshes here unless the turn-flick stage or a
      // twelve_key_kana press handles it below.
      if (keyEventContext.update(motionEvent.getX(i), motionEvent.getY(i), ProtoCommands.Input.TouchAction.TOUCH_MOVE, motionEvent.getEventTime() - motionEvent.getDownTime())) {
        if (this.keyEventHandler.isPresent()) {
          this.keyEventHandler.get().cancelDelayedKeyEvent(keyEventContext);
          if (keyEventContext.flickDirection == Flick.Direction.CENTER && once_forMove == 0) {
            this.keyEventHandler.get().maybeStartDelayedKeyEvent(keyEventContext);
          }
        }
        if ((Arte.sfiStage <= 0 || !Arte.KeyboardLayout.equals("TWELVE_KEYS")) && !twelve_key_kana) {
          updatePopUp(keyEventContext, false);
        }
      }
      // In the TWELVE_KEYS turn-flick stage the popup refreshes on every move, and feedback plays
      // when the preview changed, the turn sum is above 9 and it differs from the last sum that
      // played.
      if (Arte.sfiStage > 0 && Arte.KeyboardLayout.equals("TWELVE_KEYS")) {
        updatePopUp(keyEventContext, false);
        Log.d("IFN", "updatePopUp\u3067\u306e\u3000ID == " + keyEventContext.pointerId + " / Tpoin = " + keyEventContext.getOnDownTfiPoint());
        boolean isPopUpChange = updatePopUp_forGetCahnge(keyEventContext, false);
        Log.d("METT", "isPopUpChange == " + isPopUpChange);
        int sum = keyEventContext.getOutPutTurnSum();
        Log.d("OTO", "\u30bf\u30fc\u30f3\u30d5\u30ea\u30c3\u30af sum = " + sum + " / previous_outPutTurnSum = " + previous_outPutTurnSum);
        Log.d("OTO", "\u30bf\u30fc\u30f3\u30d5\u30ea\u30c3\u30af onSound\u306b\u3053\u3053\u304b\u3089GO\u3067\u304d\u308b\uff1f");
        // Sound and vibration when the turn-flick selection changes.
        if (Arte.oto_Vaibu_atTurn && Arte.KeyboardLayout.equals("TWELVE_KEYS") && Arte.sfiStage > 0
            && isPopUpChange && sum > 9 && previous_outPutTurnSum != sum) {
          Log.d("OTO", "\u30bf\u30fc\u30f3\u30d5\u30ea\u30c3\u30af onSound\u306b\u3053\u3053\u304b\u3089GO!");
          if (this.keyEventHandler.isPresent()) {
            this.keyEventHandler.get().sendPress(97);
            previous_outPutTurnSum = sum;
          }
        }
      } else if (twelve_key_kana) {
        // For twelve_key_kana presses the popup hides while a diagonal is active.
        if (Arte.nanam_tel) {
          this.popupPreviewPool.getInstance(keyEventContext.pointerId).dismiss();
        } else {
          updatePopUp(keyEventContext, false);
        }
      }
      // The key is redrawn with the latest flick direction on every move, even when nothing
      // changed.
      this.backgroundSurface.requestUpdateKey(key, Optional.of(keyEventContext.flickDirection));
    }
  }

  /**
   * Cancel drops all contexts, then tells the handler, without sending any key.
   */
  private void onCancel(MotionEvent motionEvent) {
    resetState();
    if (this.keyEventHandler.isPresent()) {
      this.keyEventHandler.get().sendCancel();
    }
  }

  /**
   * Plain touch dispatch using the _ori down and up handlers and the shared onMove; every handled
   * action is followed by a redraw.
   */
  public boolean onTouchEvent_ori(MotionEvent motionEvent) {
    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        onDown_ori(motionEvent);
        break;
      case MotionEvent.ACTION_UP:
        onUp_ori(motionEvent);
        break;
      case MotionEvent.ACTION_MOVE:
        onMove(motionEvent);
        break;
      case MotionEvent.ACTION_CANCEL:
        onCancel(motionEvent);
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        onDown_ori(motionEvent);
        break;
      case MotionEvent.ACTION_POINTER_UP:
        onUp_ori(motionEvent);
        break;
      default:
        return false;
    }
    invalidate();
    return true;
  }

  /**
   * Plain up: with two contexts held and the last onUp having been pointer 1, it removes pointer 1
   * whichever finger lifted. A missing context ends the call.
   */
  private void onUp_ori(MotionEvent motionEvent) {
    Preconditions.checkState(this.keyboard.isPresent());
    int pointerIndex = getPointerIndex(motionEvent.getAction());
    Log.d("HHH", "on\u3010UP\u3011_ori\u3067\u306epointerIndex\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u3000\uff1d\u3000" + pointerIndex);
    Log.d("sHHH", "on\u3010UP\u3011_ori\u3000keyEventContextMap\u306e\u3000\u30b5\u30a4\u30ba\u3000\uff1d\u3000" + this.keyEventContextMap.size());
    int pointerId = motionEvent.getPointerId(pointerIndex);
    Log.d("HHH", "on\u3010UP\u3011_ori\u3067\u306epointerId\u3000\u30a2\u30a4\u30c7\u30a3\u30fc\u3000\uff1d\u3000" + pointerId);
    Log.d("HHH", "on\u3010UP\u3011_ori\u3067\u306e\u3000 \u2605justBeforeNormal_onUpId \u3000\uff1d\u3000" + this.justBeforeNormal_onUpId);
    if (this.keyEventContextMap.size() == 2 && this.justBeforeNormal_onUpId == 1) {
      Log.d("sHHH", "on\u3010UP\u3011_ori\u3067\u306e\u53d6\u308a\u9664\u304f\u3000\u30d1\u30bf\u30fc\u30f3A\u3000pointerId\u3000\u3092\u5f37\u5236\uff11\u306b");
      pointerId = 1;
    }
    Log.d("sHHH", "on\u3010UP\u3011_ori\u3067\u306e\u53d6\u308a\u9664\u304f\u3000pointerId\u3000\uff1d\u3000" + pointerId);
    KeyEventContext remove = this.keyEventContextMap.remove(Integer.valueOf(pointerId));
    if (remove == null) {
      Log.d("sHHH", "on\u3010UP\u3011_ori\u3067\u306e\u53d6\u308a\u304d\u5f8c\u3000NULL\u3000\u306b\u306a\u3063\u3066\u30ea\u30bf\u30fc\u30f3\uff01\uff01\uff01");
      return;
    }
    remove.update(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex), ProtoCommands.Input.TouchAction.TOUCH_UP, motionEvent.getEventTime() - motionEvent.getDownTime());
    processKeyEventContextForOnUpEvent_ori(remove);
  }

  /**
   * Plain down: drops touches off any key or on a held key, forces pointer id 1 when one context
   * is held and the last onUp was pointer 1, skips press feedback, and stores the context after
   * the down processing; a duplicate id replaces the old context and is only logged.
   */
  private void onDown_ori(MotionEvent motionEvent) {
    Preconditions.checkState(this.keyboard.isPresent());
    int pointerIndex = getPointerIndex(motionEvent.getAction());
    Log.d("HHH", "onDown_ori\u3067\u306epointerIndex\u30a4\u30f3\u30c7\u30c3\u30af\u30b9\u3000\uff1d\u3000" + pointerIndex);
    float x = motionEvent.getX(pointerIndex);
    float y = motionEvent.getY(pointerIndex);

    Optional<Key> keyByCoord = getKeyByCoord(x, y);
    if (!keyByCoord.isPresent()) {
      return;
    }
    if (getKeyEventContextByKey(keyByCoord.get()).isPresent()) {
      return;
    }
    int pointerId = motionEvent.getPointerId(pointerIndex);
    Log.d("HHH", "onDown_ori\u3067\u306epointerId\u3000\u30a2\u30a4\u30c7\u30a3\u30fc\u3000\uff1d\u3000" + pointerId);
    Log.d("sHHH", "onDown_ori\u3000keyEventContextMap.size() =" + this.keyEventContextMap.size());
    Log.d("sHHH", "onDown_ori\u3000\u2605justBeforeNormal_onUpId =" + this.justBeforeNormal_onUpId);
    if (this.keyEventContextMap.size() == 1 && this.justBeforeNormal_onUpId == 1) {
      Log.d("sHHH", "onDown_ori\u3000\u65e2\u306b\uff11\u3064\u306e\u30bf\u30c3\u30c1\u304c\u3042\u308a\u3001\u76f4\u524d\u306e\u666e\u901a\u306e\u30aa\u30f3\u30a2\u30c3\u30d7ID=0\u3000\u306a\u3089\u3000pointerId\u3000\u3092\u5f37\u5236\uff11\u306b");
      pointerId = 1;
    }

    float max = Math.max(keyboard.get().getFlickThreshold() + getFlickSensitivityInDip(), 1.0f);
    KeyEventContext keyEventContext = new KeyEventContext(keyByCoord.get(), pointerId, x, y, getWidth(), getHeight(), max * max, this.metaState, 0, 0.57f, 0);
    KeyEventContext sameContext = keyEventContext;
    processKeyEventContextForOnDownEvent(keyEventContext, true);
    Log.d("sHHH", "onDown_ori\u3067\u306epointerId\u3000\uff1d\u3000" + pointerId);

    if (this.keyEventContextMap.put(Integer.valueOf(pointerId), sameContext) == null) {
      Log.d("sHHH", "onDown_ori \u30ad\u30fc\u30a4\u30d9\u30f3\u30c8\u30b3\u30f3\u30c6\u30af\u30b9\u30c8\u306f\u65b0\u898f\u30de\u30c3\u30d7\u306b\u306a\u308b\u3000pointerId\u3000\uff1d" + pointerId);
    } else {
      Log.d("sHHH", "onDown_ori \u30ad\u30fc\u30a4\u30d9\u30f3\u30c8\u30b3\u30f3\u30c6\u30af\u30b9\u30c8\u306f\u30de\u30c3\u30d7\u6e08\u307f\u3001\u30a8\u30e9\u30fc\u3078 pointerId\u3000\uff1d" + pointerId);
    }
  }

  /**
   * Finds the key under a point by walking rows from top to bottom; i accumulates each row's
   * height and gap, marking where the row ends. A key matches when the point is left of its right
   * edge, above its bottom (or the row is the last, or the key reaches contentBottom), and either
   * above the row's end or at or right of the key's left edge. Spacers are passed over, except
   * that a LEFT-sticking spacer, or the left half of an EVEN one, returns the nearest non-spacer
   * before it.
   */
  Optional<Key> getKeyByCoord(float xCoord, float yCoord) {
    if (yCoord < 0.0f || !this.keyboard.isPresent() || this.keyboard.get().getRowList().isEmpty()) {
      return Optional.absent();
    }
    List<Row> rowList = this.keyboard.get().getRowList();
    Row row = rowList.get(rowList.size() - 1);
    int i = 0;
    for (Row row2 : rowList) {
      i += row2.getHeight() + row2.getVerticalGap();
      Key key = null;
      for (Key key2 : row2.getKeyList()) {
        if ((yCoord < (key2.getY() + key2.getHeight() + row2.getVerticalGap())
            || row2 == row
            || key2.getY() + key2.getHeight() >= this.keyboard.get().contentBottom)
            && xCoord < key2.getX() + key2.getWidth() && (yCoord < i || key2.getX() <= xCoord)) {
          if (!key2.isSpacer()) {
            return Optional.of(key2);
          }
          switch (key2.getStick()) {
            case LEFT:
              if (key != null) {
                return Optional.of(key);
              }
              break;
            case EVEN:
              if (xCoord < key2.getX() + (key2.getWidth() / 2) && key != null) {
                return Optional.of(key);
              }
              break;
            default:
              break;
          }
        }
        if (!key2.isSpacer()) {
          key = key2;
        }
      }
      // A point right of every key in its row returns the row's last non-spacer. Example: keys
      // spanning 0–100 and 100–250 with X 300 in that row return the second key.
      if ((yCoord < i || row2 == row) && key != null) {
        return Optional.of(key);
      }
    }
    return Optional.absent();
  }

  /**
   * Compares by identity, so it finds the context holding exactly this Key object; onDown uses it
   * to ignore a second finger on a held key.
   */
  private Optional<KeyEventContext> getKeyEventContextByKey(Key key) {
    Preconditions.checkNotNull(key);
    for (KeyEventContext keyEventContext : this.keyEventContextMap.values()) {
      if (key == keyEventContext.key) {
        return Optional.of(keyEventContext);
      }
    }
    return Optional.absent();
  }

  /**
   * Frees the surface memory, clears the drawable cache and releases all popup previews;
   * keyEventContextMap is left as it is.
   */
  @Override
  public void trimMemory() {
    this.backgroundSurface.trimMemory();
    this.drawableCache.clear();
    this.popupPreviewPool.releaseAll();
  }

  /**
   * With touch exploration on, touches go to the accessibility delegate instead of the normal
   * handlers.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    Preconditions.checkNotNull(motionEvent);
    if (AccessibilityUtil.isTouchExplorationEnabled(getContext())) {
      return this.accessibilityDelegate.dispatchTouchEvent(motionEvent);
    }
    return super.dispatchTouchEvent(motionEvent);
  }

  /**
   * Without touch exploration, hover events are not handled.
   */
  @Override
  public boolean dispatchHoverEvent(MotionEvent motionEvent) {
    Preconditions.checkNotNull(motionEvent);
    if (AccessibilityUtil.isTouchExplorationEnabled(getContext())) {
      return this.accessibilityDelegate.dispatchHoverEvent(motionEvent);
    }
    return false;
  }

  public Set<KeyState.MetaState> getMetaStates() {
    return this.metaState;
  }

  /**
   * Rejects sets that fail KeyState.MetaState.isValidSet, then stores the set and pushes it to the
   * accessibility delegate and the background surface; it does not invalidate, which
   * updateMetaStates does.
   */
  private void setMetaStates(Set<KeyState.MetaState> set) {
    Preconditions.checkNotNull(set);
    Preconditions.checkArgument(KeyState.MetaState.isValidSet(set));
    this.metaState = set;
    this.accessibilityDelegate.setMetaState(set);
    this.backgroundSurface.requestMetaState(set);
  }

  /**
   * Computes (current minus removed) plus added as an immutable copy, so a state in both argument
   * sets ends up present. Example: {NO_GLOBE} with added {GLOBE} and removed {NO_GLOBE} becomes
   * {GLOBE}.
   */
  public void updateMetaStates(Set<KeyState.MetaState> set, Set<KeyState.MetaState> set2) {
    Preconditions.checkNotNull(set);
    Preconditions.checkNotNull(set2);
    setMetaStates(Sets.union(Sets.difference(this.metaState, set2), set).immutableCopy());
    invalidate();
  }

  public void setPasswordField(boolean isPasswordField) {
    this.accessibilityDelegate.setPasswordField(isPasswordField);
  }

  /**
   * Derives action and variation meta states from the editor. The service's normal-input flag is
   * true when the editor has no enter action or an unspecified one, false otherwise. Variation
   * states come only from the text class, and both groups are cleared before the new ones are
   * added. Example: a search action in a URI text field gives ACTION_SEARCH and VARIATION_URI.
   */
  public void setEditorInfo(EditorInfo editorInfo) {
    Preconditions.checkNotNull(editorInfo);
    Set<KeyState.MetaState> newEnumSet = EnumSet.noneOf(KeyState.MetaState.class);
    if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
      MozcService.getInstance().setInputType_NormalFlag(false);
      switch (editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION) {
        case EditorInfo.IME_ACTION_UNSPECIFIED:
          MozcService.getInstance().setInputType_NormalFlag(true);
          break;
        case EditorInfo.IME_ACTION_NONE:
          newEnumSet.add(KeyState.MetaState.ACTION_NONE);
          break;
        case EditorInfo.IME_ACTION_GO:
          newEnumSet.add(KeyState.MetaState.ACTION_GO);
          break;
        case EditorInfo.IME_ACTION_SEARCH:
          newEnumSet.add(KeyState.MetaState.ACTION_SEARCH);
          break;
        case EditorInfo.IME_ACTION_SEND:
          newEnumSet.add(KeyState.MetaState.ACTION_SEND);
          break;
        case EditorInfo.IME_ACTION_NEXT:
          newEnumSet.add(KeyState.MetaState.ACTION_NEXT);
          break;
        case EditorInfo.IME_ACTION_DONE:
          newEnumSet.add(KeyState.MetaState.ACTION_DONE);
          break;
        case EditorInfo.IME_ACTION_PREVIOUS:
          newEnumSet.add(KeyState.MetaState.ACTION_PREVIOUS);
          break;
        default:
          break;
      }
    } else {
      MozcService.getInstance().setInputType_NormalFlag(true);
    }

    int inputClass = editorInfo.inputType & InputType.TYPE_MASK_CLASS;
    int variation = editorInfo.inputType & InputType.TYPE_MASK_VARIATION;
    if (inputClass == InputType.TYPE_CLASS_TEXT) {
      switch (variation) {
        case InputType.TYPE_TEXT_VARIATION_URI:
          newEnumSet.add(KeyState.MetaState.VARIATION_URI);
          break;
        case InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
        case InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
          newEnumSet.add(KeyState.MetaState.VARIATION_EMAIL_ADDRESS);
          break;
        default:
          break;
      }
    }
    updateMetaStates(newEnumSet, Sets.union(KeyState.MetaState.ACTION_EXCLUSIVE_GROUP, KeyState.MetaState.VARIATION_EXCLUSIVE_GROUP));
  }

  /**
   * Swaps GLOBE and NO_GLOBE so exactly one of them is set.
   */
  public void setGlobeButtonEnabled(boolean enabled) {
    if (enabled) {
      updateMetaStates(EnumSet.of(KeyState.MetaState.GLOBE), EnumSet.of(KeyState.MetaState.NO_GLOBE));
    } else {
      updateMetaStates(EnumSet.of(KeyState.MetaState.NO_GLOBE), EnumSet.of(KeyState.MetaState.GLOBE));
    }
  }

  /**
   * Shows or hides the pointer's preview. In TWELVE_KEYS outside eigoMode, pointers above id 1 get
   * none during the turn-flick stage, and touch point 0 gets none unless it is the enter position;
   * both tests read the view's latest-down fields, not the context's. A diagonal flick hides it,
   * and disabled popups hide it unless forced.
   */
  private void updatePopUp(KeyEventContext keyEventContext, boolean forceShow) {
    Log.d("check", "updatePopUp\u3000\u306b\u3044\u305f\u308b");
    if (Arte.KeyboardLayout.equals("TWELVE_KEYS") && !Arte.eigoMode) {
      if (Arte.sfiStage != 0 && keyEventContext.pointerId > 1) {
        return;
      }
      if (!this.isEnterKey && this.onDown_touchPoint == 0) {
        return;
      }
    }
    PopUpPreview popUpFrame = this.popupPreviewPool.getInstance(keyEventContext.pointerId);
    if (Arte.nanam_tel) {
      popUpFrame.dismiss();
      return;
    }
    if (!this.popupEnabled && !forceShow) {
      popUpFrame.dismiss();
    } else {
      popUpFrame.showIfNecessary(keyEventContext.key, keyEventContext.getCurrentPopUp(), forceShow, keyEventContext.getOnDownTfiPoint(), keyEventContext.getOutPutTurnSum());
    }
  }

  /**
   * Routes each touch and returns true in every case. The move-keyboard mode, the EijiHenkan
   * overlay, suji-kigo mode, QWERTY_ALPHABET and any specification other than the four ARTE ones
   * go to their own handlers first. For the ARTE specifications the converter's key mode is synced
   * (KANA for kana, S_ENG for ABC), side-column gestures go to onTouchEvent2, and the rest go to
   * the mini ten-key or the converter.
   */
  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    boolean isMovingKeyboardMode;
    if (mv == null) {
      isMovingKeyboardMode = false;
    } else {
      isMovingKeyboardMode = mv.getMovingKeyboardMode();
    }
    Log.d("LLL", "isMovingKeyboardMode = " + isMovingKeyboardMode);
    if (isMovingKeyboardMode) {
      onTouchEvent_forMoveKeyboard(motionEvent);
      return true;
    }
    if (Arte.isEijiHenkan) {
      onTouchEvent_forEijiHenkan(motionEvent);
      return true;
    }
    if (Arte.sujiKigoMode) {
      onTouchEvent2(motionEvent, false);
      return true;
    }
    if (Arte.keyboard_Specification.equals("QWERTY_ALPHABET")) {
      onTouchEvent2(motionEvent, false);
      return true;
    }
    if (Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_KANA") || Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_KANA")) {
      if (mArteEventConverter.je != 0) {
        mArteEventConverter.changeKeyMode(KANA);
      }
    } else if (Arte.keyboard_Specification.equals("ARTE_PREFENCE_AND_MATERIAL_ABC") || Arte.keyboard_Specification.equals("ARTE_NORMAL_SKIN_ABC")) {
      if (mArteEventConverter.je == 0) {
        mArteEventConverter.changeKeyMode(S_ENG);
      }
    } else {
      Log.d("FGAI", "KV 20  onTouchEvent \u305d\u306e\u4ed6\u306e\u30e2\u30fc\u30c9\u306a\u3089\u3001\u5373onTouchEvent2\u3078");
      onTouchEvent2(motionEvent, false);
      return true;
    }

    if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
      float x = motionEvent.getX();
      float y = motionEvent.getY();
      // Columns outside the middle three count as side keys. A DOWN on the right key of the third
      // row with text composing may first send code 110 to the converter.
      if (!(x < Arte.key_firstWidth) && !(x > Arte.key_firstWidth + Arte.key_secondWidth * 3)) {
        kinouKeyFlag = false;
      } else {
        // Touch on the side function keys.
        kinouKeyFlag = true;
        if (x > Arte.key_firstWidth + Arte.key_secondWidth * 3
            && y > Arte.key_VerticalGap + Arte.Key_Height * 2 && y < Arte.key_VerticalGap + Arte.Key_Height * 3
            && !MozcService.getInstance().getComposingText_forArte().equals("")) {
          String str = MozcService.getInstance().mNeoLastLetter;
          if (!str.equals("")) {
            char[] searchChar = str.toCharArray();
            // A hiragana followed by a pending "n" gets its "n" completed.
            if (searchChar[0] >= 0x3041 && searchChar[0] <= 0x3093
                && MozcService.getInstance().mLastLetter.equals("\uff4e")) {
              mArteEventConverter.inputCharsForMozc(110);
            }
          }
        }
      }
    }

    if (kinouKeyFlag) {
      if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
        kinouKeyFlag = false;
      }
      onTouchEvent2(motionEvent, false);
    } else {
      View v = getRootView();
      // The root view's size is stored on every converter-bound event.
      Arte.landscapePaneltanpen = v.getHeight();
      Arte.landscapePaneltyouhen = v.getWidth();

      if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
        Log.d("OTO", "\u305f\u3068\u3048\u3070\u4ee5\u4e0b\u306eif\u7bc0\u306e\u3088\u3046\u306b\u3059\u308c\u3070\u3001\u30a2\u30eb\u30c6\u306e\u30bf\u30c3\u30c1\u30c0\u30a6\u30f3\u6642\u306b\u97f3\u3068\u632f\u52d5\u304c\u53ef\u80fd");
        // Press feedback plays on every DOWN routed to the converter or the mini ten-key;
        // keyEventHandler must be set by then, since get() throws when it is absent.
        this.keyEventHandler.get().sendPress(97);
      }
      if (mArteEventConverter.isOnTouchMiniTenkey) {
        onTouchEvent_forMiniTenkey(motionEvent);
        return true;
      }
      // The content view height is looked up once, while it is still 0.
      if (Arte.contentViewHeight_ == 0) {
        Arte.contentViewHeight_ = v.findViewById(R.id.mozc_view).getHeight();
      }
      mArteEventConverter.onTouchEvent(motionEvent);
    }
    return true;
  }

  /**
   * Stores the display size, then links the converter to this view twice: once with null drawers,
   * and again after the drawers are copied from the service. The drawers keep their old values
   * when the service is absent.
   */
  public void setArteEventConverter(ArteEventConverter_copy mArteEventConverter) {
    Display disp = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point size = new Point();
    disp.getSize(size);
    Arte.realDisplayWidth = size.x;
    Arte.realDisplayHeight = size.y;

    mArteEventConverter.setThis(this, null, null);

    if (MozcService.getInstance() != null) {
      mArteUiDrawLetter_arteFont = MozcService.getInstance().mArteUiDrawLetter_arteFont;
      mArteUiDrawLetter_GODANandQWERTY = MozcService.getInstance().mArteUiDrawLetter_GODANandQWERTY;
      mArteUiDrawLetter = MozcService.getInstance().mArteUiDrawLetter;
      mArteUiDrawHanten = MozcService.getInstance().mArteUiDrawHanten;
      mArteUiDrawCanvas = MozcService.getInstance().mArteUiDrawCanvas;
      mArtePopUp_TEST = MozcService.getInstance().mArtePopUp_TEST;
    }

    this.mArteEventConverter = mArteEventConverter;
    mArteEventConverter.setThis(this, mArteUiDrawLetter, mArteUiDrawHanten);
  }

  public void setArtePopUp_TEST(ArtePopUp_TEST mArtePopUp_TEST) {
    this.mArtePopUp_TEST = mArtePopUp_TEST;
    mArtePopUp_TEST.setThis(this);
  }

  /**
   * DOWN position of the move-keyboard gesture; MOVE and UP measure spans from it.
   */
  private float downYforMoveKeyboard;
  private float downXforMoveKeyboard;
  // Resize direction picked on DOWN: -1, 0 or +1 for the height (ih) and the width (iw).
  private int ih, iw;

  /**
   * Move or resize gesture while the move-keyboard mode is on; it returns true in every case. DOWN
   * picks resize edges, MOVE updates the cover view as a preview, and UP applies the change
   * through the MozcView and refreshes the views. UP is matched on the unmasked action, so a
   * second finger's POINTER_UP falls to the final branch.
   */
  public boolean onTouchEvent_forMoveKeyboard(MotionEvent motionEvent) {
    Log.d("RRR", "onTouchEvent_forMoveKeyboard 1");

    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      Log.d("SSS", "onTouchEvent_forMoveKeyboard UP");
      mv.getTopCoverView().setIsOnMove(false);
      float move_Y = downYforMoveKeyboard - motionEvent.getY();
      float move_X = motionEvent.getX() - downXforMoveKeyboard;
      Log.d("ZZZ", "KV onUp  \u59cb\u3000event.getX()= " + motionEvent.getX());
      Log.d("ZZZ", "KV onUp  \u59cb\u3000downXforMoveKeyboard " + downXforMoveKeyboard);
      Log.d("ZZZ", "KV onUp  \u59cb\u3000moved_RightSpan_X= " + move_X);
      // No edge picked: a plain move. A rightward drag while Arte.keyboardAsideOnLeft (or leftward
      // on the right) can push the span past the display, and then the keyboard switches sides
      // instead. Example: display 1080 px, getSayuuyoseSitaKeyboardNoHaba 700, old span 100 and a
      // 200 px drag give setSpan 1080 − 1000 = 80, below 300, so it switches. Otherwise the span
      // changes by the drag (negated on the right side) and is clamped at 0.
      if (ih == 0 && iw == 0) {
        int oldSpan = mv.getCurrentSpan();
        int setSpan = 0;
        // Set when the span would exceed the screen, so the keyboard switches sides instead.
        boolean isNotOverline = false;
        if (Arte.keyboardAsideOnLeft) {
          Resources resources = getResources();
          if (move_X > 0) {
            Log.d("EEE", "\u5de6\u5bc4\u305b\u3067\u53f3\u79fb\u52d5 moveRightSpan_X= " + move_X);
            int realDisplayWidth = resources.getDisplayMetrics().widthPixels;
            int addWidth = mv.getSayuuyoseSitaKeyboardNoHaba() + oldSpan;
            int moveX = (int) move_X;
            setSpan = realDisplayWidth - (addWidth + moveX);
            if (setSpan < moveX + oldSpan) {
              MozcService.getInstance().sayuuyoseChange_fromView(ViewManagerInterface.LayoutAdjustment.RIGHT);
              mv.getLeftMargineFrame().setVisibility(View.GONE);
              mv.getRightMargineFrame().setVisibility(View.VISIBLE);
              mv.adjustButtonVisibility_GONE();
              isNotOverline = true;
            }
          }
        } else if (Arte.keyboardAsideOnRight) {
          Resources resources = getResources();
          if (move_X < 0) {
            int realDisplayWidth = resources.getDisplayMetrics().widthPixels;
            int addWidth = mv.getSayuuyoseSitaKeyboardNoHaba() + oldSpan;
            int moveX = (int) move_X;
            setSpan = realDisplayWidth - (addWidth + Math.abs(moveX));
            if (setSpan < Math.abs(moveX) + oldSpan) {
              MozcService.getInstance().sayuuyoseChange_fromView(ViewManagerInterface.LayoutAdjustment.LEFT);
              mv.getLeftMargineFrame().setVisibility(View.VISIBLE);
              mv.getRightMargineFrame().setVisibility(View.GONE);
              mv.adjustButtonVisibility_GONE();
              isNotOverline = true;
            }
          }
        }
        if (!isNotOverline) {
          setSpan = oldSpan + (Arte.keyboardAsideOnRight ? (int) move_X * -1 : (int) move_X);
        }
        Log.d("EEE", "oldSpan = " + oldSpan);
        Log.d("EEE", "setSpan = " + setSpan);
        if (setSpan < 0) {
          setSpan = 0;
        }
        mv.getTopCoverView().setMovingWidthSpan(0.0f);
        mv.setSpan_fromKeyboadView(setSpan);
        int moveY = (int) move_Y;
        mv.change_TopCoverViewHeight(moveY);
        mv.changeKeyboardPosition(moveY);
      } else {
        // Resize: only the axes picked on DOWN carry their drag distance.
        int moved_UpSpan_Y = ih != 0 ? (int) move_Y : 0;
        int moved_RightSpan_X = iw != 0 ? (int) move_X : 0;
        Log.d("ZZZ", "KV onUp  changeKeyboardSize\u3078\u3000moved_RightSpan_X= " + moved_RightSpan_X);
        mv.changeKeyboardSize(moved_UpSpan_Y, moved_RightSpan_X);
      }
      mv.setOnTouchState(99);
      MozcService.getInstance().upDateViews();
    } else if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
      mv.setOnTouchState(1);
      mv.getTopCoverView().setIsOnMove(false);
      Log.d("RRR", "onTouchEvent_forMoveKeyboard DOWN");
      downYforMoveKeyboard = motionEvent.getY();
      downXforMoveKeyboard = motionEvent.getX();
      Log.d("ZZZ", "KV onDown  \u30aa\u30f3\u30c0\u30a6\u30f3\u3067\u30bf\u30c3\u30c1\u3000downXforMoveKeyboard= " + downXforMoveKeyboard);

      // Example for the 20% bands: a 400 px tall view sets ih to -1 for y below 80 and 1 above
      // 320; the width works the same way for iw.
      int keyboardHeight = getHeight();
      int keyboardWidth = getWidth();
      mv.getTopCoverView().setMovingHeightSpan(0.0f);
      mv.getTopCoverView().setIhIw(0, 0);
      mv.change_TopCoverViewRectWidth(0);
      ih = 0;
      iw = 0;

      // Touches near an edge resize the keyboard instead of moving it.
      if (downYforMoveKeyboard < (float) keyboardHeight * 0.2f) {
        ih = -1;
      } else if (downYforMoveKeyboard > (float) keyboardHeight * 0.8f) {
        ih = 1;
      }
      if (downXforMoveKeyboard < (float) keyboardWidth * 0.2f) {
        iw = -1;
      } else if (downXforMoveKeyboard > (float) keyboardWidth * 0.8f) {
        iw = 1;
      }
      mv.getTopCoverView().setIhIw(ih, iw);
      mv.setTopCoverViewPosition_onDown(ih, iw);
      Log.d("RRR", "downYforMoveKeyboard = " + downYforMoveKeyboard);
      Log.d("RRR", "keyboardHeight = " + keyboardHeight);
      mv.getTopCoverView().setVisibility(View.VISIBLE);
    } else if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
      mv.setOnTouchState(2);
      mv.getTopCoverView().setIsOnMove(true);

      float mUpSpan;
      // Dragging the bottom edge adds any positive overshoot of the keyboard height past the cover
      // height minus the button frame height to the span.
      if (ih == 1) {
        float y = motionEvent.getY();
        Log.d("SSS", "KV\u3000ACTION_MOVE event.getY()\uff1d " + y);
        int topCoverViewHeight_hikuBottonH = mv.getTopCoverView().getLayoutParams().height - mv.getButtonFrame().getLayoutParams().height;
        Log.d("SSS", "KV\u3000topCoverViewHeight_hikuBottonH\uff1d " + topCoverViewHeight_hikuBottonH);
        float overMoveHeight = mv.getKeyboardSize().height() + (downYforMoveKeyboard - y) * -1.0f - topCoverViewHeight_hikuBottonH;
        Log.d("SSS", "KV\u3000overMoveHeight\uff1d " + overMoveHeight);
        if (overMoveHeight > 0) {
          mUpSpan = downYforMoveKeyboard - y + overMoveHeight;
        } else {
          mUpSpan = downYforMoveKeyboard - y;
        }
      } else {
        mUpSpan = downYforMoveKeyboard - motionEvent.getY();
      }
      float moved_RightSpan_X = motionEvent.getX() - downXforMoveKeyboard;

      // Plain moves preview both spans; resizes update only the picked axes.
      if (ih == 0 && iw == 0) {
        mv.change_TopCoverViewHeight((int) mUpSpan);
        mv.getTopCoverView().setMovingWidthSpan(moved_RightSpan_X);
        mv.getTopCoverView().setMovingHeightSpan(mUpSpan);
      } else {
        if (ih != 0) {
          mv.change_TopCoverViewHeight((int) mUpSpan);
        }
        if (iw != 0) {
          mv.change_TopCoverViewRectWidth((int) moved_RightSpan_X);
        }
      }
    } else {
      Log.d("SSS", "\u3000\u3048\u308b\u3059");
    }
    return true;
  }

  /**
   * Touch point of the latest down from getTouchMojiKey: 1 to 12 for the middle columns of rows 1
   * to 4, 0 for the side columns or outside rows.
   */
  int onDown_touchPoint = 0;

  /**
   * Passed into each context that onDown creates; set from outside this view, as is the float
   * below.
   */
  private int tfiAgyouStrokeNumber;

  public void setTfiAgyouStrokeNumber(int tfiAgyouStrokeNumber) {
    this.tfiAgyouStrokeNumber = tfiAgyouStrokeNumber;
  }

  public int getTfiAgyouStrokeNumber() {
    return this.tfiAgyouStrokeNumber;
  }

  private float tfiUdanKakudoNumber;

  public void setTfiUdanKakudoNumber(float tfiUdanKakudoNumber) {
    this.tfiUdanKakudoNumber = tfiUdanKakudoNumber;
  }

  public float getTfiUdanKakudoNumber() {
    return this.tfiUdanKakudoNumber;
  }

  public void setMozcView(MozcView mView) {
    if (mView == null) {
      Log.d("LLL", "setMozcView mv \u306fnull");
    } else {
      Log.d("LLL", "setMozcView mv \u306f\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9");
    }
    this.mv = mView;
  }

  /**
   * Extracts the pointer index from an action. Example: 0x0105, a POINTER_DOWN for index 1, gives
   * 1.
   */
  private static int getPointerIndex(int action) {
    return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
  }

  // Maps a row (1 to 4) and column (2 to 4) to the touched character key number.
  private int getTouchMojiKey(int touch_QKL_first_forFlick, int tmcSW_X) {
    // Rows 1 to 3 number across as (row − 1) × 3 + column − 1, so row 2, column 3 gives 5; row 4
    // gives 11, 10 and 12 for columns 2, 3 and 4. Any other combination gives 0.
    int touchPoint = 0;
    if (touch_QKL_first_forFlick == 1) {
      if (tmcSW_X == 2) {
        touchPoint = 1;
      } else if (tmcSW_X == 3) {
        touchPoint = 2;
      } else if (tmcSW_X == 4) {
        touchPoint = 3;
      }
    } else if (touch_QKL_first_forFlick == 2) {
      if (tmcSW_X == 2) {
        touchPoint = 4;
      } else if (tmcSW_X == 3) {
        touchPoint = 5;
      } else if (tmcSW_X == 4) {
        touchPoint = 6;
      }
    } else if (touch_QKL_first_forFlick == 3) {
      if (tmcSW_X == 2) {
        touchPoint = 7;
      } else if (tmcSW_X == 3) {
        touchPoint = 8;
      } else if (tmcSW_X == 4) {
        touchPoint = 9;
      }
    } else if (touch_QKL_first_forFlick == 4) {
      if (tmcSW_X == 2) {
        touchPoint = 11;
      } else if (tmcSW_X == 3) {
        touchPoint = 10;
      } else if (tmcSW_X == 4) {
        touchPoint = 12;
      }
    }
    return touchPoint;
  }

  // Fades out the trim-flick bar. One fade at a time: every draw while the bar shows asks for it.
  public void timerStart() {
    // Only one fade runs at a time; draws made while it runs return here.
    if (Arte.timerOneceFlag) {
      return;
    }
    Arte.timerOneceFlag = true;
    if (!Arte.skinType.equals("MATERIAL_DESIGN_DARK") && !Arte.skinType.equals("MATERIAL_DESIGN_BLACK_DARK")) {
      this.alphaY = 255;
    } else {
      this.alphaY = 200;
    }
    this.oneForToast = true;
    // A new single-thread executor per fade runs the task at once and then every 50 ms; the task
    // runs off the UI thread, hence postInvalidate.
    this.ses = Executors.newSingleThreadScheduledExecutor();
    this.ses.scheduleAtFixedRate(this.task, 0L, 50L, TimeUnit.MILLISECONDS);
  }

  private boolean oneForToast = false;

  /**
   * Called from the executor's thread when the fade ends. Clearing isSatelliteFlick stops the bar
   * from being drawn, and the next draw then re-arms the feedback because oneForToast is still
   * set.
   */
  public void timerStop() {
    this.ses.shutdown();
    this.ses = null;
    this.alphaY = 0;
    Arte.isSatelliteFlick = 0;
    Arte.timerOneceFlag = false;
    postInvalidate();
  }

  private ScheduledExecutorService ses = null;
  /**
   * Each tick lowers the alpha by 40 and redraws; once it falls below 60 it ends the fade instead.
   */
  private final Runnable task = new Runnable() {
    @Override
    public void run() {
      KeyboardView.this.alphaY -= 40;
      if (KeyboardView.this.alphaY < 60) {
        KeyboardView.this.timerStop();
      } else {
        KeyboardView.this.postInvalidate();
      }
    }
  };

  /**
   * Selection removed by a delete-key swipe, kept for one up so the undo check can restore it;
   * empty means nothing is saved.
   */
  private String saveSwypeDelTextForUndo = "";
}
