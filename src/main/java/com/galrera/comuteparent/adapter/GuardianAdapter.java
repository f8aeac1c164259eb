/*
 * Binds a list of guardians and handles editing and deleting for each row. Edit passes the
 * guardian's name, id, relationship and image URL as extras to UpdateGuardianActivity. Delete asks
 * for confirmation; deletePassengerGuardian then sends the guardian id with the organization, user
 * and passenger ids from CarobotSharePref. When the server reports success, the guardian is
 * removed from the list and its row animated away, so the list passed in is changed in place.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.UpdateGuardianActivity;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.guardian.PassengerGuardian;
import com.galrera.comuteparent.pojos.notificationspojo.NotificationspojoMain;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The guardians of the current child in the profile's bottom sheet: photo, name and relationship,
 * an edit control that opens UpdateGuardianActivity and a delete control that, once confirmed,
 * deletes the guardian on the server and takes its row away.
 */
public class GuardianAdapter extends RecyclerView.Adapter<GuardianAdapter.ViewHolder> {
    Context mContext;
    NetworkDetector networkDetector;
    /**
     * The caller's own list, not a copy; a successful delete removes entries from it.
     */
    private List<PassengerGuardian> guardians;
    private CarobotSharePref application;

    public GuardianAdapter(Context mContext, List<PassengerGuardian> guardians) {
        this.mContext = mContext;
        this.guardians = guardians;
        application = CarobotSharePref.getInstance(mContext);
        networkDetector = new NetworkDetector(mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView guardianName, guardianRelationship, editguardian, deleteguardian;
        ImageView guardianImage;

        public ViewHolder(View view) {
            super(view);
            guardianName = (TextView) view.findViewById(R.id.guardianName);
            guardianRelationship = (TextView) view.findViewById(R.id.guardianRelationship);
            guardianImage = (ImageView) view.findViewById(R.id.guardianImage);
            editguardian = (TextView) view.findViewById(R.id.editguardian);
            deleteguardian = (TextView) view.findViewById(R.id.deleteguardian);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.guardian_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click listeners capture this guardian, so they act on the guardian bound now, not on
        // a position that may have shifted.
        final PassengerGuardian guardian = guardians.get(position);
        holder.guardianName.setText(guardian.getGuardianName());
        holder.guardianRelationship.setText(guardian.getGuardianRelationship());
        // With no disk or memory cache, the photo is fetched again on every bind, so a changed
        // photo at the same URL shows instead of an old cached one.
        Glide.with(mContext).load(guardian.getGuardianImage()).thumbnail(0.5f).crossFade().transform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.guardianImage);
        holder.editguardian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpdateGuardianActivity.class);
                intent.putExtra("name", guardian.getGuardianName());
                // The extras go under the keys "name", "gid", "grelation" and "guardianImage".
                intent.putExtra("gid", guardian.getPassengerGuardianId());
                intent.putExtra("grelation", guardian.getGuardianRelationship());
                intent.putExtra("guardianImage", guardian.getGuardianImage());
                mContext.startActivity(intent);
            }
        });
        holder.deleteguardian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext).setTitle("Alert !")
                        .setMessage("Delete " + guardian.getGuardianName() + "?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            // Only the positive button starts the delete; the negative button has
                            // a null listener and just closes the dialog.
                            public void onClick(DialogInterface dialog, int which) {
                                deletePassengerGuardian(guardian);
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return guardians.size();
    }

    private void deletePassengerGuardian(final PassengerGuardian guardian) {
        // Offline, nothing is sent and the row stays.
        if (!networkDetector.isConnected()) {
            Toast.makeText(mContext, "Please connect to the network", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first argument is the literal "1", followed by the stored organization, user and
        // passenger ids and this guardian's id.
        RestClient.getClient().create(APIInterface.class).deletePassengerGuardian("1", application.getorganizationId(),
                application.getUserId(), application.getPassengerId(), guardian.getPassengerGuardianId()).enqueue(new Callback<NotificationspojoMain>() {
            @Override
            public void onResponse(Call<NotificationspojoMain> call, Response<NotificationspojoMain> response) {
                // The server's message is shown whatever the status.
                Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // The position is looked up again when the reply arrives, because earlier deletes
                // may have moved the guardian. For example, with two guardians, if the one at 0 is
                // removed first, the other is found at 0, not 1. A result of -1 means it is
                // already gone and nothing is removed.
                int position = guardians.indexOf(guardian);
                if (response.body().getStatusCode().equals("1") && position >= 0) {
                    guardians.remove(position);
                    // notifyItemRemoved animates only this row, and later rows shift up by one
                    // without a full redraw.
                    notifyItemRemoved(position);
                }
            }

            @Override
            public void onFailure(Call<NotificationspojoMain> call, Throwable t) {
                // On failure the list and rows stay unchanged.
                Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
