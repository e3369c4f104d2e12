/*
 * Drives the monthly overview screen end to end. Each test signs in through a home tile and waits
 * for the expected fragment to sit in the content container. It then reads figures from that
 * fragment's views once the asynchronous loads arrive. It switches to the previous month through
 * the date dialog and checks that the figures reload. The quality tab shows first, and tapping the
 * right-hand header switches to the education tab. The helpers find views depth first, force
 * RecyclerView layout so row holders exist, and fire NumberPicker listeners by hand.
 */
package com.dorrezo.project.cooperative.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrezo.project.cooperative.system.ui.activity.monthlyOverView.MonthlyOverviewActivity;
import com.dorrezo.project.cooperative.system.ui.fragment.MonthlyOtherFragment;
import com.dorrezo.project.cooperative.system.ui.fragment.QualityOverviewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The monthly overview (SJFX-YDGL), opened from its home tile once the stand-in grants the function. */
public class MonthlyOverviewTest extends AppTestBase {

    @Test
    public void qualityOverviewShowsTheMonthsInspectionsAndProjectRatesAndFollowsThePickedMonth() {
        MonthlyOverviewActivity screen = open();
        // The screen first asks whether the signed-in user may use this function, so the
        // permission request must already have gone out by the time the screen is open.
        assertTrue(called("GET app.example/api/app/isGetFunction"));
        View v = shown(screen, QualityOverviewFragment.class).getView();
        // this month: two quality checks (one removed), one safety check (removed)
        waitFor("this month's figures", () -> "3".equals(text(v, R.id.patrolNumber)));
        // The previous month's patrol total is shown next to this month's with a fixed prefix, so
        // the whole label is compared.
        assertEquals("上月：1", text(v, R.id.patrolLastNumber));
        assertEquals("2", text(v, R.id.qualityNumber));
        // The test expects 50.00 here, which matches one of the two quality checks being removed.
        assertEquals("50.00", text(v, R.id.qualityEliminateNumber));
        assertEquals("1", text(v, R.id.safetyNumber));
        RecyclerView rows = v.findViewById(R.id.recyclerView);
        // Project rates load separately from the summary numbers, so the list is polled until its
        // single row arrives.
        waitFor("the project rate", () -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("河西综合管廊", text(row, R.id.name));
        assertEquals("66.67%", text(row, R.id.rate));
        // the daily chart page ships with the app
        assertEquals("file:////android_asset/Statistics.html", shadowOf((android.webkit.WebView) v.findViewById(R.id.webView)).getLastLoadedUrl());

        // Changing the month triggers a fresh load. The old figures stay on screen until the new
        // ones replace them, which is why the next line waits rather than asserts.
        pickLastMonth(screen);
        waitFor("last month's figures", () -> "1".equals(text(v, R.id.patrolNumber)));
        // The row is fetched again after the reload because the adapter may have rebound or
        // replaced the earlier view holder.
        assertEquals("100.00%", text(row(rows, 0), R.id.rate));
    }

    @Test
    public void preJobEducationTabSumsTheMonthAndListsTheProjectsWithUncheckedEducation() {
        MonthlyOverviewActivity screen = open();
        // Tapping the right-hand header swaps the content container to the education fragment.
        click(screen, R.id.rlRight);
        View v = shown(screen, MonthlyOtherFragment.class).getView();
        waitFor("the education summary", () -> "2.00".equals(text(v, R.id.educationNumber)));
        assertEquals("上月：1.00", text(v, R.id.patrolLastNumber));
        assertEquals("1.00", text(v, R.id.exchangeNumber));
        assertEquals("2", text(v, R.id.thisMonthNmuber));
        RecyclerView rows = v.findViewById(R.id.recyclerView);
        waitFor("the focus project", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("参与项目：河西综合管廊", text(row(rows, 0), R.id.participationProject));
        assertEquals("2", text(row(rows, 0), R.id.number));

        pickLastMonth(screen);
        // Last month has no unchecked education, so the count drops to zero and the project list
        // empties.
        waitFor("last month: every education checked", () -> "0".equals(text(v, R.id.thisMonthNmuber)));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    private MonthlyOverviewActivity open() {
        // Signs in with this account and taps the tile with this label, then expects the overview
        // activity to be the next one started.
        return follow(tapHomeTile("13500000012", "sun12345", "月度概览"), MonthlyOverviewActivity.class);
    }

    private static Fragment shown(MonthlyOverviewActivity screen, Class<? extends Fragment> type) {
        // Polls until the fragment in the content container is an instance of the requested type.
        // It looks the fragment up again afterwards because the condition lambda cannot hand back
        // its result.
        waitFor(type.getSimpleName(), () -> type.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.content)));
        return screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Opens the month picker, turns its month column back by one and confirms. */
    private static void pickLastMonth(MonthlyOverviewActivity screen) {
        click(screen, R.id.year);
        Dialog d = ShadowDialog.getLatestDialog();
        // The second NumberPicker in depth-first order is the month column, and the first is the
        // year column.
        NumberPicker month = (NumberPicker) find(d.getWindow().getDecorView(), NumberPicker.class, 1);
        LocalDate last = LocalDate.now().minusMonths(1);
        // The year is only touched when last month falls in the previous year. For example, in
        // January 2025 last month is December 2024, so the year is set to 2024 and the listener is
        // told it moved from 2025.
        if (last.getYear() != LocalDate.now().getYear()) {
            NumberPicker year = (NumberPicker) find(d.getWindow().getDecorView(), NumberPicker.class, 0);
            year.setValue(last.getYear());
            // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener is
            // called by hand to make the dialog record the change.
            shadowOf(year).getOnValueChangeListener().onValueChange(year, last.getYear() + 1, last.getYear());
        }
        int old = month.getValue();
        month.setValue(last.getMonthValue());
        // The old value is captured before setValue so the listener sees a real from-to pair.
        shadowOf(month).getOnValueChangeListener().onValueChange(month, old, last.getMonthValue());
        ((View) find(d.getWindow().getDecorView(), "完成", 0)).performClick();
    }

    /** The n-th view of a type (or the n-th TextView with this text) under root, depth first. */
    private static Object find(View root, Object what, int n) {
        // All matches are gathered before indexing. If there are fewer than n + 1 matches,
        // List.get throws IndexOutOfBoundsException.
        java.util.List<View> l = new java.util.ArrayList<>();
        collect(root, what, l);
        return l.get(n);
    }

    private static void collect(View v, Object what, java.util.List<View> out) {
        // A Class argument matches by type, and anything else is compared with a TextView's
        // current text. Any view that is not a TextView never matches text.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v) : v instanceof TextView && what.equals(((TextView) v).getText().toString())) out.add(v);
        // The walk does not descend into a NumberPicker, so the picker's inner text field is never
        // counted among matches.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), what, out);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out by hand makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null. The 1080 by 4000 pixel bounds are tall
        // enough to keep the requested rows on screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
