package com.vivo.base.vtouch.tools;

import com.vivo.vcode.collector.Collector;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test; the normal run excludes it):
 *   mvn -q test -Dtest=StartApp [-Dstart.uri='?id=browser&amp;default_mode=scan_code'] [-Dstart.extra=k=v,k2=v2]
 *       [-Dstart.activity=com.vivo.base.ui.LauncherActivity] [-Dstart.png=target/start]
 *       [-Dstart.application=com.vivo.iot.sdk.IotScanSdkApplication] [-Dstart.hook=com.vivo.iot.sdk.SampleDiscoveryHook]
 *       [-Dstart.result='WIFI:S:Home;T:WPA;P:pw;;' [-Dstart.result.format=CODE_128|NONE]]  (result page, see ResultPageStart)
 *       [-Dstart.camera=picture.png] [-Dstart.pick=picture.png] [-Dstart.agree=true]
 * start.camera: the picture the (stand-in) back camera sees; start.pick: the gallery's answer to
 * a pick from the camera screen's album button; start.agree: Agree is pressed on the first-use
 * agreement dialog (otherwise the scan mode waits for it, as on a first start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostTextureView.class, qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Collector.start();
        AppStarter.start(System.getProperty("start.activity"), System.getProperty("start.uri"),
                System.getProperty("start.extra"), new File(System.getProperty("start.png", "target/start")),
                System.out, System.getProperty("start.camera"), System.getProperty("start.pick"));
        Collector.awaitReceived(1, 5000);
        System.out.println("[start] the analytics collector received:");
        Collector.print(System.out);
        Collector.stop();
    }
}
