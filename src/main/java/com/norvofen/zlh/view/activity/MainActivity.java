/*
 * Hosts the three main pages in a pager next to a navigation drawer. initView builds the layout
 * through data binding and gives the binding to MainViewModel. It then sets up the toolbar and
 * drawer header and fills the pager with the main, service and learn fragments in that order.
 * Finally it asks the view model for a token. Tapping the user header opens the drawer, and back
 * closes the drawer before it leaves the screen.
 */
package com.norvofen.zlh.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.ActivityMainBinding;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.LearnFragment;
import com.norvofen.zlh.view.fragment.MainFragment;
import com.norvofen.zlh.view.fragment.ServiceFragment;
import com.norvofen.zlh.viewmodel.activity.MainViewModel;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity {
    private MainPagesAdapter adapter;
    private ActivityMainBinding binding;
    private MainViewModel mainViewModel;

    @Override
    protected int getContentViewLayoutID() {
        // The layout is set by DataBindingUtil in initView, not through a layout id here.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mainViewModel = new MainViewModel(this, binding);
        // Runs after setContentView so that binding.mainToolbar exists; the empty title and
        // missing back arrow fit a top-level screen.
        initToolBar(binding.mainToolbar, false, "");
        binding.navView.inflateHeaderView(R.layout.nav_header);
        adapter = new MainPagesAdapter(getSupportFragmentManager());
        // The order of addFragment calls fixes the page indexes: 0 is main, 1 is service, 2 is
        // learn.
        adapter.addFragment(MainFragment.newInstance(0, true), "");
        adapter.addFragment(new ServiceFragment(), "");
        adapter.addFragment(new LearnFragment(), "");
        binding.container.setAdapter(adapter);
        //nav  menu
        binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                updatePosition(item);
                // Returning true keeps the tapped drawer item shown as selected.
                return true;
            }
        });


        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.user_header:
                        binding.drawerLayout.openDrawer(binding.navView);
                        break;
                }
            }
        });

        mainViewModel.getToken();
    }

    public void initToolBar(Toolbar toolbar, boolean hasBack, String title) {
        toolbar.setTitle(title);
        // setSupportActionBar must run first, or getSupportActionBar() on the next line would
        // return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(hasBack);
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    private void updatePosition(MenuItem item) {
        item.getItemId();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only a closed drawer lets back leave the activity.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
