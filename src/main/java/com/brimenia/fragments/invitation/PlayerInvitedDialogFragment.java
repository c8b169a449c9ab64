/*
 * Dialog that shows an invited player's name and small profile picture, using the Player that
 * newInstance puts in the arguments.
 */
package com.brimenia.fragments.invitation;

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
import com.squareup.picasso.Picasso;

public class PlayerInvitedDialogFragment extends DialogFragment {
    private View view;
    private ImageView imageView;
    private TextView playerNameView;
    private Player player;

    public static PlayerInvitedDialogFragment newInstance(Player player) {
        Bundle args = new Bundle();
        args.putParcelable("player", player);
        PlayerInvitedDialogFragment fragment = new PlayerInvitedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.invite_matchinformal_invited_player, container, false);
        // Needs the "player" argument set by newInstance; without it player is null and the lines
        // below fail.
        player = getArguments().getParcelable("player");

        imageView = view.findViewById(R.id.image);
        playerNameView = view.findViewById(R.id.name);

        playerNameView.setText(player.getName());


        // The URL is the base URL, the shorty and the file name. A shorty of abc gives the base
        // URL followed by /abc/profile-mini.png. Picasso loads it in the background into
        // imageView.
        String url = AppDelegate.getUserContentBaseUrl() + "/" + player.getShorty() + "/profile-mini.png";
        Picasso.with(getContext()).load(url).into(imageView);
        return view;
    }


}
