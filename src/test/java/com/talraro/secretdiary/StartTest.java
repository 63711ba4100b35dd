package com.talraro.secretdiary;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void splashOpensLoginAfterPauseAndCloses() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
        }
        started(splash, LoginActivity.class);
        org.junit.Assert.assertTrue(splash.isFinishing());
    }
}
