/*
 * Shows a dialog with a player's name, profile image and scouting record: matches played, wins and
 * a points percentage. The Player comes in as a Parcelable argument and is read on each view
 * creation, and Picasso loads the image asynchronously into the view.
 */
package com.brimenia.fragments.player;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimenia.AppDelegate;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.ScoutResults;
import com.squareup.picasso.Picasso;

public class PlayerDetailsDialogFragment extends DialogFragment {

    private View view;
    private TextView playerNameView;
    private ImageView imageView;
    private TextView matchesView;
    private TextView winsView;
    private TextView winningView;
    private Player player;

    public static PlayerDetailsDialogFragment newInstance(Player player) {
        Bundle args = new Bundle();
        args.putParcelable("player", player);
        PlayerDetailsDialogFragment fragment = new PlayerDetailsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.player_modal, container, false);
        // The argument must hold a non-null Player with non-null scout results, since the values
        // below are read without checks.
        player = getArguments().getParcelable("player");

        imageView = view.findViewById(R.id.image);
        playerNameView = view.findViewById(R.id.name);
        matchesView = view.findViewById(R.id.scout_matches);
        winsView = view.findViewById(R.id.scout_wins);
        winningView = view.findViewById(R.id.scout_winning);

        playerNameView.setText(player.getName());
        // The image URL is the user-content base URL, then the player's shorty, then the fixed
        // file name profile-mini.png.
        String url = AppDelegate.getUserContentBaseUrl() + "/" + player.getShorty() + "/profile-mini.png";
        Picasso.with(getContext()).load(url).into(imageView);
        ScoutResults results = player.getScout().getResults();
        // Matches played is the sum of the three outcomes; 2 wins, 1 draw and 1 loss give 4.
        int matches = results.getWins() + results.getDraws() + results.getLosses();
        matchesView.setText(Integer.toString(matches));
        winsView.setText(Integer.toString(results.getWins()));
        // With no matches the percentage would divide by zero, so "--" is shown instead.
        if(matches > 0) {
             // A win counts 3 and a draw 1, times 100, divided by the points possible (3 a game)
             // with truncation. For example, 2 wins, 1 draw and 1 loss give (6 + 1) * 100 / 12 = 58.
             int winning = (results.getWins() * 3 + results.getDraws()) * 100 / (matches * 3);
             winningView.setText(Integer.toString(winning) + "%");
        } else {
            winningView.setText("--");
        }

        return view;
    }
}
