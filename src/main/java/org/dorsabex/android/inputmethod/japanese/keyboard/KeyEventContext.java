package org.dorsabex.android.inputmethod.japanese.keyboard;

import com.dornetro.mozc.arte.Arte;
import com.google.common.base.Optional;

import java.util.Set;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.dorsabex.android.inputmethod.japanese.preference.ClientSidePreference;
import org.dorsabex.android.inputmethod.japanese.protobuf.ProtoCommands;

/**
 * One pointer on one key, from touch-down to release: where it went down, which flick direction it
 * has now, and so which key entity it gives.
 */
public class KeyEventContext {

  /** Code sent for a direction in which the key has nothing: no key is sent. */
  public static final int INVALID_KEY_CODE = Integer.MIN_VALUE;

  final Key key;
  final int pointerId;
  private final float pressedX;
  private final float pressedY;
  private final float flickThresholdSquared;
  private final Set<KeyState.MetaState> metaState;
  private final int onDownTfiPoint;
  private final int tfiAgyouStrokeNumber;
  private final float tfiUdanKakudoNumber;
  /** Whether this touch follows the turn flick: a kana key of the twelve keys in a TFi stage. */
  private final boolean turnFlick;
  Flick.Direction flickDirection = Flick.Direction.CENTER;
  Optional<Runnable> longPressCallback = Optional.absent();

  /**
   * tfiAgyouStrokeNumber picks the diagonal that gives the a-dan's turned kana (1 up-right,
   * 2 up-left, 3 down-right, 4 down-left, 5 either upper, 6 either lower, 0 none);
   * tfiUdanKakudoNumber is the largest sideways-to-vertical ratio of a vertical flick (the tangent
   * of 90 degrees less the u-dan angle); onDownTfiPoint is the key's number (1-9 the kana keys by
   * rows, 10 わ, 11 the dakuten key, 12 、), 0 for the other keys.
   */
  public KeyEventContext(Key key, int pointerId, float x, float y, int keyboardWidth, int keyboardHeight,
      float flickThresholdSquared, Set<KeyState.MetaState> metaState, int tfiAgyouStrokeNumber,
      float tfiUdanKakudoNumber, int onDownTfiPoint) {
    this.key = key;
    this.pointerId = pointerId;
    this.pressedX = x;
    this.pressedY = y;
    this.flickThresholdSquared = flickThresholdSquared;
    this.metaState = metaState;
    this.onDownTfiPoint = onDownTfiPoint;
    this.tfiAgyouStrokeNumber = tfiAgyouStrokeNumber;
    this.tfiUdanKakudoNumber = tfiUdanKakudoNumber;
    this.turnFlick = Arte.sfiStage > 0 && Arte.isTwelvekeys_Kana_withFlick
        && Arte.keyboard_Specification.startsWith("TWELVE_KEY_FLICK_KANA")
        && onDownTfiPoint > 0 && onDownTfiPoint != 11;
  }

  /** The entity of the key state that the meta states select (the first whose states are all set). */
  public static Optional<KeyEntity> getKeyEntity(Key key, Set<KeyState.MetaState> metaState,
      Optional<Flick.Direction> direction) {
    if (!direction.isPresent()) {
      return Optional.absent();
    }
    for (KeyState keyState : key.getKeyStateList()) {
      if (metaState.containsAll(keyState.getMetaStateSet())) {
        Flick flick = keyState.getFlick(direction.get());
        return flick == null ? Optional.<KeyEntity>absent() : Optional.of(flick.getKeyEntity());
      }
    }
    return Optional.absent();
  }

