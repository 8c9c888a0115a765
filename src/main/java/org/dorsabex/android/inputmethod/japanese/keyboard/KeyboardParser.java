package org.dorsabex.android.inputmethod.japanese.keyboard;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.common.base.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a keyboard file of res/xml into a Keyboard sized for the view:
 * <pre>
 * &lt;Keyboard flickThreshold="dp"&gt;
 *   &lt;Row [top="row number where it starts"]&gt;
 *     &lt;Key width="% of the keyboard width" [label] [code] [popup="true"]&gt;
 *       &lt;Flick direction="LEFT|UP|RIGHT|DOWN" [label] [code]/&gt;
 *     &lt;/Key&gt;
 *     &lt;Keys width="%" chars="abc"/&gt;   (one key per character, code and label that character)
 *   &lt;/Row&gt;
 *   &lt;Include keyboard="@xml/..."/&gt;   (the rows of another file)
 * &lt;/Keyboard&gt;
 * </pre>
 * A key's code defaults to the first character of its label. Every row is one row height tall.
 */
public class KeyboardParser {

  private final Resources resources;
  private final int width;
  private final int rowHeight;
  private final List<Row> rows = new ArrayList<Row>();
  private int nextRowY;
  private float flickThreshold;

  private KeyboardParser(Resources resources, int width, int rowHeight) {
    this.resources = resources;
    this.width = width;
    this.rowHeight = rowHeight;
  }

  /** The keyboard of the specification for a view of this width, with rows of this height. */
  public static Keyboard parse(Resources resources, Keyboard.KeyboardSpecification specification,
      int width, int rowHeight) {
    KeyboardParser parser = new KeyboardParser(resources, width, rowHeight);
    try {
      parser.readFile(specification.xmlResourceId);
    } catch (XmlPullParserException | IOException e) {
      throw new IllegalStateException("Broken keyboard file for " + specification, e);
    }
    return new Keyboard(parser.flickThreshold, parser.rows, width, parser.nextRowY);
  }

  private void readFile(int resourceId) throws XmlPullParserException, IOException {
    XmlResourceParser xml = resources.getXml(resourceId);
    try {
      List<Key> keys = null;
      Map<Flick.Direction, Flick> flicks = null;
      int keyX = 0;
      int keyWidth = 0;
      int rowY = 0;
      for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
        String name = xml.getName();
        if (event == XmlPullParser.START_TAG) {
          if (name.equals("Keyboard")) {
            String threshold = xml.getAttributeValue(null, "flickThreshold");
            if (threshold != null) {
              flickThreshold = Float.parseFloat(threshold) * resources.getDisplayMetrics().density;
            }
          } else if (name.equals("Include")) {
            readFile(xml.getAttributeResourceValue(null, "keyboard", 0));
          } else if (name.equals("Row")) {
            String top = xml.getAttributeValue(null, "top");
            rowY = top == null ? nextRowY : Integer.parseInt(top) * rowHeight;
            keys = new ArrayList<Key>();
            keyX = 0;
          } else if (name.equals("Key")) {
            keyWidth = keyWidth(xml);
            keyHasPopUp = "true".equals(xml.getAttributeValue(null, "popup"));
            flicks = new EnumMap<Flick.Direction, Flick>(Flick.Direction.class);
            flicks.put(Flick.Direction.CENTER, readFlick(xml));
          } else if (name.equals("Flick")) {
            Flick.Direction direction = Flick.Direction.valueOf(xml.getAttributeValue(null, "direction"));
            flicks.put(direction, readFlick(xml));
          } else if (name.equals("Keys")) {
            keyWidth = keyWidth(xml);
            String chars = xml.getAttributeValue(null, "chars");
            for (int i = 0; i < chars.length(); i++) {
              String c = chars.substring(i, i + 1);
              Map<Flick.Direction, Flick> one = new EnumMap<Flick.Direction, Flick>(Flick.Direction.class);
              one.put(Flick.Direction.CENTER, new Flick(
                  new KeyEntity(c.charAt(0), c, false, Optional.<PopUp>absent())));
              keys.add(newKey(keyX, rowY, keyWidth, one));
              keyX += keyWidth;
            }
          }
        } else if (event == XmlPullParser.END_TAG) {
          if (name.equals("Key")) {
            keys.add(newKey(keyX, rowY, keyWidth, flicks));
            keyX += keyWidth;
          } else if (name.equals("Row")) {
            rows.add(new Row(rowHeight, 0, keys));
            nextRowY = rowY + rowHeight;
          }
        }
      }
    } finally {
      xml.close();
    }
  }

  private int keyWidth(XmlResourceParser xml) {
    return Math.round(Float.parseFloat(xml.getAttributeValue(null, "width")) * width / 100f);
  }

  private Key newKey(int x, int y, int keyWidth, Map<Flick.Direction, Flick> flicks) {
    List<KeyState> states = Collections.singletonList(
        new KeyState(Collections.<KeyState.MetaState>emptySet(), flicks));
    return new Key(x, y, keyWidth, rowHeight, Key.Stick.EVEN, states);
  }

  /** Set from the Key element: its entities, flicks included, show their labels as popups. */
  private boolean keyHasPopUp;

  private Flick readFlick(XmlResourceParser xml) {
    String label = xml.getAttributeValue(null, "label");
    if (label == null) {
      label = "";
    }
    String code = xml.getAttributeValue(null, "code");
    int keyCode = code != null ? Integer.parseInt(code) : label.isEmpty() ? 0 : label.codePointAt(0);
    Optional<PopUp> popUp = keyHasPopUp && !label.isEmpty()
        ? Optional.of(new PopUp(label)) : Optional.<PopUp>absent();
    return new Flick(new KeyEntity(keyCode, label, false, popUp));
  }
}
