/*
 * Lists every package offered, with no filter by admin. Each view creation runs SP_COMPANY_MASTER
 * in PACKAGE_LIST mode over a fresh connection, refills packagelist and gives it to
 * PackageAdapter. The query runs synchronously before the adapter is set, so the list is complete
 * when it is first drawn. If the connection is null, the old rows stay; a query error is printed
 * and leaves whatever rows were read.
 */
package com.zenronix.webadminapplication.ui.pacakges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenronix.webadminapplication.R;
import com.zenronix.webadminapplication.activities.MySqlServerConnectionDatabase;
import com.zenronix.webadminapplication.adapters.PackageAdapter;
import com.zenronix.webadminapplication.models.PackageModel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class PackagesFragment extends Fragment {
    RecyclerView recyclerView;
    MySqlServerConnectionDatabase dbHelper;
    View root;
    ArrayList<PackageModel> packagelist = new ArrayList<PackageModel>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_list, container, false);

        dbHelper = new MySqlServerConnectionDatabase(getContext());

        recyclerView = root.findViewById(R.id.list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must run before setAdapter, because no change notification is sent afterwards.
        packageData();
        recyclerView.setAdapter(new PackageAdapter(getContext(), packagelist));
        return root;
    }

    public void packageData() {
        // try-with-resources closes the connection on every path and skips a null one.
        try (Connection con = dbHelper.connectionclasss()) {
            if (con != null) {
                String query = "exec SP_COMPANY_MASTER @MODE='PACKAGE_LIST'";
                PreparedStatement stmt = con.prepareStatement(query);
                ResultSet rs = stmt.executeQuery();
                // Emptied only once the query has succeeded. The field survives view recreation,
                // which would otherwise duplicate the rows.
                packagelist.clear();
                while (rs.next()) {
                    // Every column is read as text, including the numeric employee count and
                    // validity. For example, 50 and 12 come back as "50" and "12", and the adapter
                    // formats them.
                    packagelist.add(new PackageModel(rs.getString("PACKAGE_NAME"), rs.getString("COST"), rs.getString("EMP_NO"), rs.getString("VALIDITY")));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
