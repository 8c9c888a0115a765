package com.dornetro.mozc.arte;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.dorsabex.android.inputmethod.japanese.MozcService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import reportserver.ReportServer;

/** S9: the student unlock by location, from the region lists and from a place shared by a map app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StudentUnlockTest.PlaceGeocoder.class)
public class StudentUnlockTest {

  /**
   * The device's geocoder. Robolectric's ShadowGeocoder leaves the blocking
   * getFromLocationName(String, int) that Activity_Gpsi_map calls unshadowed, so this answers it
   * with the places a test puts in.
   */
  @Implements(Geocoder.class)
  public static class PlaceGeocoder {
    static final Map<String, Address> places = new HashMap<>();

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
      Address place = places.get(name);
      return place == null ? Collections.emptyList() : Collections.singletonList(place);
    }
  }

  private static final String TOKYO_UNIV =
      "東京大学\n日本、〒113-8654 東京都文京区本郷７丁目３−１\nhttps://maps.app.goo.gl/x";

  private final Application app = RuntimeEnvironment.getApplication();
  private ReportServer server;
  private ServiceController<MozcService> keyboard;
  private ShadowLocationManager location;

  @Before
  public void setUp() throws Exception {
    server = new ReportServer(8770).start();
    keyboard = Robolectric.buildService(MozcService.class).create();
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    location.setProviderEnabled(NETWORK_PROVIDER, true);
    location.setProviderEnabled(GPS_PROVIDER, true);
    Arte.activityFinishFlag = false;
    PlaceGeocoder.places.clear();
  }

  @After
  public void tearDown() {
    keyboard.destroy();
    server.stop();
  }

  private static <T extends Activity> T opened(Activity from, Class<T> screen) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static int shown(Activity screen, int id) {
    return screen.findViewById(id).getVisibility();
  }

  private SharedPreferences saved() {
    return app.getSharedPreferences("DataSave", Context.MODE_PRIVATE);
  }

  private static Activity_Gpsi campus(String label) {
    return Robolectric.buildActivity(Activity_Gpsi.class, new Intent().putExtra("KEY", label)).setup().get();
  }

  private static Activity_Gpsi_map shared(String text) {
    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    return Robolectric.buildActivity(Activity_Gpsi_map.class, share).setup().get();
  }

  private static void place(String name, double latitude, double longitude) {
    Address address = new Address(Locale.JAPAN);
    address.setLatitude(latitude);
    address.setLongitude(longitude);
    PlaceGeocoder.places.put(name, address);
  }

  /** The device reports where it is; the main thread handles it. */
  private void fix(String provider, double latitude, double longitude) {
    Location here = new Location(provider);
    here.setLatitude(latitude);
    here.setLongitude(longitude);
    location.simulateLocation(here);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Presses 認証 on the screen, then the device is at the place given: did it unlock? */
  private boolean unlocksAt(Activity screen, double latitude, double longitude) {
    saved().edit().clear().commit();
    screen.findViewById(R.id.btn_genzaiti_kakunin).performClick();
    fix(NETWORK_PROVIDER, latitude, longitude);
    return saved().getBoolean("zenkinou_kaihou", false);
  }

  private static void pressOk() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String report() throws InterruptedException {
    for (int i = 0; i < 200 && server.received().isEmpty(); i++) {
      Thread.sleep(50);
    }
    return server.received().isEmpty() ? null : server.received().get(0);
  }

  @Test
  public void choosingARegionAndACampusOpensTheCheckForIt() {
    Activity_Gpsi_Kaisetu guide = Robolectric.buildActivity(Activity_Gpsi_Kaisetu.class).setup().get();
    guide.findViewById(R.id.c002).performClick();
    Activity_Gpsi_district regions = opened(guide, Activity_Gpsi_district.class);
    regions.findViewById(R.id.c003).performClick();
    Activity_D2_Touhoku_List list = opened(regions, Activity_D2_Touhoku_List.class);
    assertEquals("大学リスト 東北", text(list, R.id.c000));
    assertEquals(View.VISIBLE, shown(list, R.id.c029));
    assertEquals(View.GONE, shown(list, R.id.c030));

    list.findViewById(R.id.c003).performClick();
    Activity_Gpsi check = opened(list, Activity_Gpsi.class);
    assertEquals("青森県立保健大学", text(check, R.id.descriptionA));
    assertTrue(text(check, R.id.descriptionC).startsWith("青森県立保健大学 が選択されました"));
    assertTrue(check.latitudeLow > 0 && check.latitudeHigh > check.latitudeLow);
    assertTrue(check.longitudeLow > 0 && check.longitudeHigh > check.longitudeLow);
    assertEquals(View.GONE, shown(check, R.id.btn_zenkinou_kaihou));
  }

  @Test
  public void insideTheCampusUnlocksShowsItReportsItAndClosesTheLists() throws Exception {
    ActivityController<Activity_D0_Kosen_List> list = Robolectric.buildActivity(Activity_D0_Kosen_List.class).setup();
    list.get().findViewById(R.id.c001).performClick();
    Activity_Gpsi check = opened(list.get(), Activity_Gpsi.class);

    assertEquals(0, keyboard.get().purchaseCheck_());
    assertTrue(unlocksAt(check, 43.0165, 144.2600));
    assertEquals(1, keyboard.get().purchaseCheck_());
    assertEquals("釧路高専", saved().getString("zenkinou_daigaku", null));
    assertEquals("高専", saved().getString("school_category", null));
    assertEquals("", saved().getString("zenkinou_k_hp", null));
    assertTrue(text(check, R.id.descriptionD).contains("認証が完了しました"));
    assertFalse(check.findViewById(R.id.btn_genzaiti_kakunin).isEnabled());
    assertTrue(location.getLocationUpdateListeners().isEmpty());
    assertEquals("/report auth=高専:釧路高専", report());

    assertEquals(View.VISIBLE, shown(check, R.id.btn_zenkinou_kaihou));
    check.findViewById(R.id.btn_zenkinou_kaihou).performClick();
    assertTrue(check.isFinishing());
    list.pause().stop().restart();
    assertTrue(list.get().isFinishing());
  }

  @Test
  public void outsideTheCampusDoesNotUnlockAndOffersTheMapRoute() throws Exception {
    Activity_Gpsi check = campus("釧路高専");
    assertFalse(unlocksAt(check, 35.0, 139.0));
    assertTrue(text(check, R.id.descriptionD).contains("現在地と選択キャンパスが一致しませんでした"));
    assertEquals(View.GONE, shown(check, R.id.btn_zenkinou_kaihou));
    assertTrue(server.received().isEmpty());

    ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, launcher);
    assertEquals(View.VISIBLE, shown(check, R.id.c003));
    check.findViewById(R.id.c003).performClick();
    Activity_Gpsi_map_Kaisetu mapGuide = opened(check, Activity_Gpsi_map_Kaisetu.class);
    assertTrue(text(mapGuide, R.id.descriptionD).contains("「MAPから認証」"));
    mapGuide.findViewById(R.id.c000).performClick();
    assertEquals(maps, shadowOf(mapGuide).getNextStartedActivity().getComponent());
  }

  @Test
  public void withoutAFixIn15SecondsItAsksGpsInstead() {
    Activity_Gpsi check = campus("釧路高専");
    check.findViewById(R.id.btn_genzaiti_kakunin).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    assertTrue(text(check, R.id.descriptionD).contains("位置情報の精度が不足しています"));
    assertEquals(View.VISIBLE, shown(check, R.id.c003));
    assertTrue(location.getLocationUpdateListeners(NETWORK_PROVIDER).isEmpty());

    fix(GPS_PROVIDER, 43.0165, 144.2600);
    assertTrue(saved().getBoolean("zenkinou_kaihou", false));
  }

  @Test
  public void leavingACheckBeforeAFixStopsTheSearch() {
    ActivityController<Activity_Gpsi> check = Robolectric.buildActivity(Activity_Gpsi.class,
        new Intent().putExtra("KEY", "釧路高専")).setup();
    check.get().findViewById(R.id.btn_genzaiti_kakunin).performClick();
    place("東京大学", 35.7127, 139.7620);
    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, TOKYO_UNIV);
    ActivityController<Activity_Gpsi_map> map = Robolectric.buildActivity(Activity_Gpsi_map.class, share).setup();
    map.get().findViewById(R.id.btn_genzaiti_kakunin).performClick();
    assertFalse(location.getLocationUpdateListeners().isEmpty());

    check.pause().stop().destroy();
    map.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
    assertTrue(location.getLocationUpdateListeners().isEmpty());
  }

  @Test
  public void aPlaceSharedFromAMapAppUnlocksThroughTheMapScreen() throws Exception {
    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app.getPackageName());
    ResolveInfo target = app.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_ALL).get(0);
    assertEquals(Activity_Gpsi_map.class.getName(), target.activityInfo.name);
    assertEquals("MAPから認証", target.loadLabel(app.getPackageManager()).toString());

    place("東京大学", 35.7127, 139.7620);
    Activity_Gpsi_map check = shared(TOKYO_UNIV);
    assertEquals("東京大学", text(check, R.id.descriptionA));
    assertTrue(unlocksAt(check, 35.7135, 139.7612));
    assertEquals("大学", saved().getString("school_category", null));
    assertTrue(text(check, R.id.descriptionD).contains("認証が完了しました"));
    assertEquals(View.VISIBLE, shown(check, R.id.btn_zenkinou_kaihou));
    assertEquals("/report auth=大学:東京大学:東京都文京区本郷７丁目３−１", report());

    Activity_Gpsi_map elsewhere = shared(TOKYO_UNIV);
    assertFalse(unlocksAt(elsewhere, 35.70, 139.7620));
    assertTrue(text(elsewhere, R.id.descriptionD).contains("現在地と学校所在地を照合できませんでした"));
    assertTrue(text(check, R.id.descriptionD).contains("認証が完了しました"));
  }

  @Test
  public void theGuideShowsTheUnlockAndRemovesIt() {
    assertTrue(unlocksAt(campus("釧路高専"), 43.0165, 144.2600));
    Activity_Gpsi_Kaisetu guide = Robolectric.buildActivity(Activity_Gpsi_Kaisetu.class).setup().get();
    assertTrue(text(guide, R.id.descriptionJ).startsWith("認証状態：認証済です"));
    guide.findViewById(R.id.btn_ninshou_kaijo).performClick();
    assertFalse(saved().getBoolean("zenkinou_kaihou", true));
    assertEquals(0, keyboard.get().purchaseCheck_());
    assertEquals("", saved().getString("zenkinou_daigaku", null));
    assertTrue(text(guide, R.id.descriptionJ).contains("認証が解除されました"));
    assertFalse(guide.findViewById(R.id.btn_ninshou_kaijo).isEnabled());

    guide = Robolectric.buildActivity(Activity_Gpsi_Kaisetu.class).setup().get();
    assertTrue(text(guide, R.id.descriptionJ).startsWith("認証状態：未認証です"));
    assertFalse(guide.findViewById(R.id.btn_ninshou_kaijo).isEnabled());
  }

  // The matching rules: Activity_Gpsi compares millionths of a degree with the campus box,
  // Activity_Gpsi_map hundred-thousandths with a square of 200 around the geocoded place; both
  // strictly, so a fix on the border is outside.

  @Test
  public void aFixOnTheBorderIsOutside() {
    // 釧路高専 begins at latitude 43014484 millionths.
    Activity_Gpsi check = campus("釧路高専");
    assertTrue(unlocksAt(check, 43.0144855, 144.2600));
    assertFalse(unlocksAt(check, 43.0144845, 144.2600));
    // 3571234 hundred-thousandths: the square ends at 3571434.
    place("東京大学", 35.712345, 139.762345);
    Activity_Gpsi_map map = shared(TOKYO_UNIV);
    assertTrue(unlocksAt(map, 35.714335, 139.762345));
    assertFalse(unlocksAt(map, 35.714345, 139.762345));
    // A place the geocoder does not know leaves no square to match.
    assertFalse(unlocksAt(shared("無名大学\n住所 不明\n"), 0.0, 0.0));
  }

  @Test
  public void mapScreenTellsTheKindOfSchoolFromItsName() {
    assertEquals("高校", shared("東京都立大学附属高等学校\n日本、〒152 目黒区\n").category);
    assertEquals("大学", shared("東京大学\n日本、〒113 文京区\n").category);
    assertEquals("高専", shared("釧路工業高等専門学校\n日本、〒084 釧路市\n").category);
    assertEquals("聴覚学校", shared("千葉県立千葉聾学校\n日本、〒260 千葉市\n").category);

    Activity_Gpsi_map other = shared("千葉市立中学校\n日本、〒260 千葉市\n");
    assertEquals(View.GONE, shown(other, R.id.btn_genzaiti_kakunin));
    assertTrue(text(other, R.id.descriptionC).contains("いずれとも識別されませんでした"));
  }

  @Test
  public void mapScreenRefusesWhatItCannotUse() {
    assertTrue(shared("x\nnot a map\n").isFinishing());
    keyboard.destroy();
    assertTrue(shared(TOKYO_UNIV).isFinishing());
    keyboard = Robolectric.buildService(MozcService.class).create();
  }

  @Test
  public void mapScreenAsksForLocationAndLeadsToTheSettingsWhenRefusedForGood() {
    shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    Activity_Gpsi_map check = shared(TOKYO_UNIV);
    check.findViewById(R.id.btn_genzaiti_kakunin).performClick();
    pressOk();
    assertEquals(1000, shadowOf(check).getLastRequestedPermission().requestCode);

    check.onRequestPermissionsResult(1000, new String[0], new int[0]);  // the request was cancelled
    check.onRequestPermissionsResult(1000, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
    pressOk();
    Intent settings = shadowOf(check).getNextStartedActivity();
    assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertTrue(location.getLocationUpdateListeners().isEmpty());
  }
}
