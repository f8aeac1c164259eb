/*
 * Hosts the child's sections as fragments in one container and switches between them by name. The
 * launching intent's "fragment" extra and drawer taps both go through showSection. showSection
 * gets a new fragment for the name from section and replaces the container's contents. A drawer
 * position is turned into a name through drawerSections. Two names open other activities instead
 * of a fragment. The NavDrawerCallback methods let other code open or close the drawer and switch
 * sections by drawer position.
 */
package com.galrera.comuteparent.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.fragments.AssignmentsFragment;
import com.galrera.comuteparent.fragments.BlogsFragment;
import com.galrera.comuteparent.fragments.CalenderFragment;
import com.galrera.comuteparent.fragments.ChangePickDropFragment;
import com.galrera.comuteparent.fragments.DailyScheduleFragment;
import com.galrera.comuteparent.fragments.ExamScheduleFragment;
import com.galrera.comuteparent.fragments.FavoriteBlogsFragment;
import com.galrera.comuteparent.fragments.HomeBlogsFragment;
import com.galrera.comuteparent.fragments.HomeFragment;
import com.galrera.comuteparent.fragments.HomeworkFragment;
import com.galrera.comuteparent.fragments.PerformanceReportFragment;
import com.galrera.comuteparent.fragments.ProfileFragment;
import com.galrera.comuteparent.fragments.TeacherInteraction_Fragment;
import com.galrera.comuteparent.fragments.UpDateNotificationsFragment;
import com.galrera.comuteparent.utils.NavDrawerCallback;

/**
 * The shell of the child's sections: a drawer of sections and the container R.id.frame_layout
 * that shows one of them. The "fragment" extra names the section to open first.
 */
public class MainActivity extends AppCompatActivity implements NavDrawerCallback {

    DrawerLayout drawerLayout;
    ListView drawerList;
    /** The drawer's entries, in the order of R.array.drawer_titles. */
    String[] drawerSections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        // These are the names showSection receives, looked up by the tapped position, while the
        // labels come from drawer_titles. A titles array longer than this one makes
        // replaceFragment throw ArrayIndexOutOfBoundsException.
        drawerSections = getResources().getStringArray(R.array.drawer_sections);
        drawerList.setAdapter(new ArrayAdapter<>(this, R.layout.drawer_item,
                getResources().getStringArray(R.array.drawer_titles)));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                replaceFragment(position);
            }
        });

        // Runs only on a fresh start. After a recreation the FragmentManager restores the shown
        // fragment itself, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            showSection(getIntent().getStringExtra("fragment"));
        }
    }

    /** The fragment of a section; a missing or unknown name gives the tracking section. */
    private Fragment section(String name) {
        // A switch on a null String throws NullPointerException, so null is mapped to "", which
        // reaches default.
        switch (name == null ? "" : name) {
            case "updatepickdrop": return new ChangePickDropFragment();
            case "notifications": return new UpDateNotificationsFragment();
            case "chat": return new TeacherInteraction_Fragment();
            case "dailyschedule": return DailyScheduleFragment.newInstance();
            case "examschedule": return ExamScheduleFragment.newInstance();
            case "performance": return PerformanceReportFragment.newInstance();
            case "blogs": return new BlogsFragment();
            case "blogfeed": return new HomeBlogsFragment();
            case "favoriteblogs": return new FavoriteBlogsFragment();
            case "profile": return ProfileFragment.newInstance();
            case "calendar": return CalenderFragment.newInstance();
            case "assignments": return AssignmentsFragment.newInstance();
            case "homework": return new HomeworkFragment();
            // "tracking" falls through to default, so it and every unmatched name give
            // HomeFragment. Every call builds a new instance, so reopening a section starts it
            // fresh.
            case "tracking":
            default:
                return new HomeFragment();
        }
    }

    private void showSection(String name) {
        // For "requestschange", LocationChangeListActivity is started on top and the profile
        // fragment is still placed underneath, so back from the list lands on profile.
        if ("requestschange".equals(name)) {
            // The change requests are a screen of their own, over the profile section.
            startActivity(new Intent(this, LocationChangeListActivity.class));
            name = "profile";
        } else if ("changepassword".equals(name)) {
            // "changepassword" replaces this whole activity: it finishes, and the return skips the
            // fragment transaction.
            startActivity(new Intent(this, ChangePasswordActivity.class));
            finish();
            return;
        }
        // replace drops whatever the container held. The transaction is not added to the back
        // stack, so back leaves the activity rather than returning to the previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, section(name)).commit();
    }

    @Override
    public void hideDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void drawerOpen() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void replaceFragment(int position) {
        // The section is switched first, then the drawer closes over the new content.
        showSection(drawerSections[position]);
        hideDrawer();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does back reach the
        // activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            hideDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