  /**
   * The direction of the move from the touch-down point: CENTER within the threshold, else the
   * dominant axis (screen y grows downward). Returns true when the direction changed.
   */
  public boolean update(float x, float y, ProtoCommands.Input.TouchAction touchAction, long timestamp) {
    float dx = x - pressedX;
    float dy = y - pressedY;
    Flick.Direction direction;
    if (dx * dx + dy * dy < flickThresholdSquared) {
      direction = Flick.Direction.CENTER;
    } else if (Math.abs(dx) > Math.abs(dy)) {
      direction = dx < 0 ? Flick.Direction.LEFT : Flick.Direction.RIGHT;
    } else {
      direction = dy < 0 ? Flick.Direction.UP : Flick.Direction.DOWN;
    }
    int turnSum = outPutTurnSum;
    if (turnFlick) {
      followTurn(x, y);
    }
    boolean changed = direction != flickDirection || turnSum != outPutTurnSum;
    flickDirection = direction;
    return changed;
  }

  // The turn flick. The first leg is the move out to the flick threshold: a dan by its direction,
  // or a diagonal stroke. Each later move of a threshold across the way the finger goes is a turn,
  // clockwise or not; two are counted. The turn sum is 10 * c + leg, where for a straight leg c is
  // 1 when the first turn goes the way the curve pattern voices this kana, 2 the other way, and 2
  // more with a second turn; a diagonal stroke is c 1 alone and 2 with a turn. 0 is no turn, or a
  // turn that gives nothing on this key.

  static final int LEG_A = 1;
  static final int LEG_I = 2;
  static final int LEG_U = 3;
  static final int LEG_E = 4;
  static final int LEG_O = 5;
  static final int LEG_DIGIT = 6;
  static final int LEG_COLON = 7;
  static final int LEG_NAKAGURO = 8;
  /** A flick within 22.5 degrees of the horizontal is horizontal, whatever the u-dan angle. */
  private static final float HORIZONTAL_RATIO = 0.4142f;

  private int leg;
  private float headingX;
  private float headingY;
  private float cornerX;
  private float cornerY;
  private int turns;
  private boolean firstTurnClockwise;
  private int outPutTurnSum;

  private void followTurn(float x, float y) {
    float threshold = (float) Math.sqrt(flickThresholdSquared);
    if (leg == 0) {
      float dx = x - pressedX;
      float dy = y - pressedY;
      if (dx * dx + dy * dy >= flickThresholdSquared) {
        leg = legOf(dx, dy);
        cornerX = x;
        cornerY = y;
      }
    } else if (turns < 2) {
      float wx = x - cornerX;
      float wy = y - cornerY;
      float along = wx * headingX + wy * headingY;
      float across = wy * headingX - wx * headingY;
      if (Math.abs(across) > threshold && Math.abs(across) > Math.abs(along)) {
        // On the screen y grows downward, so a positive cross product turns clockwise.
        if (turns == 0) {
          firstTurnClockwise = across > 0;
        }
        turns++;
        boolean sideways = Math.abs(wx) > Math.abs(wy);
        setHeading(sideways ? Math.signum(wx) : 0, sideways ? 0 : Math.signum(wy));
        cornerX = x;
        cornerY = y;
      } else if (along > 0) {
        cornerX += along * headingX;
        cornerY += along * headingY;
      }
    }
    int sum = turnSum();
    outPutTurnSum = sum != 0 && turnFlickText(onDownTfiPoint, sum) != null ? sum : 0;
  }

  /** The leg of a move out to the threshold, and the heading it sets. */
  private int legOf(float dx, float dy) {
    float ax = Math.abs(dx);
    float ay = Math.abs(dy);
    boolean up = dy < 0;
    boolean right = dx > 0;
    if (ax > tfiUdanKakudoNumber * ay && ay > HORIZONTAL_RATIO * ax) {
      setHeading(Math.signum(dx) * 0.7071f, Math.signum(dy) * 0.7071f);
      if (onDownTfiPoint == 12 && up) {
        return right ? LEG_NAKAGURO : LEG_COLON;
      }
      if (isAdanStroke(up, right)) {
        return LEG_A;
      }
      if (Arte.sfiStage == 3 && !up && right == Arte.rightDownNum) {
        return LEG_DIGIT;
      }
    }
    if (ay >= ax) {
      setHeading(0, Math.signum(dy));
      return up ? LEG_U : LEG_O;
    }
    setHeading(Math.signum(dx), 0);
    return right ? LEG_E : LEG_I;
  }

