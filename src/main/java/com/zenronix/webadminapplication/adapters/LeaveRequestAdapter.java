/*
 * Shows leave requests with the employee name, the date part of the from and to timestamps, the
 * inclusive number of days between them, the reason and a remark. The day count is recomputed from
 * the two strings on every bind.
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
import com.zenronix.webadminapplication.models.LeaveRequestModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class LeaveRequestAdapter extends RecyclerView.Adapter<LeaveRequestAdapter.ViewHolder> {
    private Context mContext1;
    private ArrayList<LeaveRequestModel> mList;

    public LeaveRequestAdapter(Context mContext1, ArrayList<LeaveRequestModel> mList) {
        this.mContext1 = mContext1;
        this.mList = mList;
    }

    @NonNull
    @Override
    public LeaveRequestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_req_item_layout, parent, false);
        LeaveRequestAdapter.ViewHolder viewHolder = new LeaveRequestAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveRequestAdapter.ViewHolder holder, int position) {
        holder.name.setText(mList.get(position).getName());
        String datefrom = mList.get(position).getDatefrom();
        // StringTokenizer splits on whitespace, so a value like "2024-03-01 00:00:00" gives
        // "2024-03-01" as its first token. A blank string throws NoSuchElementException.
        StringTokenizer tk = new StringTokenizer(datefrom);
        String date1 = tk.nextToken();
        holder.leave_from_date.setText(date1);

        String dateto = mList.get(position).getDateto();
        StringTokenizer tk1 = new StringTokenizer(dateto);
        String date = tk1.nextToken();

        // The leading dash makes the to-date read as the end of a range that starts at the
        // from-date.
        holder.leave_to_date.setText("-  " + date);

        // Stays empty if either date fails to parse; the row then shows " days" with no number.
        String days = "";
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parsed in UTC, where every day has 24 hours, so a daylight-saving change drops no day.
        myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date date_from = myFormat.parse(date1);
            Date date_to = myFormat.parse(date);
            long diff = date_to.getTime() - date_from.getTime();
            // Prints the difference before the one-day adjustment to standard output.
            System.out.println("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
            // Counts both ends: from 2024-03-01 to 2024-03-03 the difference is 2 days, shown as 3.
            long d = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) + 1;
            days = String.valueOf(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.leave_count.setText(days + " days");
        holder.reason.setText(mList.get(position).getReason());

        // The remark text is shown exactly as stored in the model.
        holder.flag.setText(mList.get(position).getFlag_remark());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Six text views are looked up once per inflated row and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, leave_from_date, leave_to_date, leave_count, reason, flag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.leave_emp_name_tv);
            leave_from_date = itemView.findViewById(R.id.leave_emp_date_from_tv);
            leave_to_date = itemView.findViewById(R.id.leave_emp_date_to_tv);
            leave_count = itemView.findViewById(R.id.leave_count_day_tv);
            reason = itemView.findViewById(R.id.leave_reason_tv);
            flag = itemView.findViewById(R.id.leave_flag_tv);

        }
    }
}
