/*
 * Tests the profile screen for the signed-in A1: it opens filled from MyApplication.user, can take
 * a portrait picked from the album, and saves nickname, name and sex. A save with a picked
 * portrait uploads it under a portrait/ path and stores that path as the image, both on the
 * Backend account and in MyApplication.user. A refused save changes neither.
 */
package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.account.AccountTesting.account;
import static com.dranevo.etc.account.AccountTesting.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;
import com.dranevo.etc.activity.PCInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import backend.Backend;
import backend.Req;

@RunWith(RobolectricTestRunner.class)
public class PCInfoActivityTest {

    /** A 1x1 PNG, the picture picked in the album. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Holds the picked picture file and removes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Backend backend;
    private PCInfoActivity screen;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend, "A1");
        // Built after signIn, so the fields show A1's profile.
        screen = Robolectric.buildActivity(PCInfoActivity.class).setup().get();
    }

    private void pick(String item) {
        // Taps an entry of the latest dialog, which is the action sheet the previous tap opened.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    @Test
    public void editsTheProfileWithANewPortrait() throws Exception {
        assertEquals("Tester", ((TextView) screen.findViewById(R.id.nick_name_et)).getText().toString());
        assertEquals("男", ((TextView) screen.findViewById(R.id.sex_tv)).getText().toString());

        click(screen, R.id.photo_iv);
        pick("相册选择");
        // The album choice starts a GET_CONTENT picker, and the test plays the album by returning
        // a file URI as its result.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = folder.newFile("me.png");
        // Writes the decoded picture so the upload carries real bytes.
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        type(screen, R.id.nick_name_et, "Neo");
        type(screen, R.id.name_et, "李四");
        click(screen, R.id.sex_tv);
        // Picking 女 is saved as sex 1, while the seeded profile shows 男.
        pick("女");
        click(screen, R.id.save_tv);

        Until.until("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Req upload = backend.requests("uploadFile").get(0);
        assertTrue(upload.files.get("file").length > 0);
        // The upload path must start with portrait/, and that same path becomes the image of both
        // the account and the user.
        assertTrue(upload.p("path").startsWith("portrait/"));
        JSONObject a = account(backend, "A1");
        assertEquals(upload.p("path"), a.getString("image"));
        assertEquals("Neo", a.getString("nickName"));
        assertEquals("李四", a.getString("name"));
        assertEquals(1, a.getIntValue("sex"));
        assertEquals(upload.p("path"), MyApplication.user.image);
        assertEquals(1, MyApplication.user.sex);
    }

    /** What was typed outlives a pause, as when the album returns. */
    @Test
    public void typedChangesOutliveAPause() {
        // Uses its own controller because pause and resume need it; the screen built in setUp is
        // not used here.
        ActivityController<PCInfoActivity> controller = Robolectric.buildActivity(PCInfoActivity.class).setup();
        type(controller.get(), R.id.nick_name_et, "Neo");
        // The nickname typed before the pause must still be saved after resume.
        controller.pause().resume();
        click(controller.get(), R.id.save_tv);
        Until.until("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Neo", account(backend, "A1").getString("nickName"));
    }

    /** A refused save shows the server's message and leaves the profile as it was. */
    @Test
    public void refusedSaveKeepsTheProfile() {
        // Dropping the account's token makes the Backend refuse the save with 请先登录.
        account(backend, "A1").remove("tokenServer");
        type(screen, R.id.nick_name_et, "Neo");
        click(screen, R.id.save_tv);

        Until.until("refused", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Both the local user and the Backend account keep Tester.
        assertEquals("Tester", MyApplication.user.nickName);
        assertEquals("Tester", account(backend, "A1").getString("nickName"));
    }
}