  private void setHeading(float x, float y) {
    headingX = x;
    headingY = y;
  }

  /** Under the curve-flick pattern ぁ and ゃ are the up-left stroke, whatever the setting. */
  private boolean isAdanStroke(boolean up, boolean right) {
    if (curvePattern() == ClientSidePreference.TfiCurvePattern.CURVE_JUNKYO
        && (onDownTfiPoint == 1 || onDownTfiPoint == 8)) {
      return up && !right;
    }
    switch (tfiAgyouStrokeNumber) {
      case 1: return up && right;
      case 2: return up && !right;
      case 3: return !up && right;
      case 4: return !up && !right;
      case 5: return up;
      case 6: return !up;
      default: return false;
    }
  }

  private int turnSum() {
    if (leg == 0 || leg >= LEG_DIGIT || leg == LEG_A) {
      return leg == 0 ? 0 : 10 * (turns == 0 ? 1 : 2) + leg;
    }
    if (turns == 0) {
      return 0;
    }
    return 10 * ((firstTurnClockwise == voicesClockwise() ? 1 : 2) + (turns > 1 ? 2 : 0)) + leg;
  }

  /**
   * The way a turn voices this kana (ActivityPatternKaisetu): the Arte standard turns
   * counterclockwise but clockwise on the e-dan, the counterclockwise pattern always
   * counterclockwise, the clockwise and curve-flick patterns clockwise but the small kana (the あ,
   * や and わ keys) counterclockwise. "Not chosen" is the standard.
   */
  private boolean voicesClockwise() {
    switch (curvePattern()) {
      case ARTE_HANTOKEI:
        return false;
      case ARTE_TOKEI:
      case CURVE_JUNKYO:
        return onDownTfiPoint != 1 && onDownTfiPoint != 8 && onDownTfiPoint != 10;
      default:
        return leg == LEG_E;
    }
  }

  private static ClientSidePreference.TfiCurvePattern curvePattern() {
    MozcService service = MozcService.getInstance();
    return service == null ? ClientSidePreference.TfiCurvePattern.NON : service.getTfiCurvePattern();
  }

  /** Codes of turned flicks: this base plus the key number times 100 plus the turn sum. */
  public static final int TURN_FLICK_CODE_BASE = 0x200000;

  // Per key 1-10, the a i u e o of its first and second turned kana, and the kana before the
  // small ゃゅょ of its youon and voiced youon ('-' none).
  private static final String[] FIRST = {"ぁぃぅぇぉ", "がぎぐげご", "ざじずぜぞ", "だぢづでど", "-----",
      "ばびぶべぼ", "-----", "ゃ-ゅ-ょ", "-----", "ゎ----"};
  private static final String[] SECOND = {"--ゔ--", "-----", "-----", "--っ--", "-----",
      "ぱぴぷぺぽ", "-----", "-----", "-----", "-----"};
  private static final String YOUON = "-きしちにひみ-り-";
  private static final String VOICED_YOUON = "-ぎじぢ-び----";

