/*
 * Shows one page per day: the date on top and a nested list of that day's syllabus. Each bind
 * gives the inner RecyclerView a new DailyScheduleInsideAdapter, while the inner layout manager is
 * set once per holder.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.pojos.dailyschedule.DailySyllabusDatum;
import com.galrera.comuteparent.pojos.dailyschedule.SyllabusDatum;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily syllabus pages: one per day, with its date and, in an inner list, that day's subjects
 * and syllabus.
 */
public class DailyScheduleAdapter extends RecyclerView.Adapter<DailyScheduleAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference; its size is the page count.
     */
    List<DailySyllabusDatum> dailySyllabusData;

    /** The third argument, an exam id, is not used by the daily pages. */
    public DailyScheduleAdapter(Context context, List<DailySyllabusDatum> dailySyllabusData, String selectedExamId) {
        this.context = context;
        this.dailySyllabusData = dailySyllabusData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dailyschedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DailySyllabusDatum day = dailySyllabusData.get(position);
        holder.syllabusdate.setText(day.getSyllabusDate());
        // A null syllabus list becomes an empty one, so the inner adapter always gets a list and
        // that day shows only its date.
        List<SyllabusDatum> syllabus = day.getSyllabusData();
        // A new adapter on every bind replaces whatever the reused holder showed for an earlier
        // day.
        holder.syllabusrecycle.setAdapter(new DailyScheduleInsideAdapter(context,
                syllabus == null ? new ArrayList<SyllabusDatum>() : syllabus));
    }

    @Override
    public int getItemCount() {
        return dailySyllabusData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView syllabusdate;
        RecyclerView syllabusrecycle;

        public ViewHolder(View itemView) {
            super(itemView);
            syllabusdate = (TextView) itemView.findViewById(R.id.syllabusdate);
            syllabusrecycle = (RecyclerView) itemView.findViewById(R.id.syllabusrecycle);
            // Set once here because holders are reused; binding only swaps the adapter.
            syllabusrecycle.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
