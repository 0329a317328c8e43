/*
 * Read-only list of employees showing name, id and a Present or Absent label. It binds from the
 * model list only, with no clicks or database calls.
 */
package com.zenronix.webadminapplication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenronix.webadminapplication.R;
import com.zenronix.webadminapplication.models.AttendenceModel;

import java.util.ArrayList;

public class AttendenceAdapter extends RecyclerView.Adapter<AttendenceAdapter.ViewHolder> {
    private Context mContext1;
    private ArrayList<AttendenceModel> mList;

    public AttendenceAdapter(Context mContext1, ArrayList<AttendenceModel> mList) {
        this.mContext1 = mContext1;
        this.mList = mList;
    }

    @NonNull
    @Override
    public AttendenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendence_item_layout, parent, false);
        AttendenceAdapter.ViewHolder viewHolder = new AttendenceAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendenceAdapter.ViewHolder holder, int position) {

        holder.emp_name.setText(mList.get(position).getEmp_name());
        holder.emp_id.setText(mList.get(position).getEmp_id());

        // Only null means absent. Any non-null value shows Present, even an empty string or "N".
        if (mList.get(position).getEmp_attend() != null) {
            holder.emp_attend.setText("Present");
        } else {
            holder.emp_attend.setText("Absent");
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so repeated binds of a recycled holder
     * skip findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView emp_name, emp_attend, emp_id;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            emp_name = itemView.findViewById(R.id.name_atten_tv);
            emp_attend = itemView.findViewById(R.id.attend_tv);
            emp_id = itemView.findViewById(R.id.emp_code_tv);
        }
    }
}
