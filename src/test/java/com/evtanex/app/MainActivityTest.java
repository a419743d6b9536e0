/*
 * Robolectric tests that drive MainActivity the way a user would, by clicking its radio buttons
 * and check boxes, typing into editText, pressing button and reading editText2. Each test starts
 * from the activity field. Code-to-text conversions first click checkBox, because the activity
 * starts in text-to-code mode. The banner test swaps the field for an activity built with no
 * network, so the later convert call acts on that one.
 */
package com.evtanex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance per test method, so every test gets its own activity that setup()
     * has taken through creation to resumed and visible.
     */
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * The cast to CompoundButton lets one helper read both check boxes and radio buttons.
     */
    private boolean checked(int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    // Picks the radio button, types the input and presses Convert, as a user would.
    private String convert(int radio, String input) {
        activity.findViewById(radio).performClick();
        ((EditText) activity.findViewById(R.id.editText)).setText(input);
        activity.findViewById(R.id.button).performClick();
        // The result is whatever editText2 holds after the click; in text-to-code mode every code,
        // including the last, is followed by a space.
        return ((EditText) activity.findViewById(R.id.editText2)).getText().toString();
    }

    @Test
    public void startsInTextToCodesWithDecOutput() {
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof MainActivity.PlaceholderFragment);
        assertTrue(checked(R.id.checkBox2));
        assertFalse(checked(R.id.checkBox));
        assertTrue(checked(R.id.radioButton6));
        // radioButton3 belongs to the code-to-text group, which stays hidden until checkBox is
        // clicked.
        assertEquals(View.INVISIBLE, visibility(R.id.radioButton3));
    }

    @Test
    public void convertsTextToDecHexAndBinCodes() {
        // 'H' is 72, 0x48 and 1001000, and 'i' is 105, 0x69 and 1101001, so each output is the two
        // codes, each with a trailing space.
        assertEquals("72 105 ", convert(R.id.radioButton6, "Hi"));
        assertEquals("48 69 ", convert(R.id.radioButton5, "Hi"));
        assertEquals("1001000 1101001 ", convert(R.id.radioButton4, "Hi"));
    }

    @Test
    public void convertsDecBinAndHexCodesToText() {
        activity.findViewById(R.id.checkBox).performClick();
        assertEquals("Hi", convert(R.id.radioButton3, "72 105"));
        // Leading zeros are accepted: "01001000" gives the same 'H' as "1001000".
        assertEquals("Hi", convert(R.id.radioButton2, "01001000 1101001"));
        assertEquals("Hi", convert(R.id.radioButton, "48 69"));
    }

    @Test
    public void badCodeShowsToastAndKeepsTheCharactersBeforeIt() {
        activity.findViewById(R.id.checkBox).performClick();
        // Conversion stops at the bad token "x", so the 'H' already made from 72 stays and 105 is
        // never reached.
        assertEquals("H", convert(R.id.radioButton3, "72 x 105"));
        assertEquals("Incorrect input!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkBoxesActAsOneToggle() {
        activity.findViewById(R.id.checkBox).performClick();
        assertFalse(checked(R.id.checkBox2));
        assertEquals(View.VISIBLE, visibility(R.id.radioButton3));
        assertEquals(View.INVISIBLE, visibility(R.id.radioButton6));

        // Clicking checkBox again unchecks it and checks checkBox2, so one of the two boxes is
        // always on.
        activity.findViewById(R.id.checkBox).performClick();
        assertTrue(checked(R.id.checkBox2));
        assertEquals(View.INVISIBLE, visibility(R.id.radioButton3));
        assertEquals(View.VISIBLE, visibility(R.id.radioButton6));

        // Clicking the checked checkBox2 switches to code-to-text mode just as clicking checkBox
        // does.
        activity.findViewById(R.id.checkBox2).performClick();
        assertTrue(checked(R.id.checkBox));
        assertEquals(View.VISIBLE, visibility(R.id.radioButton));
        assertEquals("Hi", convert(R.id.radioButton3, "72 105"));
    }

    @Test
    public void copyPutsTheOutputOnTheClipboard() {
        convert(R.id.radioButton6, "Hi");
        activity.findViewById(R.id.button2).performClick();
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("72 105 ", copied);

        activity.findViewById(R.id.checkBox).performClick();
        // The copied output, trailing space included, converts back to the original text.
        assertEquals("Hi", convert(R.id.radioButton3, copied));
    }

    @Test
    public void menuItemClosesTheActivity() {
        // Runs the pending main-thread tasks so the toolbar's menu is filled before it is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertNotNull(bar.getMenu().findItem(R.id.action_settings));
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerIsAddedOnlyWhenOnline() {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
        // With the default connectivity, the banner is added as the layout's last child.
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);

        // The activity is built but not set up, so the network can be removed before its creation
        // code runs.
        ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class);
        shadowOf((ConnectivityManager) offline.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        activity = offline.setup().get();
        layout = (LinearLayout) activity.findViewById(R.id.layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            assertFalse(layout.getChildAt(i) instanceof AdView);
        }
        // Conversion still works when no banner was added.
        assertEquals("72 105 ", convert(R.id.radioButton6, "Hi"));
    }
}
