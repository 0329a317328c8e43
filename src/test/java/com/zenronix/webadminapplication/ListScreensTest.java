/*
 * Opens the package list and the employee list in MainActivity's container and checks their rows
 * against data written straight into the database. Each test also checks that the screen closes
 * the connection it opened.
 */
package com.zenronix.webadminapplication;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenronix.webadminapplication.activities.MainActivity;
import com.zenronix.webadminapplication.ui.add_employee.EmployeeListFragment;
import com.zenronix.webadminapplication.ui.pacakges.PackagesFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The two screens that the Add Employees screen opens. */
public class ListScreensTest extends AppTest {

    /**
     * The app starts on Add Employees, so the given fragment replaces it. commit is asynchronous,
     * and the idle lets it run and lays out the list before list_rv is looked up; both screens use
     * that id.
     */
    static RecyclerView open(Fragment fragment) {
        MainActivity activity = start();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
        idle();
        return activity.findViewById(R.id.list_rv);
    }

    @Test
    public void packagesListsEveryPackage() throws Exception {
        int open = sessions();
        // AppTest does not empty PACKAGES, so this test does.
        sql("DELETE FROM PACKAGES");
        // Values are given by position, two rows of four. The numbers 50 and 12 are shown as
        // "EMPLOYEES - 50" and "12 Months".
        sql("INSERT INTO PACKAGES VALUES (?, ?, ?, ?), (?, ?, ?, ?)", "Starter", "499", 3, 1, "Gold", "4999", 50, 12);

        RecyclerView list = open(new PackagesFragment());

        // Both packages appear, since the package list has no admin filter.
        assertEquals(2, list.getAdapter().getItemCount());
        View gold = row(list, 1);
        assertEquals("Gold", text(gold, R.id.pack_name_tv));
        assertEquals("4999", text(gold, R.id.cost_tv));
        assertEquals("EMPLOYEES - 50", text(gold, R.id.no_of_emp_tv));
        assertEquals("12 Months", text(gold, R.id.validity_tv));
        assertEquals(open, sessions());
    }

    @Test
    public void employeeListShowsTheAdminsEmployeesWithTheirStatus() throws Exception {
        int open = sessions();
        // Three rows belong to admin 1 and one to admin 2. Only the first three should be listed,
        // and the test expects them in insertion order.
        sql("INSERT INTO ADMIN_EMPLOYEES (ADMIN_CODE, EMP_NAME, EMP_STATUS) VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?)",
                ADMIN, "Asha", "L", ADMIN, "Ravi", "O", "2", "Other admin's", "L", ADMIN, "Meena", "A");

        RecyclerView list = open(new EmployeeListFragment());

        assertEquals(3, list.getAdapter().getItemCount());
        // Statuses L, O and A map to the red, yellow and plain circles, in that order.
        int[] circles = {R.drawable.ic_circle_red, R.drawable.ic_circle_yellow, R.drawable.ic_circle};
        String[] names = {"Asha", "Ravi", "Meena"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(row(list, i), R.id.name_emp_tv));
            ImageView status = row(list, i).findViewById(R.id.emp_status_imv);
            assertEquals(circles[i], shadowOf(status.getDrawable()).getCreatedFromResId());
        }
        // EMP_CODE is not set by the insert, so its value is read back rather than written into
        // the test.
        assertEquals(rows("SELECT EMP_CODE FROM ADMIN_EMPLOYEES WHERE EMP_NAME = ?", "Asha").get(0), text(row(list, 0), R.id.emp_id_tv));
        assertEquals(open, sessions());
    }
}
