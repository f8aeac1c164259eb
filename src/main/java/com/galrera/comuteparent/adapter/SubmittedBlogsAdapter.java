package com.galrera.comuteparent.adapter;

import android.content.Context;

import com.galrera.comuteparent.pojos.blogs.BlogsDatum;

import java.util.List;

/**
 * The parent's own blogs of one review status, in BlogsAdapter's rows with the status in place of
 * the likes; a tap opens the details with the row's own status.
 */
public class SubmittedBlogsAdapter extends BlogsAdapter {

    public SubmittedBlogsAdapter(Context mContext, List<BlogsDatum> blogsData) {
        // The null third argument goes to BlogsAdapter as it stands; this subclass changes only
        // the footer text and the status id.
        super(mContext, blogsData, null);
    }

    /**
     * The review status name shows where BlogsAdapter shows the likes count.
     */
    @Override
    String footer(BlogsDatum blog) {
        return blog.getBlogStatusName();
    }

    /**
     * Each row passes its own status id, so a tap opens the details in that status.
     */
    @Override
    String statusId(BlogsDatum blog) {
        return blog.getBlogStatusId();
    }
}
