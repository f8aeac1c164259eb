/*
 * Shows one blog post loaded from a REST API and lets the user like it, favorite it, comment on it
 * and see who liked it. onCreate reads the blog id and status from the launching intent, then
 * calls getBlogDetails. That call's callback fills the views, sets the like and favorite toggle
 * flags and refills two lists that the adapters share. The like, favorite and comment taps each
 * send their own asynchronous request. A successful comment reloads the whole post through
 * getBlogDetails, so the new comment appears. The bottom sheet opened from the like count shows
 * the liker list saved by the last details load.
 */
package com.galrera.comuteparent.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.adapter.BlogsCommentsAdapter;
import com.galrera.comuteparent.adapter.LikedblogAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.blogs.BlogsMainPojo;
import com.galrera.comuteparent.pojos.blogs.CommentedDatum;
import com.galrera.comuteparent.pojos.blogs.LikedDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView comments_recycler;
    ImageView descriptionimage, likebtn, profilePic, addwishlist_icon, ib_send, blog_back_icon;
    BottomSheetDialog mBottomSheetDialog;
    LikedblogAdapter likedblogAdapter;
    BlogsCommentsAdapter blogsCommentsAdapter;
    TextView name, datetime, classstd, descriptiondata, likescount;
    LinearLayout likescommentlayout, commentslayout;
    EditText et_comment;
    RelativeLayout bottom_bar;
    private CarobotSharePref application;
    /**
     * Filled in place from each details response. The comments adapter is built on this same list
     * reference.
     */
    private List<CommentedDatum> commentedData = new ArrayList<>();
    /**
     * Cleared and refilled on each successful details load, and read by the likes bottom sheet.
     * Until the first load succeeds, the sheet opens with an empty list.
     */
    private List<LikedDatum> likedData = new ArrayList<>();
    NetworkDetector networkDetector;
    /**
     * Both come from the intent extras in onCreate. blogstatusId also decides which controls are
     * visible, and it is sent again when a comment triggers a reload.
     */
    String blogId = "", blogstatusId = "";
    /**
     * flag holds the favorite state and flag1 the like state; true means "not yet", so the next
     * tap turns it on. getBlogDetails resets both from the server's isFavorites and isLike values.
     */
    boolean flag = true,flag1=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_details);
        comments_recycler = (RecyclerView) findViewById(R.id.comments_recycler);
        descriptionimage = (ImageView) findViewById(R.id.descriptionimage);
        likebtn = (ImageView) findViewById(R.id.likebtn);
        profilePic = (ImageView) findViewById(R.id.profilePic);
        addwishlist_icon = (ImageView) findViewById(R.id.addwishlist_icon);
        ib_send = (ImageView) findViewById(R.id.ib_send);
        blog_back_icon = (ImageView) findViewById(R.id.blog_back_icon);
        name = (TextView) findViewById(R.id.name);
        datetime = (TextView) findViewById(R.id.datetime);
        classstd = (TextView) findViewById(R.id.classstd);
        descriptiondata = (TextView) findViewById(R.id.descriptiondata);
        likescount = (TextView) findViewById(R.id.likescount);
        likescommentlayout = (LinearLayout) findViewById(R.id.likescommentlayout);
        bottom_bar = (RelativeLayout) findViewById(R.id.bottom_bar);
        commentslayout = (LinearLayout) findViewById(R.id.commentslayout);
        et_comment = (EditText) findViewById(R.id.et_comment);

        application = CarobotSharePref.getInstance(this);
        networkDetector = new NetworkDetector(this);

        // A key missing from the extras falls back to "0".
        blogId = getIntent().getExtras().getString("blogId", "0");
        blogstatusId = getIntent().getExtras().getString("blogstatusId", "0");
        // Only status "2" shows the like/comment row and the comment input bar. Any other status
        // hides both, so the like, count and send views cannot be tapped.
        if (blogstatusId.equalsIgnoreCase("2")) {
            likescommentlayout.setVisibility(View.VISIBLE);

            bottom_bar.setVisibility(View.VISIBLE);
        } else {
            bottom_bar.setVisibility(View.GONE);
            likescommentlayout.setVisibility(View.GONE);

        }

        // The request is asynchronous, and Retrofit on Android delivers its callback on the main
        // thread after onCreate returns. So the layout manager set below is already in place when
        // the callback attaches the adapter.
        getBlogDetails("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), blogId, blogstatusId);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        comments_recycler.setLayoutManager(mLayoutManager);
        comments_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        comments_recycler.setItemAnimator(new DefaultItemAnimator());


        // All five views route to onClick below, which tells them apart by view id.
        likebtn.setOnClickListener(this);
        addwishlist_icon.setOnClickListener(this);
        ib_send.setOnClickListener(this);
        likescount.setOnClickListener(this);
        blog_back_icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blog_back_icon:
                finish();
                break;
            case R.id.likescount:
                likeddetails();
                break;
            case R.id.ib_send:
                // The text is trimmed, so an input of only spaces sends no request.
                String comment = et_comment.getText().toString().trim();
                if (comment.length() != 0) {
                    commentBlog("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), blogId, comment);
                }
                break;
            case R.id.likebtn:
                // The current count is read back from the label, which holds the server's like
                // count after a load. Example: the label shows 4 and flag1 is true, so the icon
                // fills, a request goes out, the label shows 5 and flag1 becomes false.
                int count=Integer.parseInt(likescount.getText().toString());
                if (flag1){
                    likebtn.setImageResource(R.drawable.likeiconfilled);
                    likeBlog("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), blogId);
                    count=count+1;
                    likescount.setText(""+count);
                    flag1=false;
                }else {
                    likebtn.setImageResource(R.drawable.likeiconnornal);
                    // Both branches send the same likeBlog request; only the icon, the local count
                    // and the flag differ. A successful reply later overwrites the label with the
                    // server's count.
                    likeBlog("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), blogId);
                    count=count-1;
                    likescount.setText(""+count);
                    flag1=true;
                }
                break;
            case R.id.addwishlist_icon:
                // Both branches send the same favoritesBlog request. The icon and flag change at
                // once, before any reply, and no count is kept for favorites.
                if (flag) {
                    addwishlist_icon.setImageResource(R.drawable.fillhearticon);
                    favoritesBlog("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), blogId);
                    flag = false;
                } else {
                    addwishlist_icon.setImageResource(R.drawable.normalhearticon);
                    favoritesBlog("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), blogId);
                    flag = true;
                }
                break;
        }

    }

    /**
     * Offline, this only shows a toast and the screen stays unfilled. Online, a modal progress
     * dialog stays up until the request succeeds or fails.
     */
    private void getBlogDetails(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId, String blogId, String blogStatusId) {
        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<BlogsMainPojo> call = apiInterface.getBlogDetails(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId, blogId, blogStatusId);
            call.enqueue(new Callback<BlogsMainPojo>() {
                @Override
                public void onResponse(Call<BlogsMainPojo> call, Response<BlogsMainPojo> response) {
                    try {
                        progressDialog.dismiss();
                        // Status code "1" means success. Every field below reads the first blog
                        // entry and its first submitter.
                        if (response.body().getStatusCode().equals("1")) {
                            name.setText(response.body().getBlogsData().get(0).getSubmittedBy().get(0).getName());
                            if (response.body().getBlogsData().get(0).getSubmittedBy().get(0).getUserTypeId().equalsIgnoreCase("2")) {
                                classstd.setText(response.body().getBlogsData().get(0).getSubmittedBy().get(0).get_class() + " - " + response.body().getBlogsData().get(0).getSubmittedBy().get(0).getSection());
                            } else {
                                classstd.setText(response.body().getBlogsData().get(0).getSubmittedBy().get(0).get_class() + " - " + response.body().getBlogsData().get(0).getSubmittedBy().get(0).getSection());
                            }
                            // The date and time are joined with a space and reformatted by
                            // parseDateToddMMyyyy. The label then shows the reformatted date
                            // followed by the raw time.
                            String dateformatchange = parseDateToddMMyyyy("" + response.body().getBlogsData().get(0).getSubmittedDate() + " " + response.body().getBlogsData().get(0).getSubmittedTime());
                            datetime.setText("" + dateformatchange + " " + response.body().getBlogsData().get(0).getSubmittedTime());
                            // The avatar is cropped to a circle, shown at half resolution while it
                            // loads, and kept in neither the memory cache nor the disk cache, so
                            // every reload fetches it again.
                            Glide.with(BlogDetailsActivity.this)
                                    .load(response.body().getBlogsData().get(0).getSubmittedBy().get(0).getImage()).thumbnail(0.5f).crossFade().transform(new CircleTransform(BlogDetailsActivity.this))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(profilePic);
                            likescount.setText("" + response.body().getBlogsData().get(0).getLikeCount());

                            // "1" means already favorited. The flag is set to false so the next
                            // tap on the heart sends the request and shows the empty icon.
                            if (response.body().getBlogsData().get(0).getIsFavorites().equalsIgnoreCase("1")){
                                addwishlist_icon.setImageResource(R.drawable.fillhearticon);
                                flag=false;
                            }else {
                                addwishlist_icon.setImageResource(R.drawable.normalhearticon);
                                flag=true;
                            }

                            // Same rule for likes: "1" fills the icon and sets flag1 to false, so
                            // the next tap lowers the local count.
                            if (response.body().getBlogsData().get(0).getIsLike().equalsIgnoreCase("1")){
                                likebtn.setImageResource(R.drawable.likeiconfilled);
                                flag1=false;
                            }else {
                                likebtn.setImageResource(R.drawable.likeiconnornal);
                                flag1=true;
                            }

                            // "0" hides the image view. Any other value loads the image URL, with
                            // caching off as for the avatar.
                            if (response.body().getBlogsData().get(0).getIsBlogImage().equalsIgnoreCase("0")) {
                                descriptionimage.setVisibility(View.GONE);
                            } else {
                                Glide.with(BlogDetailsActivity.this)
                                        .load(response.body().getBlogsData().get(0).getBlogImageURL())
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(descriptionimage);
                            }
                            descriptiondata.setText("" + response.body().getBlogsData().get(0).getBlogContent());

                            // The list is updated in place rather than replaced, so a sheet built
                            // by likeddetails shows the same list object.
                            likedData.clear();
                            likedData.addAll(response.body().getBlogsData().get(0).getLikedData());
                            blogsCommentsAdapter = new BlogsCommentsAdapter(BlogDetailsActivity.this, commentedData);
                            // When comments exist, the shared list is refilled and a new adapter
                            // is attached. When there are none, the recycler is hidden and a toast
                            // says so.
                            if (response.body().getBlogsData().get(0).getCommentedData().size() != 0) {
                                comments_recycler.setVisibility(View.VISIBLE);
                                commentedData.clear();
                                commentedData.addAll(response.body().getBlogsData().get(0).getCommentedData());
                                blogsCommentsAdapter = new BlogsCommentsAdapter(BlogDetailsActivity.this, commentedData);
                                comments_recycler.setAdapter(blogsCommentsAdapter);
                            } else {
                                comments_recycler.setVisibility(View.GONE);
                                Toast.makeText(BlogDetailsActivity.this, "No comments", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(BlogDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        // Any exception thrown while binding the response is printed, and the
                        // views keep whatever they held before. The dialog was already dismissed
                        // at the top of the callback.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BlogsMainPojo> call, Throwable t) {
                    // On a transport failure the dialog is dismissed and the error is only logged;
                    // the user sees no message.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });
        } else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends a like request with no network check and no progress dialog. On success the server's
     * count replaces the count that onClick adjusted locally.
     */
    private void likeBlog(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId, String blogId) {
        APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
        Call<BlogsMainPojo> call = apiInterface.likeBlog(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId, blogId);
        call.enqueue(new Callback<BlogsMainPojo>() {
            @Override
            public void onResponse(Call<BlogsMainPojo> call, Response<BlogsMainPojo> response) {

                // Retrofit gives a null body for a non-2xx response. That case shows a generic
                // "Error" toast and leaves the locally changed icon and count as they are.
                if (response.body() == null) {
                    Toast.makeText(BlogDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatusCode().equals("1")) {

                    Toast.makeText(BlogDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The count comes from the top level of this response, not from a blog entry.
                    likescount.setText("" + response.body().getLikeCount());
                } else {
                    Toast.makeText(BlogDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("error", " Response Error " + String.valueOf(response.code()));
                }


            }

            @Override
            public void onFailure(Call<BlogsMainPojo> call, Throwable t) {
                Log.e("failure", " Response Error " + t.getMessage());

            }
        });
    }

    /**
     * Sends a favorite request and only reports the server's message. The icon and flag set in
     * onClick stay unchanged whatever the reply.
     */
    private void favoritesBlog(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId, String blogId) {
        APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
        Call<BlogsMainPojo> call = apiInterface.favoritesBlog(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId, blogId);
        call.enqueue(new Callback<BlogsMainPojo>() {
            @Override
            public void onResponse(Call<BlogsMainPojo> call, Response<BlogsMainPojo> response) {

                if (response.body() == null) {
                    Toast.makeText(BlogDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatusCode().equals("1")) {

                    Toast.makeText(BlogDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BlogDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("error", " Response Error " + String.valueOf(response.code()));
                }


            }

            @Override
            public void onFailure(Call<BlogsMainPojo> call, Throwable t) {
                Log.e("failure", " Response Error " + t.getMessage());

            }
        });
    }

    /**
     * blogId is final because the callback uses it to reload this post once the comment is stored.
     */
    private void commentBlog(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId, final String blogId, String blogComment) {

        APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
        Call<BlogsMainPojo> call = apiInterface.commentBlog(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId, blogId, blogComment);
        call.enqueue(new Callback<BlogsMainPojo>() {
            @Override
            public void onResponse(Call<BlogsMainPojo> call, Response<BlogsMainPojo> response) {

                if (response.body() == null) {
                    Toast.makeText(BlogDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatusCode().equals("1")) {
                    Toast.makeText(BlogDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // On success the input is cleared first. The full reload then runs again with
                    // the activity's blogstatusId, refreshing the comments, likers, like count and
                    // toggle flags together.
                    et_comment.setText("");
                    getBlogDetails("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), blogId, blogstatusId);
                } else {
                    Toast.makeText(BlogDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("error", " Response Error " + String.valueOf(response.code()));
                }

            }

            @Override
            public void onFailure(Call<BlogsMainPojo> call, Throwable t) {
                Log.e("failure", " Response Error " + t.getMessage());

            }
        });
    }

    /**
     * Builds a new bottom sheet on each tap. Its list shows likedData as it stood after the last
     * details load.
     */
    private void likeddetails() {
        mBottomSheetDialog = new BottomSheetDialog(this);
        final View sheetView = LayoutInflater.from(this).inflate(R.layout.likesbottomsheet, null);
        RecyclerView routerecycler_view = (RecyclerView) sheetView.findViewById(R.id.routerecycler_view1);
        likedblogAdapter = new LikedblogAdapter(this, likedData);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        routerecycler_view.setLayoutManager(mLayoutManager);
        routerecycler_view.setAdapter(likedblogAdapter);

        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
    }

    /**
     * Parses text shaped "yyyy-MM-dd HH:mm a" and returns it as "dd MMM yy", using the device's
     * default locale for both patterns. If parsing fails, the stack trace is printed and null is
     * returned; the caller then appends null to a string, so the date label shows "null" followed
     * by the time.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm a";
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
}
