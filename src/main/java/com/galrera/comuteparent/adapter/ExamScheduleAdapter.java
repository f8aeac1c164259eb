/*
 * Binds exam papers to rows, one ExamScheduleDatum per row with its date, subject and syllabus,
 * from the list given to the constructor.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.pojos.examschedule.ExamScheduleDatum;

import java.util.List;

/**
 * An exam's schedule: one row per paper with its date, subject and syllabus.
 */
public class ExamScheduleAdapter extends RecyclerView.Adapter<ExamScheduleAdapter.ViewHolder> {

    /**
     * Kept by reference; rows follow its order, and its size is the item count.
     */
    List<ExamScheduleDatum> examsListPojoListData;

    public ExamScheduleAdapter(Context context, List<ExamScheduleDatum> examsListPojoListData) {
        this.examsListPojoListData = examsListPojoListData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_examschedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each value is shown as received, with no date formatting.
        ExamScheduleDatum exam = examsListPojoListData.get(position);
        holder.examdate.setText(exam.getExamDate());
        holder.examsubject.setText(exam.getExamSubject());
        holder.examsyllabus.setText(exam.getExamSyllabus());
    }

    @Override
    public int getItemCount() {
        return examsListPojoListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView examdate, examsubject, examsyllabus;

        public ViewHolder(View itemView) {
            super(itemView);
            examdate = (TextView) itemView.findViewById(R.id.examdate);
            examsubject = (TextView) itemView.findViewById(R.id.examsubject);
            examsyllabus = (TextView) itemView.findViewById(R.id.examsyllabus);
        }
    }
}
