/*
 * Lists attendance punches, with each row being a single check-in or check-out. The getTime_in
 * string is split into a date and a time. The model's attendance code decides whether the time
 * goes in the in column or the out column, and the other column is blanked.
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
import com.zenronix.webadminapplication.models.ViewAttendenceModel;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ViewAttendenceAdapter extends RecyclerView.Adapter<ViewAttendenceAdapter.ViewHolder> {
    private Context mContext1;
    private ArrayList<ViewAttendenceModel> mList;

    public ViewAttendenceAdapter(Context mContext1, ArrayList<ViewAttendenceModel> mList) {
        this.mContext1 = mContext1;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewAttendenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_attendence_item_layout, parent, false);
        ViewAttendenceAdapter.ViewHolder viewHolder = new ViewAttendenceAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewAttendenceAdapter.ViewHolder holder, int position) {

        String date = mList.get(position).getTime_in();
        // Expects at least two whitespace-separated tokens. For example, "2024-03-01 09:15:00"
        // gives the date "2024-03-01" and the time "09:15:00". With fewer tokens, nextToken throws
        // NoSuchElementException, and any extra tokens are ignored.
        StringTokenizer tk = new StringTokenizer(date);
        String date1 = tk.nextToken();
        String time = tk.nextToken();


        // Only "I" is a check-in; every other code is shown as Check Out. The timestamp comes from
        // getTime_in in both cases. A null code throws NullPointerException.
        if (mList.get(position).getAttendence().equals("I")) {

            holder.date.setText(date1);
            // The other time is cleared, so a recycled holder keeps no time from its previous row.
            holder.time_in.setText(time);
            holder.time_out.setText("");
            holder.attendence.setText("Check In");

        } else {
            holder.date.setText(date1);
            holder.time_in.setText("");
            holder.time_out.setText(time);
            holder.attendence.setText("Check Out");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the date, time and label views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, time_in, time_out, attendence;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date_tv);
            time_in = itemView.findViewById(R.id.time_in_tv);
            time_out = itemView.findViewById(R.id.time_out_tv);
            attendence = itemView.findViewById(R.id.attendence_tv);

        }
    }
}
