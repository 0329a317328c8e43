/*
 * Lists the signed-in admin's employees. On each view creation it opens a connection and runs
 * SP_ADMIN_EMPLOYEES in EMPLOYEE_LIST mode, with the admin code taken from the saved session. It
 * refills employeelist from the result and then hands that list to EmployeeListAdapter. The query
 * runs synchronously before the adapter is set. When the connection is null the list is left as it
 * was. Any SQL error is only printed, so the screen shows whatever rows were read before the
 * error.
 */
package com.zenronix.webadminapplication.ui.add_employee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenronix.webadminapplication.R;
import com.zenronix.webadminapplication.activities.MySharedPreference;
import com.zenronix.webadminapplication.activities.MySqlServerConnectionDatabase;
import com.zenronix.webadminapplication.adapters.EmployeeListAdapter;
import com.zenronix.webadminapplication.models.EmployeeListModel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class EmployeeListFragment extends Fragment {
    RecyclerView recyclerView;
    MySqlServerConnectionDatabase dbHelper;
    MySharedPreference session;
    View root;
    ArrayList<EmployeeListModel> employeelist = new ArrayList<EmployeeListModel>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_list, container, false);

        dbHelper = new MySqlServerConnectionDatabase(getContext());
        session = new MySharedPreference(getContext());

        recyclerView = root.findViewById(R.id.list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs before the adapter is created, because nothing here tells the adapter about later
        // changes to the list.
        employeeData();
        recyclerView.setAdapter(new EmployeeListAdapter(getContext(), employeelist));
        return root;
    }

    public void employeeData() {
        // A null connection is allowed here, since try-with-resources skips closing a null
        // resource. A real connection is closed even when the query throws.
        try (Connection con = dbHelper.connectionclasss()) {
            if (con != null) {
                // The admin code is bound as a parameter rather than written into the query text.
                String query = "exec SP_ADMIN_EMPLOYEES @MODE='EMPLOYEE_LIST',@ADMIN_CODE=?";
                PreparedStatement stmt = con.prepareStatement(query);
                stmt.setString(1, session.getSrno());
                ResultSet rs = stmt.executeQuery();
                // Cleared only after the query has run, so a failed query keeps the earlier rows.
                // The field outlives the view, so a recreated view would otherwise add every row a
                // second time.
                employeelist.clear();
                while (rs.next()) {
                    // Column EMP_CODE goes into the model's id slot.
                    employeelist.add(new EmployeeListModel(rs.getString("EMP_CODE"), rs.getString("EMP_NAME"), rs.getString("EMP_STATUS")));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
