/*
 * Binds blog entries to rows and supports text search. The constructor copies the given list into
 * allBlogs, which the adapter never changes, and blogsData is the list actually shown; at first
 * both are the same object. getFilter scans allBlogs on a worker thread, then publishResults swaps
 * blogsData for the matches and redraws. Every search therefore starts from the full set, not from
 * the previous result. The item count, binding and taps all read blogsData.
 */
package com.galrera.comuteparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.BlogDetailsActivity;
import com.galrera.comuteparent.interfaces.OnItemClickListener;
import com.galrera.comuteparent.pojos.blogs.BlogsDatum;
import com.galrera.comuteparent.pojos.blogs.SubmittedBy;
import com.galrera.comuteparent.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One approved blog per row: author and photo, date, tag, content, picture when there is one, and
 * its likes and comments. The filter narrows the rows to those whose content, tag or author holds
 * the typed text, from the adapter's own full copy of the list. A tap opens the blog's details
 * as an approved blog (status "2"). The listener is kept but not used.
 */
public class BlogsAdapter extends RecyclerView.Adapter<BlogsAdapter.ViewHolder> implements Filterable {
    Context mContext;
    /**
     * A copy, so later changes to the caller's list affect neither the rows nor the search base.
     */
    private final List<BlogsDatum> allBlogs;
    /**
     * The current rows. publishResults replaces this list; it is never edited in place.
     */
    private List<BlogsDatum> blogsData;
    private final OnItemClickListener listener;

    public BlogsAdapter(Context mContext, List<BlogsDatum> blogsData, OnItemClickListener listener) {
        this.mContext = mContext;
        this.allBlogs = new ArrayList<>(blogsData);
        this.blogsData = allBlogs;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, classstd, datetime, tag, descriptiondata, likescount;
        ImageView profilePic, descriptionimage;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            classstd = (TextView) view.findViewById(R.id.classstd);
            datetime = (TextView) view.findViewById(R.id.datetime);
            tag = (TextView) view.findViewById(R.id.tag);
            descriptiondata = (TextView) view.findViewById(R.id.descriptiondata);
            likescount = (TextView) view.findViewById(R.id.likescount);
            profilePic = (ImageView) view.findViewById(R.id.profilePic);
            descriptionimage = (ImageView) view.findViewById(R.id.descriptionimage);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blogs_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // blog is final, so the click listener keeps the blog bound at this time even after the
        // holder is reused.
        final BlogsDatum blog = blogsData.get(position);
        // The first submitter is taken as the author. A null or empty submitter list leaves the
        // name and class blank and passes null to Glide for the photo.
        SubmittedBy author = blog.getSubmittedBy() == null || blog.getSubmittedBy().isEmpty() ? null : blog.getSubmittedBy().get(0);
        holder.name.setText(author == null ? "" : author.getName());
        // Class and section are joined with " - "; for example, class "5" and section "B" show as
        // "5 - B".
        holder.classstd.setText(author == null ? "" : author.get_class() + " - " + author.getSection());
        // thumbnail(0.5f) shows a half-size version first, and CircleTransform crops the photo
        // round.
        Glide.with(mContext).load(author == null ? null : author.getImage()).thumbnail(0.5f).crossFade()
                .transform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.profilePic);
        holder.datetime.setText(blog.getSubmittedDate() + " " + blog.getSubmittedTime());
        holder.tag.setText(blog.getBlogTagsName());
        holder.descriptiondata.setText(blog.getBlogContent());
        // Only the exact string "0" hides the picture; null or any other value shows it and loads
        // the URL. Visibility is set in both branches because row views are reused and would
        // otherwise keep the previous blog's state.
        if ("0".equals(blog.getIsBlogImage())) {
            holder.descriptionimage.setVisibility(View.GONE);
        } else {
            holder.descriptionimage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(blog.getBlogImageURL()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.descriptionimage);
        }
        holder.likescount.setText(footer(blog));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, BlogDetailsActivity.class);
                i.putExtra("blogId", blog.getBlogId());
                i.putExtra("blogstatusId", statusId(blog));
                mContext.startActivity(i);
            }
        });
    }

    /** The line under the blog: its likes and comments. */
    String footer(BlogsDatum blog) {
        // The like count and the comment count fill the blog_likes_comments format arguments, in
        // that order.
        return mContext.getString(R.string.blog_likes_comments, blog.getLikeCount(), blog.getCommentCount());
    }

    /** The status the details open with: every row here is approved. */
    String statusId(BlogsDatum blog) {
        return "2";
    }

    @Override
    public int getItemCount() {
        return blogsData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes "", and contains("") is true for every string, so an
                // empty search brings back all blogs.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                List<BlogsDatum> found = new ArrayList<>();
                for (BlogsDatum blog : allBlogs) {
                    String author = blog.getSubmittedBy() == null || blog.getSubmittedBy().isEmpty() ? "" : blog.getSubmittedBy().get(0).getName();
                    // Content, tag and author are joined with spaces and lowercased with
                    // Locale.ROOT, the same as the query, so matching ignores case. For example,
                    // the query "Sci" becomes "sci" and matches a blog tagged "Science".
                    if ((blog.getBlogContent() + " " + blog.getBlogTagsName() + " " + author).toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(blog);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread. It assigns a new list and redraws everything, so row
                // positions from before the filter no longer hold.
                blogsData = (List<BlogsDatum>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
