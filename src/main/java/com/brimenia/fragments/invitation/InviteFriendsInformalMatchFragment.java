/*
 * Lets the user invite people to an informal match. Typing in the search field checks the text as
 * an email address and starts a search through the invitation manager. The results come back in
 * onInvitationSearchResults and fill a list of matching players followed by device contacts. Every
 * add action, from the email button or a row's add button, goes to the hosting activity, which
 * must implement InformalMatchInviteActivityInterface. On creation the fragment also checks
 * contact-reading permission through its dispatcher. The adapter keeps the ids of already invited
 * players, and each updateView call refreshes them from the match.
 */
package com.brimenia.fragments.invitation;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brimenia.AppDelegate;
import com.brimenia.Contact;
import com.brimenia.InvitationManagerInterface;
import com.brimenia.Match;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.InformalMatchInviteActivityInterface;
import com.brimenia.listeners.InvitationSearchListener;
import com.brimenia.receivers.InvitationSearchReceiver;
import com.brimenia.utils.ContactsUtil;
import com.brimenia.views.invitation.InvitationInformalMatchContactView;
import com.brimenia.views.invitation.InvitationInformalMatchPlayerView;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class InviteFriendsInformalMatchFragment extends BaseFragment implements InvitationSearchReceiver {


    /**
     * Inflated root returned by getFragmentView; null until onCreateView runs.
     */
    private View view;
    /**
     * Host activity cast in onCreateView; every invite action is handed to it.
     */
    private InformalMatchInviteActivityInterface activity;
    private InvitationManagerInterface invitationManager;
    private Match match;
    private InvitationSearchListener listener;

    private EditText searchQueryView;
    private TextView mainResultEmailView;
    private Button mainResultAddView;
    private RecyclerView friendlistView;
    private TextView mainResultFeedbackView;
    private AutoCompleteTextView friendInputView;

    private InvitationAdapter adapter;
    /**
     * Created once in updateView and kept, so the watcher is attached to the search field only one
     * time.
     */
    private TextWatcher searchQueryTextWatcher;

    /**
     * Invited players of the match at creation time; only used to seed the adapter's added ids.
     */
    private ArrayList<Player> alreadyAdded;


    /**
     * Stores the match under the "match" key that onCreateView reads back, so the fragment has to
     * be created through this method.
     */
    public static InviteFriendsInformalMatchFragment newInstance(Match match) {
        Bundle args = new Bundle();
        args.putParcelable("match", match);
        InviteFriendsInformalMatchFragment fragment = new InviteFriendsInformalMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.invite_matchinformal, container, false);
        match = getArguments().getParcelable("match");
        alreadyAdded = match.getPlayers().getInvited();

        // The cast is rethrown with a message naming the activity class and the required
        // interface, so a wrong host fails here at creation rather than at the first invite.
        try {
            activity = (InformalMatchInviteActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " should implement " + InformalMatchInviteActivityInterface.class.toString());
        }

        searchQueryView = view.findViewById(R.id.search_query);
        mainResultEmailView = view.findViewById(R.id.query);
        mainResultFeedbackView = view.findViewById(R.id.friend_email);
        mainResultAddView = view.findViewById(R.id.friend_add);

        friendlistView = view.findViewById(R.id.friend_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        friendlistView.setLayoutManager(layoutManager);

        Toolbar toolbarView = view.findViewById(R.id.toolbar);
        toolbarView.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbarView.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        // Calls requestContacts right away when READ_CONTACTS is already held, or asks the system
        // and continues in onRequestPermissionsResult.
        InviteFriendsInformalMatchFragmentPermissionsDispatcher.requestContactsWithCheck(this);

        // Starts with empty result lists; only the invited ids are known until the first search
        // results arrive.
        adapter = new InvitationAdapter(null,alreadyAdded,null);
        friendlistView.setAdapter(adapter);

        listener = new InvitationSearchListener(this);
        // Must be assigned before updateView below, because onQueryTextChange calls search on it.
        invitationManager = AppDelegate.spawnInvitationManager();

        // Sends the text as typed; the button is only visible while onQueryTextChange finds it
        // matching the email pattern.
        mainResultAddView.setOnClickListener(v -> {
            String query = searchQueryView.getText().toString();
            System.out.println("[INVITATION] send invitation to: " + query);
            activity.inviteToMatchEmail(match,query);
        });

        // Runs the first query for whatever the field holds, so the feedback row and list are
        // filled before the user types.
        updateView();
        return this.view;
    }

    @Override
    protected void updateView() {

        // The null guard stops repeated updateView calls from adding another watcher, which would
        // start one extra search per keystroke for each duplicate.
        if (searchQueryTextWatcher == null) {
            searchQueryTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    onQueryTextChange(searchQueryView.getText().toString());
                }

            };
            searchQueryView.addTextChangedListener(searchQueryTextWatcher);
        }

        onQueryTextChange(searchQueryView.getText().toString());

        // Re-reads invited players from the current match, which updateData may have replaced, and
        // redraws every row.
        adapter.updateAdded(match.getPlayers().getInvited());
    }


    /**
     * Has three cases. Empty text shows the explanation string and hides the add button. Text
     * matching Patterns.EMAIL_ADDRESS is shown in green with the button visible. Anything else,
     * such as "abc", is shown in red with the button hidden. The search is sent in every case,
     * including the empty string.
     */
    public void onQueryTextChange(String query) {
        if (query.isEmpty()) {
            mainResultEmailView.setText("");
            mainResultFeedbackView.setText(R.string.invite_explainquery);
            mainResultAddView.setVisibility(View.GONE);
        } else if (Patterns.EMAIL_ADDRESS.matcher(query).matches()) {
            mainResultEmailView.setText(query);
            mainResultEmailView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
            mainResultFeedbackView.setText(getString(R.string.invite_match));
            mainResultAddView.setVisibility(View.VISIBLE);
        } else {
            mainResultEmailView.setText(query);
            mainResultEmailView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
            mainResultFeedbackView.setText(getString(R.string.invite_invalidemail));
            mainResultAddView.setVisibility(View.GONE);
        }

        invitationManager.search(listener, query);
    }

    /**
     * Runs only while READ_CONTACTS is granted, either from the check in onCreateView or after a
     * granted permission result.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    public void requestContacts() {
        ContactsUtil.update();
    }

    @Override
    public void onInvitationSearchResults(ArrayList<Player> players, ArrayList<Contact> contacts) {
        adapter.updateResults(players, contacts);
    }


    /**
     * Shows friends first and contacts after them in one list. With 3 friends and 2 contacts there
     * are 5 rows: positions 0 to 2 are friends, and positions 3 and 4 map to contacts 0 and 1 by
     * subtracting the friend count.
     */
    class InvitationAdapter extends RecyclerView.Adapter {

        private static final int VIEW_FRIEND = 0;
        private static final int VIEW_CONTACT = 1;
        private ArrayList<Player> friends;
        private ArrayList<Contact> contacts;
        private ArrayList<String> addedIds = new ArrayList<>();

        /**
         * Null arguments become empty lists or no ids, so getItemCount works before any results.
         * Stable ids are turned on, which relies on getItemId below.
         */
        public InvitationAdapter(ArrayList<Player> friends, ArrayList<Player> added, ArrayList<Contact> contacts) {
            if(added!=null){
                for(Player p:added){
                    addedIds.add(p.getId());
                }
            }
            if(friends!=null){
                this.friends = friends;
            } else {
                this.friends = new ArrayList<>();
            }
            if(contacts!=null){
                this.contacts = contacts;
            } else {
                this.contacts = new ArrayList<>();
            }
            setHasStableIds(true);
        }

        /**
         * Replaces the id list rather than clearing it, then redraws every row so the add states
         * follow the new invited set.
         */
        public void updateAdded(ArrayList<Player> added){
            addedIds = new ArrayList<>();
            if(added!=null){
                for(Player p:added){
                    addedIds.add(p.getId());
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Keeps the given lists by reference and redraws every row.
         */
        public void updateResults(ArrayList<Player> players, ArrayList<Contact> contacts) {
            this.contacts = contacts;
            this.friends = players;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;

            // Each layout root must be the matching player or contact view class, because
            // onBindViewHolder casts itemView using the same position split.
            if(viewType == VIEW_FRIEND){
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_matchinformal_friend, parent, false);
            }else{
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_matchinformal_contact, parent, false);
            }

            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < friends.size()) {
                final Player player = friends.get(position);
                InvitationInformalMatchPlayerView v = (InvitationInformalMatchPlayerView) holder.itemView;
                // The second argument is true when the player's id is not yet among the invited
                // ids.
                v.bindPlayer(player, !addedIds.contains(player.getId()));
                // The listener is set again on every bind, so a recycled row always invites the
                // player it now shows.
                v.findViewById(R.id.add).setOnClickListener(v1 ->  {
                    System.out.println("[INVITATION] send invitation to: "+player.getShorty());
                    activity.inviteToMatchPlayer(match,player);
                });
            } else {
                final Contact contact = contacts.get(position - friends.size());
                InvitationInformalMatchContactView v = (InvitationInformalMatchContactView) holder.itemView;
                v.bindContact(contact);
                v.findViewById(R.id.add).setOnClickListener(v1 -> {
                    System.out.println("[INVITATION] send invitation to: "+contact.getEmail());
                    activity.inviteToMatchEmail(match,contact.getEmail());
                });
            }
        }

        @Override
        public long getItemId(int position) {
            // Friend rows take the hash of the player id and contact rows the hash of the email,
            // so a row keeps its id when results are reordered.
            return position < friends.size() ? friends.get(position).getId().hashCode() : contacts.get(position - friends.size()).getEmail().hashCode();
        }

        @Override
        public int getItemViewType(int position) {return position < friends.size() ? VIEW_FRIEND : VIEW_CONTACT;}

        @Override
        public int getItemCount() {
            return friends.size() + contacts.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            View view;

            ViewHolder(View itemView) {
                super(itemView);
                view = itemView;
            }
        }
    }

    /**
     * Stores the new match so later updateView calls read its invited players, then calls
     * BaseFragment's notifyDataUpdated.
     */
    public void updateData(Match match){
        this.match = match;
        notifyDataUpdated();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        InviteFriendsInformalMatchFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected View getFragmentView() {
        return view;
    }


}
