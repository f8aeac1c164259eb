/*
 * Shows subjects with their syllabus text in cards that expand one at a time. mExpandedPosition
 * holds the open row and previousExpandedPosition the last row bound open, and a tap on a row
 * refreshes both. Each card is also tagged with its holder and routed to the adapter's onClick.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.pojos.dailyschedule.SyllabusDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.google.gson.Gson;

import java.util.List;

public class DailyScheduleInsideAdapter extends RecyclerView.Adapter<DailyScheduleInsideAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this adapter and holds the position of the most
     * recent bind from any of them.
     */
    private static int lastBoundPosition;
    private Context context;
    private Gson gson;
    boolean flag = true;
    List<SyllabusDatum> examsListPojoListData;
    NetworkDetector networkDetector;
    int previousExpandedPosition = -1;
    int mExpandedPosition = -1;
    private CarobotSharePref application;

    public DailyScheduleInsideAdapter(Context context, List<SyllabusDatum> examsListPojoListData) {
        this.context = context;
        this.examsListPojoListData = examsListPojoListData;
        this.gson = new Gson();
        this.networkDetector = new NetworkDetector(context);
        this.application = CarobotSharePref.getInstance(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_insidedailyschedule, viewGroup, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        lastBoundPosition = position;
        // Prefixes a space to the subject, and "" + turns the syllabus value into text.
        holder.subjectnametv.setText(" " + examsListPojoListData.get(position).getSubject());
        holder.syllubus.setText("" + examsListPojoListData.get(position).getSyllabus());
        holder.cardview.setOnClickListener(this);
        holder.cardview.setTag(holder);

        // A row is drawn expanded only when its position equals mExpandedPosition; this starts at
        // -1, so every row begins collapsed.
        final boolean isExpanded = position == mExpandedPosition;
        holder.pickpointslayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(isExpanded);

        // Remembering the open row lets the next tap on another row refresh it, so it collapses.
        if (isExpanded)
            previousExpandedPosition = position;
        final boolean finalIsExpanded = isExpanded;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 0 open, tapping row 3 sets mExpandedPosition to 3 and
                // refreshes rows 0 and 3, so row 0 closes and row 3 opens. Tapping row 3 again
                // sets -1 and closes it.
                mExpandedPosition = finalIsExpanded ? -1 : position;
                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return examsListPojoListData.size();
    }


    @Override
    public void onClick(View view) {


    }


    /**
     * Holds the row views, including pickpointslayout, which is the part shown or hidden when a
     * row expands.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectnametv, syllubus;
        private CardView cardview;
        LinearLayout pickpointslayout;

        public ViewHolder(View itemView) {
            super(itemView);
            cardview = (CardView) itemView.findViewById(R.id.cardview);
            pickpointslayout = (LinearLayout) itemView.findViewById(R.id.pickpointslayout);
            subjectnametv = (TextView) itemView.findViewById(R.id.subjectnametv);
            syllubus = (TextView) itemView.findViewById(R.id.syllubus);

        }
    }
}
