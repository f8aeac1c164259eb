/*
 * Binds a blog's comments to rows, one CommentedDatum per row, and loads each commenter's photo
 * through Glide. The list passed in is kept by reference, not copied, so changes to it show only
 * after its owner calls a notify method.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.pojos.blogs.CommentedDatum;
import com.galrera.comuteparent.utils.CircleTransform;

import java.util.List;

/**
 * One comment of a blog per row: the commenter's photo, name, class - section, the comment and
 * its date and time.
 */
public class BlogsCommentsAdapter extends RecyclerView.Adapter<BlogsCommentsAdapter.ViewHolder> {
    private Context context;
    /**
     * The item count follows this list's size at each call.
     */
    List<CommentedDatum> commentedData;

    public BlogsCommentsAdapter(Context context, List<CommentedDatum> commentedData) {
        this.context = context;
        this.commentedData = commentedData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comments, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentedDatum comment = commentedData.get(position);
        holder.commented_name.setText(comment.getCommentedName());
        // Class and section are joined with " - "; for example, "7" and "A" show as "7 - A".
        holder.commented_class.setText(comment.getCommentedClass() + " - " + comment.getCommentedSection());
        holder.blog_comment.setText(comment.getBlogComment());
        // Date and time are joined with one space, as received, with no formatting.
        holder.commented_datetime.setText(comment.getCommentedDate() + " " + comment.getCommentedTime());
        // A half-size thumbnail shows first and the photo is cropped round. DiskCacheStrategy.ALL
        // keeps both the source image and the transformed image on disk.
        Glide.with(context).load(comment.getCommentedImage()).thumbnail(0.5f).crossFade()
                .transform(new CircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.commented_image);
    }

    @Override
    public int getItemCount() {
        return commentedData.size();
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView commented_name, commented_class, blog_comment, commented_datetime;
        ImageView commented_image;

        public ViewHolder(View itemView) {
            super(itemView);
            commented_name = (TextView) itemView.findViewById(R.id.commented_name);
            commented_class = (TextView) itemView.findViewById(R.id.commented_class);
            blog_comment = (TextView) itemView.findViewById(R.id.blog_comment);
            commented_datetime = (TextView) itemView.findViewById(R.id.commented_datetime);
            commented_image = (ImageView) itemView.findViewById(R.id.commented_image);
        }
    }
}