  /**
   * What a turn gives (ActivityTFiGuide, ActivityTFiGuide_B): TFSi (stage 1) the first turned kana
   * (dakuon; the small kana of the あ and や keys, ぅ) one way and the second (handakuon, っ, ゔ) the
   * other way; TFBi (2) on the a, u and o of the keys with youon the youon (きゃ きゅ きょ) and with
   * a second turn the long youon (きゅう きょう); TFEi (3) on those the dakuon, the youon the other
   * way, the voiced youon (ぎょ) and the long youon with a second turn, elsewhere as TFSi, and the
   * key's digit on the digit stroke; on the 、 key the upper diagonals give ： and ・. Null: nothing.
   */
  static String turnFlickText(int tfiPoint, int turnSum) {
    int leg = turnSum % 10;
    int c = turnSum / 10;
    if (leg == LEG_DIGIT) {
      return tfiPoint <= 10 ? String.valueOf(tfiPoint % 10) : null;
    }
    if (leg >= LEG_COLON) {
      return leg == LEG_COLON ? "：" : "・";
    }
    if (tfiPoint > 10) {
      return null;
    }
    int dan = leg == LEG_A ? 0 : leg - 1;
    String first = kana(FIRST[tfiPoint - 1].charAt(dan));
    String second = kana(SECOND[tfiPoint - 1].charAt(dan));
    String youon = dan % 2 == 0 ? kana(YOUON.charAt(tfiPoint - 1)) : null;
    String small = "ゃ ゅ ょ".substring(dan, dan + 1);
    if (Arte.sfiStage == 2) {
      return youon == null ? null : youon + small + (c > 2 && dan > 0 ? "う" : "");
    }
    if (Arte.sfiStage == 3 && youon != null) {
      String voiced = kana(VOICED_YOUON.charAt(tfiPoint - 1));
      switch (c) {
        case 1: return first != null ? first : youon + small;
        case 2: return youon + small;
        case 3: return (voiced != null ? voiced : youon) + small;
        default: return youon + small + (dan > 0 ? "う" : "");
      }
    }
    return c % 2 == 1 ? first : second;
  }

  private static String kana(char c) {
    return c == '-' ? null : String.valueOf(c);
  }

  /** The text of a turned flick's code, or null for other codes. */
  public static String getTurnFlickText(int keyCode) {
    int turn = keyCode - TURN_FLICK_CODE_BASE;
    return turn < 100 || turn >= 1300 || turn % 100 < 11 ? null : turnFlickText(turn / 100, turn % 100);
  }

  /** The turn sum of a turned flick's code, 0 for other codes. */
  public static int getTurnSum(int keyCode) {
    return getTurnFlickText(keyCode) == null ? 0 : (keyCode - TURN_FLICK_CODE_BASE) % 100;
  }

  public int getKeyCode() {
    if (outPutTurnSum != 0) {
      return TURN_FLICK_CODE_BASE + onDownTfiPoint * 100 + outPutTurnSum;
    }
    Optional<KeyEntity> entity = getKeyEntity(key, metaState, Optional.of(flickDirection));
    return entity.isPresent() ? entity.get().getKeyCode() : INVALID_KEY_CODE;
  }

  /** The code of the tap, used for press and release feedback. */
  public int getPressedKeyCode() {
    Optional<KeyEntity> entity = getKeyEntity(key, metaState, Optional.of(Flick.Direction.CENTER));
    return entity.isPresent() ? entity.get().getKeyCode() : INVALID_KEY_CODE;
  }

  /** No key here changes the meta states. */
  public Set<KeyState.MetaState> getNextMetaStates(Set<KeyState.MetaState> current) {
    return current;
  }

  public boolean isMetaStateToggleEvent() {
    return false;
  }

  /** No touch history is recorded. */
  public Optional<ProtoCommands.Input.TouchEvent> getTouchEvent() {
    return Optional.absent();
  }

  public void setLongPressCallback(Runnable longPressCallback) {
    this.longPressCallback = Optional.of(longPressCallback);
  }

  public Optional<PopUp> getCurrentPopUp() {
    if (outPutTurnSum != 0) {
      return Optional.of(new PopUp(turnFlickText(onDownTfiPoint, outPutTurnSum)));
    }
    Optional<KeyEntity> entity = getKeyEntity(key, metaState, Optional.of(flickDirection));
    return entity.isPresent() ? entity.get().getPopUp() : Optional.<PopUp>absent();
  }

  public int getOutPutTurnSum() {
    return outPutTurnSum;
  }

  public int getOnDownTfiPoint() {
    return onDownTfiPoint;
  }
}
