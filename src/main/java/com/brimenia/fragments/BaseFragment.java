/*
 * Base class for fragments that share a toolbar and put off redraws until a view exists.
 * Subclasses return their root view from getFragmentView and override updateView to redraw from
 * current data; notifyDataUpdated either calls updateView at once or sets a flag that
 * onActivityCreated uses once. The toolbar helpers look up R.id.toolbar and R.id.toolbar_title in
 * that view and send taps on the back icon to the activity's onBackPressed.
 */
package com.brimenia.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brimenia.R;

public abstract class BaseFragment extends Fragment {

    // Set when data changed while no view was available; the update is applied in onActivityCreated.
    private Boolean updatedDataAvailable = false;

    /**
     * Does nothing by default, so subclasses without data to refresh can ignore it.
     */
    protected void updateView() {}

    /**
     * Updates immediately only when attached to an activity and the view exists. Otherwise (a
     * fragment that Back removed keeps its old view) it defers to onActivityCreated, so several
     * calls made meanwhile collapse into one updateView.
     */
    public void notifyDataUpdated() {
        if (getActivity() != null && getFragmentView() != null) {
            updateView();
        } else {
            updatedDataAvailable = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared before updateView, so one batch of pending changes leads to exactly
        // one redraw.
        if (updatedDataAvailable) {
            updatedDataAvailable = false;
            updateView();
        }
    }

    /**
     * Must return the root view: the toolbar helpers call findViewById on it without a null check.
     */
    abstract protected View getFragmentView();

    public void configureToolbar(String title) {
        View view = getFragmentView();

        Toolbar toolbarView = view.findViewById(R.id.toolbar);
        if (toolbarView != null) {

            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbarView);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // The built-in title is hidden because the toolbar_title TextView shows the title
                // instead.
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDefaultDisplayHomeAsUpEnabled(true);
            }
            toolbarView.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

            toolbarView.setNavigationOnClickListener(v -> {
                System.out.println("BACK!");
                getActivity().onBackPressed();
            });

            TextView toolbarTitleView = view.findViewById(R.id.toolbar_title);
            // A null title leaves the text from the layout unchanged.
            if (title != null) {
                toolbarTitleView.setText(title);
            }
        }
    }

    /**
     * Unlike configureToolbar, this skips the support action bar setup and checks nothing for
     * null, so both toolbar and toolbar_title must exist in the view.
     */
    public void setToolbarTitle(String title) {

        View view = getFragmentView();
        Toolbar toolbarView = view.findViewById(R.id.toolbar);

        toolbarView.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        toolbarView.setNavigationOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        TextView toolbarTitleView = view.findViewById(R.id.toolbar_title);
        toolbarTitleView.setText(title);

    }

    public void addMenu(int menuLayout) {
        Toolbar toolbarView = getFragmentView().findViewById(R.id.toolbar);
        if (toolbarView != null) {
            // inflateMenu adds items to the current menu, so calling clearMenu first keeps
            // repeated calls from duplicating entries.
            toolbarView.inflateMenu(menuLayout);
        }
    }

    public void clearMenu() {
        Toolbar toolbarView = getFragmentView().findViewById(R.id.toolbar);
        if (toolbarView != null) {
            toolbarView.getMenu().clear();
        }
    }
}
