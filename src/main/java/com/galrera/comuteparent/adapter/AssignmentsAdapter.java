/*
 * Shows assignment or project entries as cards with the title, message, submission date, and the
 * first teacher's name and photo. The date is rewritten from yyyy-MM-dd to "dd MMM yy" by
 * parseDateToddMMyyyy. At most one row is expanded at a time: mExpandedPosition holds the open row
 * and previousExpandedPosition remembers the last row bound open. A tap refreshes both of those
 * rows so the old one closes and the new one opens. Card taps also reach the adapter's onClick,
 * which finds the tapped item through the holder stored as the card's tag.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.pojos.assignments.AssignmentProjectDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AssignmentsAdapter extends RecyclerView.Adapter<AssignmentsAdapter.ViewHolder> implements View.OnClickListener {
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * -1 means no row; both fields start at -1, so every row is collapsed at first.
     */
    int previousExpandedPosition = -1;
    int mExpandedPosition = -1;
    NetworkDetector networkDetector;
    Context mContext;
    private List<AssignmentProjectDatum> assignmentProjectData;
    private CarobotSharePref application;

    public AssignmentsAdapter(Context context, List<AssignmentProjectDatum> assignmentProjectData) {
        this.mContext = context;
        this.assignmentProjectData = assignmentProjectData;
        this.application = CarobotSharePref.getInstance(context);
        this.networkDetector = new NetworkDetector(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.assignement_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final AssignmentProjectDatum assignmentProjectDatum = assignmentProjectData.get(position);
        holder.titleofproject.setText(assignmentProjectDatum.getAssignmentProjectTitle());
        holder.descriptionpro.setText("" + assignmentProjectDatum.getAssignmentProjectMessage());
        // If the text does not match yyyy-MM-dd, the method returns null, and the concatenation
        // below then shows the word "null".
        String datetime = parseDateToddMMyyyy(assignmentProjectDatum.getSubmissionDate());
        holder.assignmentdatetv.setText("" + datetime);
        // Only the first entry of the teacher list is read, so each item needs at least one
        // teacher entry.
        holder.teacher_Name.setText("" + assignmentProjectData.get(position).getTeacherData().get(0).getTeacherName());

        Glide.with(mContext).load(assignmentProjectData.get(position).getTeacherData().get(0).getTeacherImage()).thumbnail(0.5f).crossFade().transform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.teacher_image);

        // The holder is stored as the tag so onClick can get back from the clicked card to its
        // adapter position.
        holder.cardView.setOnClickListener(this);
        holder.cardView.setTag(holder);

        // A row is drawn expanded only when its position equals mExpandedPosition.
        final boolean isExpanded = position == mExpandedPosition;
        holder.pickpointslayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(isExpanded);

        // Remembering the open row lets the next tap refresh it, so it collapses when another row
        // opens.
        if (isExpanded)
            previousExpandedPosition = position;

        // Holds the expanded state as it was at bind time. It stays current because every tap
        // rebinds both rows whose state changed.
        final boolean finalIsExpanded = isExpanded;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 2 open, tapping row 5 sets mExpandedPosition to 5 and
                // refreshes rows 2 and 5. Row 2 closes, and row 5 opens and becomes
                // previousExpandedPosition. Tapping row 5 again sets -1 and refreshes row 5 twice.
                mExpandedPosition = finalIsExpanded ? -1 : position;
                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(position);
            }
        });


    }

    /**
     * Builds new formatters on each call. Output month names come from the device's default
     * locale. On a ParseException it prints the stack trace and returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd MMM yy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public int getItemCount() {
        return assignmentProjectData.size();
    }

    @Override
    public void onClick(View view) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        // Reads the position at tap time rather than at bind, so it follows any moves in the list
        // since binding.
        final int position = holder.getAdapterPosition();
        this.assignmentProjectData.get(position).getAssignmentTypeId();


    }



    /**
     * Looks up each row view once when the holder is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView assignmentdatetv,descriptionpro,teacher_Name,titleofproject;
        ImageView teacher_image ;
        LinearLayout pickpointslayout;
        private CardView cardView;
        public ViewHolder(View itemView) {
            super(itemView);
            pickpointslayout = (LinearLayout) itemView.findViewById(R.id.pickpointslayout);
            assignmentdatetv = (TextView) itemView.findViewById(R.id.assignmentdatetv);
            descriptionpro = (TextView) itemView.findViewById(R.id.descriptionpro);
            teacher_Name = (TextView) itemView.findViewById(R.id.teacher_Name);
            teacher_image = (ImageView) itemView.findViewById(R.id.teacher_image);
            titleofproject=(TextView)itemView.findViewById(R.id.titleofproject);
            cardView = (CardView) itemView.findViewById(R.id.cardview);

        }
    }
}
