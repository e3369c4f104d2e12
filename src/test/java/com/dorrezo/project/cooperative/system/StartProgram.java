/*
 * Starts the program as a user would, through launch, the agreement dialog, login and the home
 * screen, and prints the visible text of each screen instead of asserting. Account and password
 * come from the system properties "account" and "password", with a test account as default. Each
 * printout walks the view tree from a window's decor view.
 */
package com.dorrezo.project.cooperative.system;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrezo.project.cooperative.system.ui.activity.LaunchActivity;
import com.dorrezo.project.cooperative.system.ui.activity.LoginActivity;
import com.dorrezo.project.cooperative.system.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the program as a user would and prints what each screen
 * shows. Not part of the test run; run with -Dtest=StartProgram.
 */
public class StartProgram extends AppTestBase {

    @Test
    public void start() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("LaunchActivity, agreement dialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.sure).performClick();

        LoginActivity login = follow(launch, LoginActivity.class);
        show("LoginActivity", login);
        click(login, R.id.cb_check);
        type(login, R.id.userName, System.getProperty("account", "13800000001"));
        type(login, R.id.password, System.getProperty("password", "zhang123"));
        click(login, R.id.submit);

        MainActivity main = follow(login, MainActivity.class);
        // Printing waits until the home screen has asked for its workbench data.
        waitFor("the home screen's data", () -> called("GET app.example/api/app/leaderKanban/customize/getWorkbench"));
        waitFor("the calls to settle", () -> true);
        show("MainActivity", main);
    }

    private static void show(String title, Activity activity) {
        show(title, activity.getWindow().getDecorView());
    }

    private static void show(String title, View root) {
        StringBuilder out = new StringBuilder("\n=== " + title + " ===\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields print their hint.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) out.append("  ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, so lines come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
