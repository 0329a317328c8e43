/*
 * Base for the Robolectric tests. Before each test it writes the session that MySharedPreference
 * reads and empties the employee and attendance tables. Its helpers run SQL through the app's own
 * connection class, count open database sessions, start MainActivity and read list rows and texts.
 * sql and rows each close the connection that prepare opens, so sessions() counts only connections
 * the app itself left open.
 */
package com.zenronix.webadminapplication;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenronix.webadminapplication.activities.MainActivity;
import com.zenronix.webadminapplication.activities.MySharedPreference;
import com.zenronix.webadminapplication.activities.MySqlServerConnectionDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a signed-in admin (code "1", limit 5), no employees nor attendance, and ways to start and read the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String ADMIN = "1";

    @Before
    public void signInWithNoEmployees() throws Exception {
        // commit writes at once, so the session is in place before any test starts the app.
        RuntimeEnvironment.getApplication().getSharedPreferences(MySharedPreference.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(MySharedPreference.KEY_SRNO, ADMIN)
                .putString(MySharedPreference.KEY_COMP_NAME, "Zenronix")
                .putString(MySharedPreference.KEY_COMP_EMP_NO, "5")
                .commit();
        // JUnit runs this superclass @Before ahead of a subclass's, so the tables are empty before
        // AdaptersTest starts the app.
        sql("DELETE FROM ADMIN_EMPLOYEES");
        sql("DELETE FROM EMP_ATTENDANCE");
    }

    static PreparedStatement prepare(String sql, Object... args) throws Exception {
        // Going through the app's class means db.driver and db.url redirect the tests too. A
        // failed connection comes back null and surfaces here as a NullPointerException.
        PreparedStatement stmt = new MySqlServerConnectionDatabase(RuntimeEnvironment.getApplication()).connectionclasss().prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            // JDBC parameters are numbered from 1.
            stmt.setObject(i + 1, args[i]);
        }
        return stmt;
    }

    static void sql(String sql, Object... args) throws Exception {
        PreparedStatement stmt = prepare(sql, args);
        stmt.executeUpdate();
        // The statement's own connection is closed, because prepare keeps no other reference to
        // it.
        stmt.getConnection().close();
    }

    /** The rows of a query, each row's columns joined by "|". */
    static List<String> rows(String sql, Object... args) throws Exception {
        ResultSet rs = prepare(sql, args).executeQuery();
        List<String> rows = new ArrayList<>();
        while (rs.next()) {
            // Columns are joined with "|": for example, COMP_NAME and ADMIN_CODE give
            // "Zenronix|1".
            StringBuilder row = new StringBuilder(rs.getString(1));
            for (int c = 2; c <= rs.getMetaData().getColumnCount(); c++) {
                row.append('|').append(rs.getString(c));
            }
            rows.add(row.toString());
        }
        rs.getStatement().getConnection().close();
        return rows;
    }

    /** The database connections open, besides the one that counts them. */
    static int sessions() throws Exception {
        // The minus 1 leaves out the connection that rows() opens to run this count.
        return Integer.parseInt(rows("SELECT COUNT(*) - 1 FROM INFORMATION_SCHEMA.SESSIONS").get(0));
    }

    static MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the paused main looper's posted tasks, including those delayed by up to a second,
        // such as fragment commits and spinner callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The views of one list row. */
    static View row(RecyclerView list, int position) {
        // Works only for a position that has been laid out. Otherwise the view holder lookup
        // returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
