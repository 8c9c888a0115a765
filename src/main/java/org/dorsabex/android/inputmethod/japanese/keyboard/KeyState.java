package org.dorsabex.android.inputmethod.japanese.keyboard;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/** What a key does while the keyboard is in the given meta states: one flick per direction. */
public class KeyState {

  /** The keyboard's states; a key state applies when all of its states are set. */
  public enum MetaState {
    HANDLING_TOUCH_EVENT(false),
    NO_GLOBE(false),
    GLOBE(false),
    ACTION_NONE(false),
    ACTION_GO(false),
    ACTION_SEARCH(false),
    ACTION_SEND(false),
    ACTION_NEXT(false),
    ACTION_DONE(false),
    ACTION_PREVIOUS(false),
    VARIATION_URI(false),
    VARIATION_EMAIL_ADDRESS(false);

    /** Dropped once a key that is not a toggle has been sent. */
    public final boolean isOneTimeMetaState;

    MetaState(boolean isOneTimeMetaState) {
      this.isOneTimeMetaState = isOneTimeMetaState;
    }

    /** The keyboards here have no char-type (shift or caps) states, so this group is empty. */
    public static final Set<MetaState> CHAR_TYPE_EXCLUSIVE_GROUP =
        Collections.unmodifiableSet(EnumSet.noneOf(MetaState.class));
    public static final Set<MetaState> ACTION_EXCLUSIVE_GROUP = Collections.unmodifiableSet(
        EnumSet.range(ACTION_NONE, ACTION_PREVIOUS));
    public static final Set<MetaState> VARIATION_EXCLUSIVE_GROUP = Collections.unmodifiableSet(
        EnumSet.of(VARIATION_URI, VARIATION_EMAIL_ADDRESS));
    private static final Set<MetaState> GLOBE_EXCLUSIVE_GROUP = EnumSet.of(NO_GLOBE, GLOBE);

    /** At most one state of each exclusive group. */
    public static boolean isValidSet(Set<MetaState> set) {
      for (Set<MetaState> group : Arrays.asList(CHAR_TYPE_EXCLUSIVE_GROUP, ACTION_EXCLUSIVE_GROUP,
          VARIATION_EXCLUSIVE_GROUP, GLOBE_EXCLUSIVE_GROUP)) {
        int count = 0;
        for (MetaState state : group) {
          if (set.contains(state)) {
            count++;
          }
        }
        if (count > 1) {
          return false;
        }
      }
      return true;
    }
  }

  private final Set<MetaState> metaStateSet;
  private final Map<Flick.Direction, Flick> flickMap;

  public KeyState(Set<MetaState> metaStateSet, Map<Flick.Direction, Flick> flickMap) {
    this.metaStateSet = metaStateSet;
    this.flickMap = flickMap;
  }

  public Set<MetaState> getMetaStateSet() {
    return metaStateSet;
  }

  /** The flick for the direction, or null when the key has none there. */
  public Flick getFlick(Flick.Direction direction) {
    return flickMap.get(direction);
  }
}
