/*
 * Binds exam mark records into RecyclerView rows that show the subject, the marks obtained and the
 * maximum marks. RecyclerView inflates adapter_performance for each holder. onBindViewHolder then
 * fills the row from the ExamMarksObtainedDatum at its position and routes card taps to the
 * adapter's own onClick through the holder tag.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.pojos.performancereport.ExamMarksObtainedDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PerformanceReportAdapter extends RecyclerView.Adapter<PerformanceReportAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Static, so the last bound position is shared by every instance of this adapter.
     */
    private static int boundPosition;
    boolean flag = true;
    NetworkDetector networkDetector;
    int previousExpandedPosition = -1;
    int mExpandedPosition = -1;
    private Context context;
    private CarobotSharePref application;
    private Gson gson;
    List<ExamMarksObtainedDatum> examsListPojoListData;

    //create constructor to innitilize context and data
    public PerformanceReportAdapter(Context context, List<ExamMarksObtainedDatum> examsListPojoListData) {
        this.context = context;
        this.examsListPojoListData = examsListPojoListData;
        gson = new Gson();
        networkDetector = new NetworkDetector(context);
        application = CarobotSharePref.getInstance(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout when viewholder created
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_performance, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boundPosition = position;
        // The display format fixes an English locale for month names, while the parse format uses
        // the device default.
        SimpleDateFormat displyFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
        String actualDate = examsListPojoListData.get(position).getExamDate();
        Date date=null;
        // An exam date that does not match yyyy-MM-dd leaves date null; the trace is printed and
        // binding carries on.
        try {
            date= parseFormat.parse(actualDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Grade is cleared on every bind, so a recycled row never shows text left over from an
        // earlier item.
        holder.grade.setText("");
        // The subject is prefixed with a space, and String.valueOf shows a null subject as "null".
        holder.examsubject.setText(" "+String.valueOf(examsListPojoListData.get(position).getExamSubject()));
        // Appending an empty string converts each mark value to text before it is displayed.
        holder.marksobtained.setText(examsListPojoListData.get(position).getMark()+"");
        holder.marksmax.setText(examsListPojoListData.get(position).getExamMaxMark()+"");

        // Storing the holder as the card's tag lets the click handler recover the row that was
        // tapped.
        holder.cardview.setOnClickListener(this);
        holder.cardview.setTag(holder);
    }


    @Override
    public int getItemCount() {
        return examsListPojoListData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView marksobtained;
        public TextView examsubject;
        public TextView grade;
        public TextView marksmax;
        private CardView cardview;
        private CheckBox checkBox;
        private ImageView checkimg;
        private Button acceptbtn;
        private Button rejectbtn;
        private ImageView driver_image;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only the card and four text views are looked up, so the other holder fields stay
            // null.
            cardview = (CardView) itemView.findViewById(R.id.cardview);
            marksobtained = (TextView) itemView.findViewById(R.id.marksobtained);
            examsubject = (TextView) itemView.findViewById(R.id.examsubject);
            grade = (TextView) itemView.findViewById(R.id.grade);
            marksmax = (TextView) itemView.findViewById(R.id.marksmax);

        }


    }

    @Override
    public void onClick(View v) {
    }
}
