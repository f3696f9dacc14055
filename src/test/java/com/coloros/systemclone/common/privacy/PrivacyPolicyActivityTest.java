/*
 * Robolectric tests for PrivacyPolicyActivity: the policy text and its statement link, the brand-
 * and feature-dependent postal and company lines, and the download button. That button writes the
 * policy as a text file under the download path and then shows a COUISnackBar. setUp points
 * Robolectric's public external storage at the parent of MediaStoreUtils' download path, so the
 * file the activity writes is the one the test reads back. setBrand rewrites the system property
 * and the cached brand together. tearDown restores an empty brand so later tests see the default
 * variant.
 */
package com.coloros.systemclone.common.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.clone.util.BrandUtils;
import app.clone.util.MediaStoreUtils;

import com.coloros.systemclone.TestDevice;
import com.coloros.systemclone.common.R;
import com.coui.appcompat.snackbar.COUISnackBar;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.wrapper.os.SystemProperties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    /**
     * setBrand writes this property and then calls BrandUtils.detectBrand, so the recomputed brand
     * reflects the new value.
     */
    private static final String BRAND_PROP = "ro.oplus.image.system_ext.brand";
    private Context app;

    @Before
    public void setUp() {
        app = TestDevice.reset();
        // a phone's shared storage stays where the app resolved it once per process; the host makes one per test
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(MediaStoreUtils.INSTANCE.getDownloadPath()).getParentFile().toPath());
    }

    @After
    public void tearDown() throws Exception {
        // An empty brand puts the next test back on the default postal and company text.
        setBrand("");
    }

    /** The brand is read once per process: a test changes the device's brand and reads it again. */
    private static void setBrand(String brand) throws Exception {
        SystemProperties.set(BRAND_PROP, brand);
        // The cached brand sits in a lazy holder in the static field brandLazy$delegate. Its
        // _value field is overwritten with a fresh detectBrand result, so the next opened activity
        // sees the new brand.
        Field delegate = BrandUtils.class.getDeclaredField("brandLazy$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, BrandUtils.detectBrand());
    }

    private static PrivacyPolicyActivity open() {
        return Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    }

    private static String text(PrivacyPolicyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This is a depth-first search from the given view that returns the first COUISnackBar found,
     * or null when none is attached. The tests start it at the decor view.
     */
    private static COUISnackBar findSnackBar(View view) {
        if (view instanceof COUISnackBar) {
            return (COUISnackBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                COUISnackBar bar = findSnackBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Test
    public void pageShowsPolicyWithLinkAndUpFinishes() {
        PrivacyPolicyActivity activity = open();
        String first = text(activity, R.id.tv_protocal_text_1);
        TextView second = activity.findViewById(R.id.tv_protocal_text_2);
        assertTrue(first.contains(app.getString(R.string.privacy_protocol_001)));
        assertTrue(first.contains(app.getString(R.string.privacy_protocol_v1_036)));
        assertFalse(first.contains("@") || second.getText().toString().contains("@"));
        String link = app.getString(R.string.privacy_protocol_043);
        assertTrue(second.getText().toString().contains(app.getString(R.string.privacy_protocol_044, link)));
        assertEquals(app.getString(R.string.check_privacy_link_string), text(activity, R.id.privacy_text_title));

        // A ClickableSpan only reacts to touches when the view has a LinkMovementMethod, so that
        // is asserted before the span is inspected.
        assertTrue(second.getMovementMethod() instanceof LinkMovementMethod);
        Spanned spanned = (Spanned) second.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The first span must cover exactly the link string. Clicking it starts the statement page
        // with statement_intent_flag 2.
        assertEquals(link, spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        spans[0].onClick(second);
        Intent statement = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.coloros.bootreg.activity.statementpage", statement.getAction());
        assertEquals(2, statement.getIntExtra("statement_intent_flag", 0));

        COUIToolbar toolbar = activity.findViewById(R.id.toolbar);
        // The up button is found as any ImageButton child of the toolbar, and clicking it must
        // finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brandVariantPicksItsPostalTextUnlessCompanyNameIsNotSupported() throws Exception {
        // With the default empty brand, the postal line uses privacy_postal_code.
        PrivacyPolicyActivity domestic = open();
        assertEquals(app.getString(R.string.privacy_protocol_050, app.getString(R.string.privacy_postal_code)),
                text(domestic, R.id.tv_post_code));

        // The realme brand switches the postal code to the _rm string and the company line to
        // privacy_protocol_053.
        setBrand("realme");
        PrivacyPolicyActivity alternate = open();
        assertEquals(app.getString(R.string.privacy_protocol_050, app.getString(R.string.privacy_postal_code_rm)),
                text(alternate, R.id.tv_post_code));
        assertEquals(app.getString(R.string.privacy_protocol_053), text(alternate, R.id.tv_company));

        // The oplus.companyname.not.support feature overrides the brand. Although the brand is
        // still realme, the postal code becomes the _op string and the company line becomes
        // privacy_protocol_051.
        shadowOf(app.getPackageManager()).setSystemFeature("oplus.companyname.not.support", true);
        PrivacyPolicyActivity unsupported = open();
        assertEquals(app.getString(R.string.privacy_protocol_050, app.getString(R.string.privacy_postal_code_op)),
                text(unsupported, R.id.tv_post_code));
        assertEquals(app.getString(R.string.privacy_protocol_051), text(unsupported, R.id.tv_company));
    }

    @Test
    public void downloadWritesPolicyIntoDownloadsAndSaysSo() throws Exception {
        PrivacyPolicyActivity activity = open();
        activity.findViewById(R.id.download).performClick();
        // Settling lets the file write and the snackbar complete before anything is read.
        TestDevice.settle();

        // The file goes into a folder named after the app under the download path, and its name is
        // the policy title plus ".txt".
        String dir = MediaStoreUtils.INSTANCE.getDownloadPath() + "/" + app.getString(R.string.sysclone_app_name);
        File file = new File(dir, app.getString(R.string.check_privacy_link_string) + ".txt");
        // The file is read back as UTF-8. It must begin with the title and a blank line, hold the
        // policy and the default postal line, and leave out the download button's own label.
        String saved = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(saved.startsWith(app.getString(R.string.check_privacy_link_string) + "\n\n"));
        assertTrue(saved.contains(app.getString(R.string.privacy_protocol_001)));
        assertTrue(saved.contains(app.getString(R.string.privacy_protocol_050, app.getString(R.string.privacy_postal_code))));
        assertFalse(saved.contains(app.getString(R.string.privacy_download)));
        COUISnackBar bar = findSnackBar(activity.getWindow().getDecorView());
        // With no file-manager app installed, the snackbar's first child names the folder path
        // itself.
        assertEquals(app.getString(R.string.common_saved_to, dir), ((TextView) bar.getChildAt(0)).getText().toString());
    }

    @Test
    public void savedBarNamesTheFileManagerAndItsViewOpensTheFolder() {
        // Installing com.coloros.filemanager with the label "Files" makes the snackbar name that
        // app in place of the path.
        shadowOf(app.getPackageManager()).installPackage(TestDevice.packageInfo("com.coloros.filemanager", "Files"));

        PrivacyPolicyActivity activity = open();
        activity.findViewById(R.id.download).performClick();
        TestDevice.settle();
        COUISnackBar bar = findSnackBar(activity.getWindow().getDecorView());
        assertEquals(app.getString(R.string.common_saved_to, "Files"), ((TextView) bar.getChildAt(0)).getText().toString());

        // The snackbar's second child is its action. It starts BROWSER_FILE with CurrentDir set to
        // a folder that holds the saved file.
        bar.getChildAt(1).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals("oplus.intent.action.filemanager.BROWSER_FILE", browse.getAction());
        File shown = new File(browse.getStringExtra("CurrentDir"));
        assertTrue(new File(shown, app.getString(R.string.check_privacy_link_string) + ".txt").isFile());
    }
}
