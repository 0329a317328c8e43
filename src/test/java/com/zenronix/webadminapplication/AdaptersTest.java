/*
 * Checks each row adapter by showing it alone in a RecyclerView that becomes the activity's whole
 * content, then reading the bound row views. For the attendance-marking adapter it also reads the
 * database. The app is started before each test, after AppTest's setup has signed in admin 1 and
 * emptied the attendance table, so any attendance row read back belongs to that admin and to this
 * test.
 */
package com.zenronix.webadminapplication;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenronix.webadminapplication.activities.MainActivity;
import com.zenronix.webadminapplication.adapters.AddAttendenceAdapter;
import com.zenronix.webadminapplication.adapters.AttendenceAdapter;
import com.zenronix.webadminapplication.adapters.LeaveRequestAdapter;
import com.zenronix.webadminapplication.adapters.ViewAttendenceAdapter;
import com.zenronix.webadminapplication.models.AddAttendenceModel;
import com.zenronix.webadminapplication.models.AttendenceModel;
import com.zenronix.webadminapplication.models.LeaveRequestModel;
import com.zenronix.webadminapplication.models.ViewAttendenceModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The row adapters, each in a list inside the running app. */
public class AdaptersTest extends AppTest {
    MainActivity activity;

    @Before
    public void startApp() {
        activity = start();
    }

    /**
     * Replaces the activity's content so only this adapter's rows exist. Idling lets layout run,
     * so view holders for the visible positions exist before row() looks them up.
     */
    RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        return list;
    }

    @Test
    public void markingAttendanceWritesTheFlagOfTheRow() throws Exception {
        // Taken before any binding, so the last assertion can show that marking attendance leaves
        // no connection open.
        int open = sessions();
        RecyclerView list = show(new AddAttendenceAdapter(activity, new ArrayList<>(Arrays.asList(
                new AddAttendenceModel("11", "Asha", "N"), new AddAttendenceModel("12", "Ravi", "Y")))));
        String attendance = "SELECT ADMIN_CODE, EMP_CODE, FLAG FROM EMP_ATTENDANCE WHERE ATTEN_DATE = CURRENT_DATE";
        // Binding alone writes a row. Asha's "N" is stored when she is first shown, while Ravi,
        // already "Y", gets no row and shows ticked.
        assertEquals(Collections.singletonList("1|11|N"), rows(attendance));
        assertEquals("Insert Sucessfully..!!", ShadowToast.getTextOfLatestToast());
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.add_atten_tv)).isChecked());

        CheckBox asha = row(list, 0).findViewById(R.id.add_atten_tv);
        assertFalse(asha.isChecked());
        asha.performClick();
        // The click flips Asha to "Y" by updating that same single row, not by adding a second
        // one.
        assertEquals(Collections.singletonList("1|11|Y"), rows(attendance));

        // scrolled back into view, the row keeps its tick and writes nothing
        list.getAdapter().notifyItemChanged(0);
        // Idling lets the rebind requested by notifyItemChanged run before the row is read again.
        idle();
        asha = row(list, 0).findViewById(R.id.add_atten_tv);
        // The rebind shows the model's new "Y" and must not write again, so the stored row is
        // unchanged.
        assertTrue(asha.isChecked());
        assertEquals(Collections.singletonList("1|11|Y"), rows(attendance));
        asha.performClick();
        // Unticking writes "N" back into the same row.
        assertEquals(Collections.singletonList("1|11|N"), rows(attendance));
        assertEquals(open, sessions());
    }

    @Test
    public void attendanceListShowsPresentOrAbsent() {
        RecyclerView list = show(new AttendenceAdapter(activity, new ArrayList<>(Arrays.asList(
                new AttendenceModel("11", "Asha", "Y", "2024-03-01"), new AttendenceModel("12", "Ravi", null, "2024-03-01")))));

        assertEquals("Asha", text(row(list, 0), R.id.name_atten_tv));
        assertEquals("11", text(row(list, 0), R.id.emp_code_tv));
        assertEquals("Present", text(row(list, 0), R.id.attend_tv));
        // A null attendance value shows Absent rather than failing.
        assertEquals("Absent", text(row(list, 1), R.id.attend_tv));
    }

    @Test
    public void leaveRequestsCountBothEndsAcrossADaylightSavingChange() {
        TimeZone zone = TimeZone.getDefault();
        // Ravi's leave from March 9 to 11 spans this zone's spring clock change, so one of its
        // days is an hour short. Dividing elapsed milliseconds by a day's length would miss that
        // day.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Asha's dates carry a time part while Ravi's are plain dates, so the adapter must
            // accept both forms.
            RecyclerView list = show(new LeaveRequestAdapter(activity, new ArrayList<>(Arrays.asList(
                    new LeaveRequestModel("Asha", "2024-03-01 00:00:00", "2024-03-03 00:00:00", "Wedding", "11", "A", "2024-02-20", "Approved"),
                    new LeaveRequestModel("Ravi", "2024-03-09", "2024-03-11", "Fever", "12", "P", "2024-03-08", "Pending")))));

            View asha = row(list, 0);
            assertEquals("Asha", text(asha, R.id.leave_emp_name_tv));
            assertEquals("2024-03-01", text(asha, R.id.leave_emp_date_from_tv));
            // The end date is shown after a dash and two spaces.
            assertEquals("-  2024-03-03", text(asha, R.id.leave_emp_date_to_tv));
            // Both ends count, so March 1 to 3 is 3 days, not 2.
            assertEquals("3 days", text(asha, R.id.leave_count_day_tv));
            assertEquals("Wedding", text(asha, R.id.leave_reason_tv));
            assertEquals("Approved", text(asha, R.id.leave_flag_tv));
            assertEquals("3 days", text(row(list, 1), R.id.leave_count_day_tv));
        } finally {
            // Restores the default zone so later tests in the same JVM are not affected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void checkInsShowOnlyTheirOwnTime() {
        // Kept in a variable so a holder can be rebound by hand below.
        ViewAttendenceAdapter adapter = new ViewAttendenceAdapter(activity, new ArrayList<>(Arrays.asList(
                new ViewAttendenceModel("2024-03-01 09:05:00", "I"), new ViewAttendenceModel("2024-03-01 18:10:00", "O"))));
        RecyclerView list = show(adapter);

        // The timestamp is split: the date goes to date_tv, and the time goes to time_in_tv for an
        // "I" row or time_out_tv for an "O" row.
        assertEquals("2024-03-01", text(row(list, 0), R.id.date_tv));
        assertEquals("09:05:00", text(row(list, 0), R.id.time_in_tv));
        assertEquals("Check In", text(row(list, 0), R.id.attendence_tv));
        assertEquals("18:10:00", text(row(list, 1), R.id.time_out_tv));
        assertEquals("Check Out", text(row(list, 1), R.id.attendence_tv));

        // a holder recycled from the check-in row to the check-out row
        adapter.onBindViewHolder((ViewAttendenceAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0), 1);
        // The rebound holder must clear the 09:05:00 left from the check-in; otherwise the old
        // time would stay beside the check-out time.
        assertEquals("", text(row(list, 0), R.id.time_in_tv));
        assertEquals("18:10:00", text(row(list, 0), R.id.time_out_tv));
    }
}
