package si.tellenia.livemining.start;

import android.Manifest;
import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import si.tellenia.livemining.AppStart;
import si.tellenia.livemining.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (./run): starts the backend replacement, launches the app from its launcher activity under
 * Robolectric, outside surefire (not named *Test), lets the app navigate, prints the resumed screen and
 * its texts and writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
  @Test
  public void show() {
    // the permissions the splash screen asks for, granted as a user would
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS);
    Activity screen = AppStart.INSTANCE.launch(6);
    File png = new File(System.getProperty("start.png", "target/start.png"));
    AppStart.INSTANCE.screenshot(screen, png);
    System.out.println("SCREEN " + screen.getClass().getName());
    System.out.println("TEXTS " + AppStart.INSTANCE.texts(screen));
    System.out.println("PNG " + png.getAbsolutePath());
  }

  public static void main(String[] args) throws Exception {
    // the backend replacement on a free loopback port, and the app pointed at it
    BackendServer backend = BackendServer.start(0);
    System.setProperty("backend.url", backend.url());
    System.out.println("BACKEND " + backend.url());
    Result r = JUnitCore.runClasses(StartScreen.class);
    backend.stop();
    r.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
