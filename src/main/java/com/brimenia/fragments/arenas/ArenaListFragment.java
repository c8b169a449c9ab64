/*
 * Builds a RecyclerView of arenas and fills it from the API's searchWorld call. Both the success
 * and the update callbacks replace the arena list and call notifyDataUpdated from BaseFragment,
 * and the inner adapter reads that list directly. A failure of type "loginnecessary" calls
 * BrimeniaApp.logoutAndGoToLogin; other failures leave the current list unchanged.
 */
package com.brimenia.fragments.arenas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimenia.AppDelegate;
import com.brimenia.Arena;
import com.brimenia.BrimeniaApp;
import com.brimenia.Competition;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.SearchworldListenerInterface;
import com.brimenia.Team;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.utils.AddressFormatter;

import java.util.ArrayList;

/**
 * Lists the arenas that searchWorld answers for an empty query, each with its name and address.
 */
public class ArenaListFragment extends BaseFragment {

    private View view;
    private RecyclerView arenaListView;
    /**
     * Starts empty so the adapter can report zero rows before the first answer arrives.
     */
    private ArrayList<Arena> arenas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.arena_list, container, false);

        arenaListView = view.findViewById(R.id.arena_list);
        arenaListView.setLayoutManager(new LinearLayoutManager(getContext()));
        arenaListView.setAdapter(new ArenaAdapter());

        // Only the arenas argument is used from each answer; players, teams and competitions are
        // ignored.
        AppDelegate.getApi().searchWorld(new SearchworldListenerInterface() {
            @Override
            public void success(ArrayList<Player> players, ArrayList<Team> teams, ArrayList<Arena> arenas, ArrayList<Competition> competitions) {
                updateArenas(arenas);
            }

            @Override
            public void failure(com.brimenia.Error error) {
                if (error.getType().equals("loginnecessary")) {
                    BrimeniaApp.logoutAndGoToLogin();
                }
            }

            // An update is handled exactly like success, so whichever answer arrives last decides
            // what the list shows.
            @Override
            public void update(ArrayList<Player> players, ArrayList<Team> teams, ArrayList<Arena> arenas, ArrayList<Competition> competitions) {
                updateArenas(arenas);
            }
        }, "");

        return view;
    }

    private void updateArenas(ArrayList<Arena> newArenas) {
        // A null answer becomes an empty list, so getItemCount returns 0 instead of throwing. The
        // field is replaced, not merged, so earlier arenas disappear.
        arenas = newArenas != null ? newArenas : new ArrayList<Arena>();
        notifyDataUpdated();
    }

    @Override
    protected void updateView() {
        // Redraws every row, because the whole list may have been replaced; getAdapter returns the
        // ArenaAdapter set in onCreateView.
        arenaListView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected View getFragmentView() {
        return view;
    }

    /**
     * An inner, non-static class, so it reads the fragment's current arenas field on each call
     * rather than a list captured at creation.
     */
    private class ArenaAdapter extends RecyclerView.Adapter<ArenaAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView addressView;

            ViewHolder(View viewIn) {
                super(viewIn);
                nameView = viewIn.findViewById(R.id.arena_name);
                addressView = viewIn.findViewById(R.id.arena_address);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.arena_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Arena arena = arenas.get(position);
            holder.nameView.setText(arena.getName());
            holder.addressView.setText(AddressFormatter.format(arena.getAddress()));
        }

        @Override
        public int getItemCount() {
            return arenas.size();
        }
    }
}
