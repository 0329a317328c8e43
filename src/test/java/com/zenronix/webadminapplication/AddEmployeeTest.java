/*
 * Drives the Add Employees screen that MainActivity opens first. It covers the filled-in defaults,
 * the country, state and city spinners, the date picker, saving to ADMIN_EMPLOYEES, field checks,
 * and the dialogs for the package limit and a missing network. Each test relies on AppTest's
 * setup: admin 1, company Zenronix, a limit of 5 and no employees. fill types into the form and
 * saves, and dialogOpens follows a dialog's button to the screen it opens.
 */
package com.zenronix.webadminapplication;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenronix.webadminapplication.activities.MainActivity;
import com.zenronix.webadminapplication.ui.add_employee.EmployeeListFragment;
import com.zenronix.webadminapplication.ui.pacakges.PackagesFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the Add Employees screen. */
public class AddEmployeeTest extends AppTest {

    /**
     * Reads every entry of the spinner's adapter, not just the selected one. The entries must be
     * Strings for the comparisons to pass, because String.equals matches only another String.
     */
    static List<Object> items(Spinner spinner) {
        Object[] items = new Object[spinner.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = spinner.getAdapter().getItem(i);
        }
        return Arrays.asList(items);
    }

    static void fill(MainActivity activity, String name, String email, String mobno) {
        ((EditText) activity.findViewById(R.id.name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.email_et)).setText(email);
        ((EditText) activity.findViewById(R.id.mobno_et)).setText(mobno);
        ((EditText) activity.findViewById(R.id.education_et)).setText("B.Com");
        ((EditText) activity.findViewById(R.id.design_et)).setText("Accountant");
        ((EditText) activity.findViewById(R.id.experi_et)).setText("3 years");
        ((EditText) activity.findViewById(R.id.address_et)).setText("12 Ring Road");
        ((EditText) activity.findViewById(R.id.password_et)).setText("secret");
        // Idling lets any error, toast or dialog appear before the caller checks for it.
        activity.findViewById(R.id.save_btn).performClick();
        idle();
    }

    /** The dialog on screen has this message, and its button opens this screen. */
    static void dialogOpens(MainActivity activity, String message, Class<?> screen) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        // The positive button should swap the fragment in nav_host_fragment. The check is by
        // class, so a subclass of the expected screen also passes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)));
    }

    @Test
    public void startShowsTheAddEmployeesForm() {
        MainActivity activity = start();

        assertEquals("Add Employees", activity.getSupportActionBar().getTitle());
        // The company field comes from the session's company name, and the date field starts at
        // today's date in yyyy-MM-dd.
        assertEquals("Zenronix", text(activity.getWindow().getDecorView(), R.id.company_et));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(activity.getWindow().getDecorView(), R.id.date_et));
        assertEquals(Arrays.asList("India", "Nepal"), items(activity.findViewById(R.id.country_spin)));
        // Before any choice, states and cities are those of the first country, India.
        assertEquals(Arrays.asList("Gujarat", "Maharashtra"), items(activity.findViewById(R.id.state_spin)));
        assertEquals(Arrays.asList("Ahmedabad", "Surat"), items(activity.findViewById(R.id.city_spin)));
    }

    @Test
    public void savesTheEmployeeWithThePickedPlaces() throws Exception {
        int open = sessions();
        MainActivity activity = start();
        ((Spinner) activity.findViewById(R.id.country_spin)).setSelection(1);
        idle();
        assertEquals(Collections.singletonList("Bagmati"), items(activity.findViewById(R.id.state_spin)));
        assertEquals(Collections.singletonList("Kathmandu"), items(activity.findViewById(R.id.city_spin)));

        activity.findViewById(R.id.date_et).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January, giving "2024-01-15".
        picker.updateDate(2024, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2024-01-15", text(activity.getWindow().getDecorView(), R.id.date_et));

        fill(activity, "Asha Patel", "asha@example.com", "9876543210");

        // 2, 3 and 5 are the codes of Nepal, Bagmati and Kathmandu, not their positions in the
        // lists (1, 0, 0). Company and admin code come from the session.
        assertEquals(Collections.singletonList("Zenronix|1|Asha Patel|asha@example.com|9876543210|2|3|5|secret"),
                rows("SELECT COMP_NAME, ADMIN_CODE, EMP_NAME, EMAIL_ID, MOBILE_NO, EMP_COUNTRY, EMP_STATE, EMP_CITY, PASSWORDS FROM ADMIN_EMPLOYEES"));
        assertEquals("Data Insert Successfully.!", ShadowToast.getTextOfLatestToast());
        // A successful save clears the form.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.name_et));
        assertEquals(open, sessions());
    }

    @Test
    public void aFailedSaveSaysSoAndKeepsTheForm() throws Exception {
        MainActivity activity = start();
        // 10 characters repeated 11 times gives a 110-character name.
        String name = "Asha Patel".repeat(11); // longer than the column holds

        fill(activity, name, "asha@example.com", "9876543210");

        assertEquals(Collections.emptyList(), rows("SELECT EMP_NAME FROM ADMIN_EMPLOYEES"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("EMP_NAME"));
        // The toast carries the database error, which names the column, and the typed name stays
        // so it can be corrected.
        assertEquals(name, text(activity.getWindow().getDecorView(), R.id.name_et));
    }

    @Test
    public void anEmptyOrShortFieldShowsItsErrorAndSavesNothing() throws Exception {
        MainActivity activity = start();

        // Each fill re-enters every field, so each step leaves exactly one field invalid.
        fill(activity, "", "asha@example.com", "9876543210");
        assertEquals("Enter Name.", ((EditText) activity.findViewById(R.id.name_et)).getError().toString());
        // With the name now valid, "a@b" is refused as too short an email.
        fill(activity, "Asha Patel", "a@b", "9876543210");
        assertEquals("Enter Email.", ((EditText) activity.findViewById(R.id.email_et)).getError().toString());
        assertEquals("Asha Patel", text(activity.getWindow().getDecorView(), R.id.name_et));
        // Eight digits are refused, while the ten used elsewhere pass.
        fill(activity, "Asha Patel", "asha@example.com", "98765432");
        assertEquals("Enter Mobile no.", ((EditText) activity.findViewById(R.id.mobno_et)).getError().toString());

        assertEquals(Collections.emptyList(), rows("SELECT EMP_NAME FROM ADMIN_EMPLOYEES"));
        // No toast at all, unlike a failed save, which reports the database error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reachingThePackageLimitOffersTheUpgrade() throws Exception {
        // Four employees is one under the limit of 5, so starting shows no dialog.
        for (int i = 1; i <= 4; i++) {
            sql("INSERT INTO ADMIN_EMPLOYEES (ADMIN_CODE, EMP_NAME) VALUES (?, ?)", ADMIN, "Employee " + i);
        }
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The fifth employee reaches the limit, so the dialog appears when the count equals the
        // limit. The check runs when the screen opens, hence the fresh start.
        sql("INSERT INTO ADMIN_EMPLOYEES (ADMIN_CODE, EMP_NAME) VALUES (?, ?)", ADMIN, "Employee 5");
        dialogOpens(start(), "Please Upgrad your package your limit is over", PackagesFragment.class);
    }

    @Test
    public void withoutANetworkOffersToTryAgain() {
        // A null active network makes the app treat the device as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        dialogOpens(start(), "Check your internet connection and try again.", EmployeeListFragment.class);
    }
}
