/*
 * Shows one row per employee with a name and an attendance checkbox, and sends attendance flags to
 * the database while rows are bound and toggled. onBindViewHolder sets the box from the model's
 * value. The first time an absent employee code is bound, it sends an "N" write. It then installs
 * a listener that updates the model and sends "Y" or "N" on each toggle. Every write goes through
 * emp_attendence_Data, which runs the stored procedure with the session's admin code and reports
 * the result in a toast. The absentWritten set and the success flag persist for the adapter's
 * lifetime and are shared by all rows.
 */
package com.zenronix.webadminapplication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenronix.webadminapplication.R;
import com.zenronix.webadminapplication.activities.MySharedPreference;
import com.zenronix.webadminapplication.activities.MySqlServerConnectionDatabase;
import com.zenronix.webadminapplication.models.AddAttendenceModel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * RecyclerView adapter listing employees with an attendance checkbox; the first bind of an absent
 * row and each toggle write the flag straight to the database through the stored procedure.
 */
public class AddAttendenceAdapter extends RecyclerView.Adapter<AddAttendenceAdapter.ViewHolder> {
    private Context mContext1;
    private ArrayList<AddAttendenceModel> mList;
    MySharedPreference session;
    MySqlServerConnectionDatabase dbHelper;
    /**
     * Set true once the procedure returns a result set, and false when the helper gives no
     * connection or any exception is caught.
     */
    private boolean success = false;
    /**
     * Employee codes already sent as absent. HashSet.add returns false for a code already present,
     * which is how repeats are skipped. Because the key is the code, two rows with the same code
     * share one write.
     */
    private HashSet<String> absentWritten = new HashSet<String>();

    public AddAttendenceAdapter(Context mContext1, ArrayList<AddAttendenceModel> mList) {
        this.mContext1 = mContext1;
        this.mList = mList;

        // getSrno() from this session is passed as the admin code of every write.
        session = new MySharedPreference(mContext1);
        dbHelper = new MySqlServerConnectionDatabase(mContext1);

    }

    @NonNull
    @Override
    public AddAttendenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_attendence_item_layout, parent, false);
        AddAttendenceAdapter.ViewHolder viewHolder = new AddAttendenceAdapter.ViewHolder(listItem);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull AddAttendenceAdapter.ViewHolder holder, int position) {
        holder.emp_name.setText(mList.get(position).getEmp_name());

        // Detach the listener of a recycled holder so setChecked below does not fire it for the previous row
        holder.emp_attend.setOnCheckedChangeListener(null);

        // Only the exact string "N" counts as absent; any other value checks the box. A null value
        // throws NullPointerException on equals.
        if (mList.get(position).getEmp_attendence().equals("N")) {
            String flag = "N";
            holder.emp_attend.setChecked(false);
            // The first bind of an absent row sends an "N" write; scrolling it back into view
            // does not repeat it.
            if (absentWritten.add(mList.get(position).getEmp_code())) {
                emp_attendence_Data(session.getSrno(), mList.get(position).getEmp_code(), flag);
            }
        } else {
            holder.emp_attend.setChecked(true);
        }

        // Installed after the box state is set, so the setChecked calls above never reach it;
        // position is captured as it was at bind time.
        holder.emp_attend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row keeps the new state when it is bound again.
                mList.get(position).setEmp_attendence(isChecked ? "Y" : "N");
                if (isChecked) {
                    String flag = "Y";
                    emp_attendence_Data(session.getSrno(), mList.get(position).getEmp_code(), flag);
                    // Setting the state the box already has does not fire this listener again,
                    // because CompoundButton only notifies on an actual change.
                    holder.emp_attend.setChecked(isChecked);
                } else {
                    String flag = "N";
                    holder.emp_attend.setChecked(false);
                    emp_attendence_Data(session.getSrno(), mList.get(position).getEmp_code(), flag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView emp_name;
        CheckBox emp_attend;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            emp_name = itemView.findViewById(R.id.add_atten_name_tv);
            emp_attend = itemView.findViewById(R.id.add_atten_tv);
        }
    }

    /**
     * Runs on the calling thread for the whole database round trip. admin_id, emp_id and flag bind
     * to the three placeholders in that order.
     */
    public void emp_attendence_Data(String admin_id, String emp_id, String flag) {

        try (Connection conn = dbHelper.connectionclasss()) {        // Connect to database; closed at the end
            // A null connection from the helper is treated as a failure, without throwing.
            if (conn == null) {
                success = false;
            } else {
                // The trailing select 1 makes the batch end with a one-row result set, so
                // executeQuery has a row to return and the success toast shows once.
                String query = "EXEC SP_ADMIN_EMPLOYEES @MODE='INSERT_EMP_ATTENDANCE',@ADMIN_CODE=?,@EMP_CODE=?,@FLAG=? select 1";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, admin_id);
                stmt.setString(2, emp_id);
                stmt.setString(3, flag);
                ResultSet rs = stmt.executeQuery();
                if (rs != null) {
                    // One toast per returned row.
                    while (rs.next()) {
                        try {

                            Toast.makeText(mContext1, "Insert Sucessfully..!!", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(mContext1, ex.toString(), Toast.LENGTH_SHORT).show();

                        }
                    }
                    success = true;
                } else {
                    success = false;
                }
            }

        } catch (Exception e) {
            // Any failure, including SQL errors from the procedure, shows the exception text in a
            // toast and leaves success false.
            e.printStackTrace();
            Toast.makeText(mContext1, e.toString(), Toast.LENGTH_SHORT).show();
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            success = false;
        }

    }
}
