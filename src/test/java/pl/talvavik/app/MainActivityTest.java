/*
 * Launches MainActivity under Robolectric with a faked current WebView package, then checks that
 * the bridge's WebView last loaded the local origin, that index.html is bundled in the public
 * assets, and the app name string.
 */
package pl.talvavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launchShowsTheBundledWebApp() throws Exception {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120.0";
    // Set before setup, so the activity is created with this WebView package already registered.
    ShadowWebView.setCurrentWebViewPackage(webView);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The shadow keeps only the most recent load, so any later navigation during setup would
    // replace this URL.
    assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
    // list returns only the entry names directly inside public, not paths.
    assertTrue(Arrays.asList(activity.getAssets().list("public")).contains("index.html"));
    assertEquals("App", activity.getString(R.string.app_name));
    // A later start compares the version name that the first one stored.
    Robolectric.buildActivity(MainActivity.class).setup();
  }
}
