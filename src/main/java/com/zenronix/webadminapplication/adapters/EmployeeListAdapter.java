/*
 * Lists employees with their name and id, and a coloured status dot chosen from a one-letter
 * status code. Binding reads only the model list; there is no click handling or data access.
 */
package com.zenronix.webadminapplication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenronix.webadminapplication.R;
import com.zenronix.webadminapplication.models.EmployeeListModel;

import java.util.ArrayList;

public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.ViewHolder> {
    private Context mContext1;
    private ArrayList<EmployeeListModel> mList;

    public EmployeeListAdapter(Context mContext1, ArrayList<EmployeeListModel> mList) {
        this.mContext1 = mContext1;
        this.mList = mList;
    }

    @NonNull
    @Override
    public EmployeeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the layout params from the XML still apply.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_list_item_layout, parent, false);
        EmployeeListAdapter.ViewHolder viewHolder = new EmployeeListAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EmployeeListAdapter.ViewHolder holder, int position) {
        holder.emp_name.setText(mList.get(position).getEmp_name());
        holder.emp_id.setText(mList.get(position).getEmp_id());
        // Status "L" gives the red circle and "O" the yellow one. Any other value, including an
        // empty string, gives the default circle. A null status throws NullPointerException on
        // equals.
        if (mList.get(position).getEmp_status().equals("L")) {
            holder.emp_status.setImageResource(R.drawable.ic_circle_red);
        } else {
            if (mList.get(position).getEmp_status().equals("O")) {
                holder.emp_status.setImageResource(R.drawable.ic_circle_yellow);

            } else {
                holder.emp_status.setImageResource(R.drawable.ic_circle);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the two text views and the status image, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView emp_name, emp_id;
        ImageView emp_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            emp_name = itemView.findViewById(R.id.name_emp_tv);
            emp_id = itemView.findViewById(R.id.emp_id_tv);
            emp_status = itemView.findViewById(R.id.emp_status_imv);
        }
    }

}
