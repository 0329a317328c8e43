/*
 * Lists packages with name, cost, employee count and validity. Each value comes from the model as
 * is and gets a fixed label. The constructor builds a session object from the context.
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
import com.zenronix.webadminapplication.activities.MySharedPreference;
import com.zenronix.webadminapplication.models.PackageModel;

import java.util.ArrayList;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.ViewHolder> {

    private Context mContext1;
    private ArrayList<PackageModel> mList;
    MySharedPreference session;

    public PackageAdapter(Context mContext1, ArrayList<PackageModel> mList) {
        this.mContext1 = mContext1;
        this.mList = mList;
        session = new MySharedPreference(mContext1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_item_layout, parent, false);
        PackageAdapter.ViewHolder viewHolder = new PackageAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PackageAdapter.ViewHolder holder, int position) {
        holder.p_name.setText(mList.get(position).getPackage_name());
        // Shown exactly as the model returns it, with no currency or number formatting.
        holder.cost.setText(mList.get(position).getCost());
        // String concatenation: an employee count of 10 shows "EMPLOYEES - 10" and a validity of
        // 12 shows "12 Months"; a null value shows as "null".
        holder.emp_no.setText("EMPLOYEES - " + mList.get(position).getEmp_no());
        holder.validity.setText(mList.get(position).getValidity() + " Months");


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the four text views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView p_name, cost, emp_no, validity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            p_name = itemView.findViewById(R.id.pack_name_tv);
            cost = itemView.findViewById(R.id.cost_tv);
            emp_no = itemView.findViewById(R.id.no_of_emp_tv);
            validity = itemView.findViewById(R.id.validity_tv);
        }
    }
}
