package com.talraro.secretdiary;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void splashOpensLoginAfterPauseAndCloses() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash's own thread starts the login and then finishes, so wait for both.
        for (int i = 0; i < 100 && (shadowOf(splash).peekNextStartedActivity() == null || !splash.isFinishing()); i++) {
            Thread.sleep(100);
        }
        started(splash, LoginActivity.class);
        org.junit.Assert.assertTrue(splash.isFinishing());
    }
}
