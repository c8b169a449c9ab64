package com.brimenia.fragments.invitation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimenia.R;

/**
 * Shows an email address that belongs to a player who is not yet a friend, so it could not be
 * invited by email.
 */
public class NonFriendsDialogFragment extends DialogFragment {

    /**
     * The email travels in the arguments and is read back in onCreateView.
     */
    public static NonFriendsDialogFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString("email", email);
        NonFriendsDialogFragment fragment = new NonFriendsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_matchinformal_nonfriends, container, false);
        TextView emailView = view.findViewById(R.id.email);
        emailView.setText(getArguments().getString("email"));
        return view;
    }
}
