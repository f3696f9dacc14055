/*
 * Robolectric tests for SystemCloneOAssitService's call entry point. It takes an AssistInput
 * naming an api and returns an AssistOutput, or null for an api it does not handle. Only
 * create_clone_system and close_clone_system are answered. Each starts MainActivity in a new task
 * unless a running task already has it on top. It then replies with one string used as both the
 * shown text and the speech, plus a code: 0 when MainActivity is already on top or has been
 * started, 101 when starting it failed.
 */
package com.coloros.systemclone.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.assist.AssistInput;
import app.assist.AssistOutput;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SystemCloneOAssitServiceTest {
    private static final String MAIN = "com.coloros.systemclone.MainActivity";
    private Context app;
    private SystemCloneOAssitService service;

    @Before
    public void setUp() {
        app = TestDevice.reset();
        service = Robolectric.buildService(SystemCloneOAssitService.class).create().get();
    }

    private AssistOutput call(String api) throws Exception {
        // Only the api name varies between calls; the other AssistInput arguments stay fixed.
        return service.call(new AssistInput(api, "com.coloros.systemclone", Collections.emptyList(), "1"));
    }

    private void assertAnswer(AssistOutput output, int text, int code) {
        String expected = app.getString(text);
        // The same string must appear as the display text and as the tts text.
        assertEquals(expected, output.getBody().getContent().getHumanResponse().getText());
        assertEquals(expected, output.getBody().getContent().getHumanResponse().getTts());
        assertEquals(code, output.getBody().getCode());
    }

    @Test
    public void onlyCreateAndCloseMatch() throws Exception {
        assertNotNull(call("create_clone_system"));
        assertNotNull(call("close_clone_system"));
        assertNull(call("open_clone_system"));
        assertNull(call(""));
    }

    @Test
    public void matchedApiOpensMainActivityUnlessAppIsOnTopAndAnswers() throws Exception {
        assertAnswer(call("create_clone_system"), R.string.create_it_here, 0);
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertEquals(MAIN, opened.getComponent().getClassName());
        // A service has no task of its own, so the started activity needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // A running task whose top activity is MainActivity makes the service skip the start but
        // still answer with code 0.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, MAIN);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        assertAnswer(call("close_clone_system"), R.string.close_it_here, 0);
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void failedOpenAnswersTryAgain() throws Exception {
        // checkActivities(true) makes Robolectric refuse to start activities it cannot resolve.
        // Disabling MainActivity then makes the start fail, and the answer becomes try_it_again
        // with code 101.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, MAIN),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        assertAnswer(call("create_clone_system"), R.string.try_it_again, 101);
    }
}
