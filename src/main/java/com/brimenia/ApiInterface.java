package com.brimenia;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *   ApiInterface
 * 
 * Main interface for the Android SDK of the API.
 * 
 */
public abstract class ApiInterface {

/**
 * clearAndDestroy
 */
    public abstract void clearAndDestroy();                   
  
/**
 * Login
 * @param listener  LoginListenerInterface
 * @param email     String
 * @param passw     String
 * Performs a post request to login the user if the credentials match.
 * Returns the token that will be used to verify user authentication in other requests.
 * If login is not succesful, the user is not logged and the token is empty.
 */
    public abstract void login( 
                                 LoginListenerInterface listener, 
                                 String email, 
                                 String passw 
                              );

/**
 * Logout 
 * @param listener  LogoutListenerInterface
 * Performs a get request that logically logs out the user.
 */
    public abstract void logout(
                                 LogoutListenerInterface listener 
                               );

/**
 *  isLoggedIn
 *  Returns true if user is logged in.
 */
    public abstract boolean isLoggedIn();
  
/**
 *  PlayerRegistration
 *  @param listener  RegistrationListenerInterface
 *  @param newuser   UsernewPlayer 
 *  Registers a new player user.
 */
    public abstract void playerRegistration( 
                                      RegistrationListenerInterface listener,
                                      UsernewPlayer newuser
                                      );


// --- Players------------------------------------------------------

/**
 *  myUser
 *  Return user account logged in.
 */
    public abstract void myUser(
                                 MyuserListenerInterface listener
                               );

/**
 * home
 * @param listener  HomeListenerInterface
 * Performs a get request to return general information for the home page.
 */
    public abstract void home(
                                  HomeListenerInterface listener
                              );

/**
 *  playerProfile
 *  Show player public data
 *  @param listener  PlayerListenerInterface
 *  @param id        String
 *  Returns a response with the player's public data.
 */
    public abstract void playerProfile(
                                 PlayerListenerInterface listener,
                                 String id
                               );

/**
 *  PlayerScout
 *  @param listener  PlayerListenerInterface
 *  @param id        String Player ID
 *  Returns a response with the Player data when accessed from my team.
 */
    public abstract void playerScout(
                                 PlayerListenerInterface listener,
                                 String id
                               );

/**
 *  myPlayerProfile
 *  @param listener  PlayerListenerInterface
 *  Returns a response with the player's data.
 */
    public abstract void myPlayerProfile(
                                 PlayerListenerInterface listener
                               );


/**
 *  cachedMyPlayerProfile
 *  Returns the player profile from the last request.
  */
    public abstract Player cachedMyPlayerProfile( );

/**
 *  myTeams
 *  @param listener  TeamlistListenerInterface
 *  Returns a response with all the current user's teams.
 */
    public abstract void myTeams(
                                 TeamlistListenerInterface listener
                               );

/**
 *  TeamProfile
 *  @param listener  TeamListenerInterface
 *  @param id        String
 *  Returns a response with the team's public data.
 */
    public abstract void teamProfile(
                                 TeamListenerInterface listener,
                                 String id
                               );

/**
 *  MyMatchesUpcoming
 *  @param listener  MatchlistListenerInterface
 *  Returns a response with all the current user's scheduled matches.
 */
    public abstract void myMatchesUpcoming(
                                 MatchlistListenerInterface listener
                               );
    
/**
 *  MyMatchesPast
 *  @param listener  MatchlistListenerInterface
 *  Returns a response with all the current user's past matches.
 */
    public abstract void myMatchesPast(
                                 MatchlistListenerInterface listener
                               );

/**
 *  MyMatches
 *  @param listener  MyMatchlistListenerInterface
 *  Returns past and upcoming matches for validation.
 */
    public abstract void myMatches(
                                 MyMatchlistListenerInterface listener
                               );

/**
 *  myMatchesInformal
 *  @param listener  MyMatchlistListenerInterface
 *  Returns a response with all the current user's scheduled informal matches.
 */
    public abstract void myMatchesInformal(
                                 MyMatchlistListenerInterface listener
                               );

/**
 *  MatchProfile
 *  @param listener  MatchListenerInterface
 *  @param id        String
 *  Returns a response with the match's public data.
 */
    public abstract void matchProfile(
                                 MatchListenerInterface listener,
                                 String id
                               );

/**
 *  ArenaProfile
 *  @param listener  ArenaListenerInterface
 *  @param id        String
 *  Returns a response with the stadium/arena's public data.
 */
    public abstract void arenaProfile(
                                 ArenaListenerInterface listener,
                                 String id
                               );

/**
 *  Competitions
 *  @param listener  CompetitionlistListenerInterface
 *  Returns a response with the current user's competitions.
 */
    public abstract void myCompetitions(
                                 CompetitionlistListenerInterface listener
                               );

/**
 *  CompetitionProfile
 *  @param listener  CompetitionListenerInterface
 *  @param id        String
 *  Returns a response with the competition's public data.
 */
    public abstract void competitionProfile(
                                 CompetitionListenerInterface listener,
                                 String id
                               );

/**
 *  CompetitionTopScorers
 *  @param listener  CompetitiontopscorersListenerInterface
 *  @param id        CompetitionId String
 *  Returns a list with the top scorers for the competition leaderboard.
 */
    public abstract void competitionTopscorers(
                                 CompetitiontopscorersListenerInterface listener,
                                 String id
                               );

/**
 *  CompetitionBestDefense
 *  @param listener  CompetitionbestdefenseListenerInterface
 *  @param id        CompetitionId String
 *  Returns a list with the clean sheets for the competition leaderboard, ordered for the best defense rank.
 */
    public abstract void competitionBestdefense(
                                 CompetitionbestdefenseListenerInterface listener,
                                 String id
                               );

/**
 *  MyBros
 *  @param listener  PlayerlistListenerInterface
 *  Returns a response with all the current user's teammates and friends.
 *  These appear in a screen called "My Bros" in the app.
 */
    public abstract void myBros(
                                 PlayerlistListenerInterface listener
                               );

/**
 *  MyMural
 *  @param listener  MuralListenerInterface
 *  Returns a page with all the most recent entries in the user's mural.
 */
    public abstract void myMural(
                                 MuralListenerInterface listener
                               );

/**
 *  MatchMural
 *  @param listener  MuralListenerInterface
 *  @param matchId   String
 *  Returns a response with all the entries in the mural of the informal match identified by the "id" input parameter.
 */
    public abstract void matchMural(
                                 MuralListenerInterface listener,
                                 String matchId
                               );

/**
 *  MyNotifications
 *  @param listener  NotificationlistListenerInterface
 *  Returns a response with all the current user's notifications.
 */
    public abstract void myNotifications(
                                 NotificationlistListenerInterface listener
                               );

/**
 *  MyDeals
 *  @param listener  MyDeallistListenerInterface
 *  Returns a response with all the deals in which the current user is involved.
 */
    public abstract void myDeals(
                                 MyDeallistListenerInterface listener
                               );

/**
 *  DealProfile
 *  @param listener  DealListenerInterface
 *  @param dealId    String
 *  Returns a response with the deal's public data, such as price offers, transferred items and locations.
 */
    public abstract void dealProfile(
                                 DealListenerInterface listener,
                                 String dealId
                               );

/**
 *  DealTransactions
 *  @param listener  DealListenerInterface
 *  @param dealId    String
 *  Returns the list of transactions associated to the deal.
 */
    public abstract void dealTransactions(
                                 DealListenerInterface listener,
                                 String dealId
                               );

/**
 *  MyMedia
 *  @param listener  MedialistListenerInterface
 *  Returns a response with all the current user's media entries.
 */
    public abstract void myMedia(
                                 MedialistListenerInterface listener
                               );

/**
 *  MediaProfile
 *  @param listener  MediaListenerInterface
 *  @param mediaId   String
 *  Returns a response with the media's public data.
 */
    public abstract void mediaProfile(
                                 MediaListenerInterface listener,
                                 String mediaId
                               );

/**
 *  PlayerMedia
 *  @param listener  MedialistListenerInterface
 *  @param playerId  String
 *  Returns a response with all media where the player identified by the "player" URL parameter ID is highlighted,
 *  ordered by date in descendant mode.
 */
    public abstract void playerMedia(
                                 MedialistListenerInterface listener,
                                 String playerId
                               );

/**
 *  TeamMedia
 *  @param listener  MedialistListenerInterface
 *  @param teamId    String
 *  Returns a response with all media where the team identified by the "team" URL parameter ID is highlighted,
 *  ordered by date in descendant mode.
 */
    public abstract void teamMedia(
                                 MedialistListenerInterface listener,
                                 String teamId
                               );

/**
 *  ArenaMedia
 *  @param listener  MedialistListenerInterface
 *  @param arenaId   String
 *  Returns a response with all media where the arena identified by the "arena" URL parameter ID is highlighted,
 *  ordered by date in descendant mode.
 */
    public abstract void arenaMedia(
                                 MedialistListenerInterface listener,
                                 String arenaId
                               );

/**
 *  MatchMedia
 *  @param listener  MedialistListenerInterface
 *  @param matchId   String
 *  Returns a response with all media where the match identified by the "match" URL parameter ID is highlighted,
 *  ordered by date in descendant mode.
 */
    public abstract void matchMedia(
                                 MedialistListenerInterface listener,
                                 String matchId
                               );

/**
 *  CompetitionMedia
 *  @param listener  MedialistListenerInterface
 *  @param competitionId   String
 *  Returns a response with all media where the competition identified by the "competition" URL parameter ID is referenced,
 *  ordered by date in descendant mode.
 */
    public abstract void competitionMedia(
                                 MedialistListenerInterface listener,
                                 String competitionId
                               );

/**
 *  SearchWorld
 *  @param listener  SearchworldListenerInterface
 *  @param txquery   String
 *  The returned object includes list of players, stadiums, competitions, teams,
 *  and matches, filtered by the query string searched.
 *  The objects returned are unique identifiers within the entity catalogs in the Data Model.
 *  The API does not return any statistics for the searches.
 *  The results are not sorted.
 *  Hidden results could exist.
 */
    public abstract void searchWorld(
                                 SearchworldListenerInterface listener,
                                 String txquery
                               );

/**
 *  RecommenderFriends
 *  @param listener  RecommenderFriendsListenerInterface
 *  Returns a response with a list of players not related to the current user in any way and,
 *  friendship suggestions ordered by descendant similarity index.
 */
    public abstract void recommenderFriends(
                                 RecommenderFriendsListenerInterface listener
                               );

/**
 *  MyUserMobileRegister
 *  @param listener  MobileListenerInterface
 *  @param mobile    Mobile
 *  Register phone number.
 */
    public abstract void myUserMobileRegister(
                                 MobileListenerInterface listener,
                                 Mobile mobile
                               );

/**
 *  MyNodeContacts
 *  @param listener  MyNodeContactsListenerInterface
 *  @param contacts  ArrayList<Contact>
 *  Return contacts handshake
 */
    public abstract void myNodeContacts(
                                 MyNodeContactsListenerInterface listener,
                                 ArrayList<Contact> contacts
                               );

/**
 *  MatchFeed
 *  @param listener  MatchFeedListenerInterface
 *  @param info      Match
 *  @param keepalive boolean
 *  Return AsyncTaskInterface 
 *  execute
 *  close
 */
    public abstract AsyncTaskInterface matchFeed(
                                 MatchFeedListenerInterface listener,
                                 Match info,
                                 boolean keepalive
                               );

/**
 *  MatchInformalMygoing 
 *  @param listener  MatchInformalMygoingListenerInterface
 *  @param matchId   Match ID
 *  Returns a task status response about the result of the confirm going action.
 */
    public abstract void matchInformalMygoing(
                                 MatchInformalMygoingListenerInterface listener,
                                 String matchId
                               );

/**
 *  MatchInformalMynotgoing 
 *  @param listener  MatchInformalMynotgoingListenerInterface
 *  @param matchId   Match ID
 *  Returns a task status response about the result of the cancel going action.
 */
    public abstract void matchInformalMynotgoing(
                                 MatchInformalMynotgoingListenerInterface listener,
                                 String matchId
                               );

/**
 *  MatchInformalGoing 
 *  @param listener  MatchInformalGoingListenerInterface
 *  @param matchId   ID
 *  @param playerId  ID
 *  Returns a status response about the result of the confirm going action for a player who accepted an invitation.
 */
    public abstract void matchInformalGoing(
                                 MatchInformalGoingListenerInterface listener,
                                 String matchId,
                                 String playerId
                               );

/**
 *  MatchInformalNotgoing 
 *  @param listener  MatchInformalNotgoingListenerInterface
 *  @param matchId   ID
 *  @param playerId  ID
 *  Returns a status response about the result of the cancel going action for a player who accepted an invitation.
 */
    public abstract void matchInformalNotgoing(
                                 MatchInformalNotgoingListenerInterface listener, 
                                 String matchId,
                                 String playerId
                               );

/**
 *  MatchInformalInviteBulk 
 *  @param listener  MatchInformalInviteBulkListenerInterface
 *  @param matchId   Id
 *  @param friends   ArrayList<Player>
 *  @param external  ArrayList<DataNameEmail>
 *  Returns the json with the resulting invitations to the informal match.
 */
    public abstract void matchInformalInviteBulk(
                                 MatchInformalInviteBulkListenerInterface listener,
                                 String matchId,
                                 ArrayList<Player> friends,
                                 ArrayList<DataNameEmail> external
                               );

/**
 *  MatchInformalInviteByEmail 
 *  @param listener  MatchInformalInviteByEmailListenerInterface
 *  @param matchId   ID
 *  @param email     String
 *  Returns the json for the invitation for an unregistered user identified with "email" through the matchId.
 */
    public abstract void matchInformalInviteByEmail(
                                 MatchInformalInviteByEmailListenerInterface listener, 
                                 String matchId,
                                 String email
                               );

/**
 *  MatchInformalInvite 
 *  @param listener  MatchInformalInviteListenerInterface
 *  @param matchId   ID
 *  @param playerId  ID
 *  Returns a response with the result of the invitation sent to the user.
 */
    public abstract void matchInformalInvite(
                                 MatchInformalInviteListenerInterface listener, 
                                 String matchId,
                                 String playerId
                               );

/**
 *  MatchInformalDelete 
 *  @param listener  MatchInformalDeleteListenerInterface
 *  @param matchId   ID
 *  @param playerId  ID
 *  Returns a response with the result of deleting the Match Informal.
 */
    public abstract void matchInformalDelete(
                                 MatchInformalDeleteListenerInterface listener,
                                 String matchId,
                                 String playerId
                               );

/**
 *  MatchMuralNew 
 *  @param listener  MatchMuralNewListenerInterface
 *  @param matchId   ID
 *  @param text      String
 *  Returns a response with the entry in the match mural.
 */
    public abstract void matchMuralNew(
                                 MatchMuralNewListenerInterface listener,
                                 String matchId,
                                 String text
                               );

/**
 *  DealCheckout 
 *  @param listener  DealCheckoutListenerInterface
 *  @param dealId    String id
 *  Returns the information required to transition to the deal cart.
 */
    public abstract void dealCheckout(
                                 DealCheckoutListenerInterface listener,
                                 String dealId
                               );

/**
 *  DealPay 
 *  @param listener  DealPayListenerInterface
 *  @param dealId    String id
 *  @param payAmount float
 *  @param paySourceId String id
 *  @param buyer     PaymentBuyer
 *  @param provider  PaymentProvider
 *  @param info      PaymentInfo
 *  Returns a payment-started response, which starts an asynchronous task to start the payment.
 */
    public abstract void dealPay(
                                 DealPayListenerInterface listener,
                                 String dealId,
                                 float payAmount,
                                 String paySourceId,
                                 PaymentBuyer buyer,
                                 PaymentProvider provider,
                                 PaymentInfo info
                               );
/**
 *  Matchnew 
 *  @param listener  MatchNewListenerInterface
 *  @param newmatch  Match
 *  Returns a response with the ID of the created match.
 */
    public abstract void matchNew(
                                 MatchNewListenerInterface listener,
                                 Match newmatch
                               );
/**
 *  matcher 
 *  @param listener  MatcherListenerInterface
 *  Returns a filtered collection of players, teams and arenas to make addressing easier in calls to the Match New resource.
 */
    public abstract void matcher(
                                 MatcherListenerInterface listener
                               );

// --- splits --------------------------------------------------------------
/**
 *  splitProfile 
 *  @param listener  SplitListenerInterface
 *  @param splitId   String id
 *  Returns information about the SPLIT transfer in the deal cart.
 */
    public abstract void splitProfile(
                                 SplitListenerInterface listener,
                                 String splitId
                               );
/**
 *  splitCheckout 
 *  @param listener  DealCheckoutListenerInterface
 *  @param splitId   String id
 *  Returns the information required to transition to the SPLIT cart.
 */
    public abstract void splitCheckout(
                                 DealCheckoutListenerInterface listener,
                                 String splitId
                               );

/**
 *  splitPay 
 *  @param listener  SplitPayListenerInterface
 *  @param splitId   String id
 *  @param payAmount float
 *  @param paySourceId String id
 *  @param buyer     PaymentBuyer
 *  @param provider  PaymentProvider
 *  @param info      PaymentInfo
 *  Returns a response with the split creation steps.
 */
    public abstract void splitPay(
                                 SplitPayListenerInterface listener,
                                 String splitId,
                                 float payAmount,
                                 String paySourceId,
                                 PaymentBuyer buyer,
                                 PaymentProvider provider,
                                 PaymentInfo info
                               );

/**
 *  hash 
 *  @param listener  HashListenerInterface
 *  Returns a secure packet hashed hexadecimal string.
 */
    public abstract void hash(
                                 HashListenerInterface listener
                               );

// ------------------------------------------------------------------
// Internal Implementation 
// ------------------------------------------------------------------

    private static final class CppProxy extends ApiInterface {
        /**
         * Address of the native object this proxy forwards to. It is passed as the first argument
         * of every native_ method and stays the same for the life of the proxy.
         */
        private final long nativeRef;
        /**
         * Set once and never cleared. It guards nativeDestroy so the native object is freed at
         * most once, whether through an explicit destroy or through finalize. It is an
         * AtomicBoolean because finalize runs on the finalizer thread, not on the caller's thread.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, and nothing in Java code calls it. Instances can only come from JNI or
         * reflection, which supply the native handle.
         */
        private CppProxy( long nativeRef ) {
            // Zero is the null handle. Refusing it here makes a bad handle fail at construction
            // rather than inside the first native call, so every method can assume nativeRef is
            // nonzero.
            if ( nativeRef == 0 )  
                throw new RuntimeException("nativeRef is zero");
            // Assigned only after the zero check, so a proxy holding a zero handle is never
            // created. Being final, the handle cannot be swapped later.
            this.nativeRef= nativeRef;
        }

        /**
         * Frees the native object the first time it is called; later calls do nothing. It is not
         * declared on ApiInterface, so code that holds the abstract type needs a cast to reach it.
         * Without that cast, finalize is the only path to nativeDestroy.
         */
        public void destroy() {
            // getAndSet returns the previous value, so exactly one caller ever sees false and
            // frees the handle. If a user thread and the finalizer both call destroy, the second
            // one gets true and returns without touching native memory.
            boolean destroyed= this.destroyed.getAndSet(true);
            if (!destroyed)  
                nativeDestroy(this.nativeRef);
        }
        
        /**
         * Safety net for proxies that are never destroyed explicitly. The garbage collector
         * decides when, or whether, this runs, so native memory can stay allocated long after the
         * last reference is dropped. Call destroy for prompt release.
         */
        @Override
        protected void finalize() throws Throwable {
            // Goes through destroy rather than nativeDestroy so a proxy that was already destroyed
            // explicitly is not freed a second time.
            destroy();
            super.finalize();
        }

        /**
         * This forwards to native_clearAndDestroy but does not set the destroyed flag. After it
         * returns, destroy and finalize still pass this same handle to nativeDestroy.
         */
        @Override
        public void clearAndDestroy() {
            // Like every entry point below, this check runs only when assertions are enabled.
            // Callers must stop using the object once destroy has run. The flag is read once,
            // before the native call, so destroy must not run on another thread while any call is
            // in progress.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_clearAndDestroy( this.nativeRef ); 
        }
        /**
         * With standard JNI naming, each native method binds by package, class and method name.
         * The nested class appears as ApiInterface$CppProxy and each underscore is escaped, e.g.
         * Java_com_brimenia_ApiInterface_00024CppProxy_native_1login. Renaming a native_ method,
         * this class or the package, or changing a parameter list, needs the same change on the
         * native side. Otherwise the first call throws UnsatisfiedLinkError.
         */
        private native void native_clearAndDestroy( long _nativeRef );

        @Override
        public void login( 
                                 LoginListenerInterface listener, 
                                 String email, 
                                 String passw 
                             ) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Credentials are handed to native code exactly as given; nothing here trims or
            // validates email or passw. The outcome, including the token described on the
            // interface, comes back through the listener.
            native_login( this.nativeRef, listener, email, passw ); 
        }
        private native void native_login( 
                                            long nativeRef ,
                                            LoginListenerInterface listener, 
                                            String email, 
                                            String passw 
                                        );  

        @Override
        public void logout(
                                  LogoutListenerInterface listener 
                              ) {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Takes no arguments beyond the listener. The outcome comes back through the listener.
            native_logout( this.nativeRef, listener ); 
         }
        private native void native_logout( 
                                            long nativeRef,
                                            LogoutListenerInterface listener 
                                         );

        @Override
        public boolean isLoggedIn() {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // One of only two calls here that return a value directly instead of through a
            // listener.
            return native_isLoggedIn( this.nativeRef ); 
        }
        private native boolean native_isLoggedIn( long _nativeRef );

        @Override
        public void playerRegistration(
                                     RegistrationListenerInterface listener,
                                     UsernewPlayer newuser  
                                  ) {
            assert !this.destroyed.get() : "trying to use a destroyed object";                
            // newuser is passed through unchanged; no field is checked on the Java side.
            native_playerRegistration( this.nativeRef, listener, newuser );
        }
        private native void native_playerRegistration( 
                                    long _nativeRef,
                                    RegistrationListenerInterface listener,
                                    UsernewPlayer newuser 
                                 );

        @Override
        public void myUser(
                                 MyuserListenerInterface listener
                             ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myUser( this.nativeRef, listener ); 
        }
        private native void native_myUser( 
                                             long       nativeRef,
                                             MyuserListenerInterface listener 
                                            );

        @Override
        public void home(
                                  HomeListenerInterface listener
                              ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_home( this.nativeRef, listener ); 
        }
        private native void native_home( 
                                             long       nativeRef,
                                             HomeListenerInterface listener 
                                            );        

        @Override
        public void playerProfile(
                                 PlayerListenerInterface listener,
                                 String id
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_playerProfile( this.nativeRef, listener, id ); 
        }
        private native void native_playerProfile( 
                                  long       nativeRef,
                                  PlayerListenerInterface listener,
                                  String id 
                                 );

        @Override
        public void playerScout(
                                PlayerListenerInterface listener,
                                String id
                            ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // playerProfile, playerScout and myPlayerProfile all report through
            // PlayerListenerInterface. A shared instance cannot tell from the type alone which
            // call answered.
            native_playerScout( this.nativeRef, listener, id ); 
        }
        private native void native_playerScout( 
                                  long       nativeRef,
                                  PlayerListenerInterface listener,
                                  String id 
                                 );

        @Override
        public void myPlayerProfile(
                                PlayerListenerInterface listener
                            ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myPlayerProfile( this.nativeRef, listener ); 
        }
        private native void native_myPlayerProfile( 
                                  long       nativeRef,
                                  PlayerListenerInterface listener
                                 );

        @Override
        public Player cachedMyPlayerProfile() {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Returns directly, with no listener. Per the interface contract it reflects the last
            // myPlayerProfile response. What it returns before any such response has arrived is
            // decided on the native side.
            return native_cachedMyPlayerProfile( this.nativeRef ); 
        }
        private native Player native_cachedMyPlayerProfile( 
                                  long       nativeRef                                  
                                 );

        @Override
        public void myTeams(
                                 TeamlistListenerInterface listener
                             )
        {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myTeams( this.nativeRef, listener ); 
        }
        private native void native_myTeams( 
                                            long       nativeRef,
                                            TeamlistListenerInterface listener ); 

        @Override
        public void teamProfile(
                                 TeamListenerInterface listener,
                                 String id
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_teamProfile( this.nativeRef, listener, id ); 
        }
        private native void native_teamProfile( 
                                  long       nativeRef,
                                  TeamListenerInterface listener,
                                  String id 
                                 );

        @Override
        public void myMatchesUpcoming(
                                 MatchlistListenerInterface listener
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myMatchesUpcoming( this.nativeRef, listener ); 
        }
        private native void native_myMatchesUpcoming( 
                                        long       nativeRef,
                                        MatchlistListenerInterface listener 
                                       );

        @Override
        public void myMatchesPast(
                                 MatchlistListenerInterface listener
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // myMatchesUpcoming and myMatchesPast share MatchlistListenerInterface. Use separate
            // instances when the two lists must be kept apart.
            native_myMatchesPast( this.nativeRef, listener ); 
        }
        private native void native_myMatchesPast( 
                                        long       nativeRef,
                                        MatchlistListenerInterface listener 
                                       );
         
        @Override
        public void myMatches(
                                 MyMatchlistListenerInterface listener
                                ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myMatches( this.nativeRef, listener ); 
        }
        private native void native_myMatches( 
                                        long       nativeRef,
                                        MyMatchlistListenerInterface listener 
                                       );

        @Override
        public void myMatchesInformal(
                                    MyMatchlistListenerInterface listener
                                   ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Shares MyMatchlistListenerInterface with myMatches. Use separate instances when the
            // two results must be kept apart.
            native_myMatchesInformal( this.nativeRef, listener ); 
        }
        private native void native_myMatchesInformal   ( 
                                        long       nativeRef,
                                        MyMatchlistListenerInterface listener 
                                       );

        @Override
        public void matchProfile(
                                 MatchListenerInterface listener,
                                 String id
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_matchProfile( this.nativeRef, listener, id ); 
        }
        private native void native_matchProfile( 
                                                  long       nativeRef,
                                                  MatchListenerInterface listener,
                                                  String id 
                                                 );

        @Override
        public void arenaProfile(
                                 ArenaListenerInterface listener,
                                 String id
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_arenaProfile( this.nativeRef, listener, id ); 
        }
        private native void native_arenaProfile( 
                                                  long       nativeRef,
                                                  ArenaListenerInterface listener,
                                                  String id 
                                                 );

        @Override
        public void myCompetitions(
                                 CompetitionlistListenerInterface listener
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myCompetitions( this.nativeRef, listener ); 
        }
        private native void native_myCompetitions( 
                                        long       nativeRef,
                                        CompetitionlistListenerInterface listener 
                                       );

        @Override
        public void competitionProfile(
                                 CompetitionListenerInterface listener,
                                 String id
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_competitionProfile( this.nativeRef, listener, id ); 
        }
        private native void native_competitionProfile( 
                                                  long       nativeRef,
                                                  CompetitionListenerInterface listener,
                                                  String id 
                                                 );

        @Override
        public void competitionTopscorers(
                                 CompetitiontopscorersListenerInterface listener,
                                 String id
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_competitionTopscorers( this.nativeRef, listener, id ); 
        }
        private native void native_competitionTopscorers( 
                                                  long       nativeRef,
                                                  CompetitiontopscorersListenerInterface listener,
                                                  String id 
                                               );

        @Override
        public void competitionBestdefense(
                                 CompetitionbestdefenseListenerInterface listener,
                                 String id
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_competitionBestdefense( this.nativeRef, listener, id ); 
        }
        private native void native_competitionBestdefense( 
                                                  long       nativeRef,
                                                  CompetitionbestdefenseListenerInterface listener,
                                                  String id 
                                                 );

        @Override
        public void myBros(
                                 PlayerlistListenerInterface listener
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myBros( this.nativeRef, listener ); 
        }
        private native void native_myBros( 
                                        long       nativeRef,
                                        PlayerlistListenerInterface listener 
                                       );

        @Override
        public void myMural(
                                 MuralListenerInterface listener
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myMural( this.nativeRef, listener ); 
        }
        private native void native_myMural( 
                                        long       nativeRef,
                                        MuralListenerInterface listener 
                                       );

        @Override
        public void matchMural(
                                 MuralListenerInterface listener,
                                 String matchId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // The native parameter is named id but receives the match ID. JNI arguments bind by
            // position, not by name.
            native_matchMural( this.nativeRef, listener, matchId ); 
        }
        private native void native_matchMural( 
                                        long       nativeRef,
                                        MuralListenerInterface listener,
                                        String id 
                                       );

        @Override
        public void myNotifications(
                                 NotificationlistListenerInterface listener
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myNotifications( this.nativeRef, listener ); 
        }
        private native void native_myNotifications( 
                                        long       nativeRef,
                                        NotificationlistListenerInterface listener 
                                       );

        @Override
        public void myDeals(
                                 MyDeallistListenerInterface listener
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myDeals( this.nativeRef, listener ); 
        }
        private native void native_myDeals( 
                                        long       nativeRef,
                                        MyDeallistListenerInterface listener 
                                       );

        @Override
        public void dealProfile(
                                 DealListenerInterface listener,
                                 String dealId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_dealProfile( this.nativeRef, listener, dealId ); 
        }
        private native void native_dealProfile( 
                                        long       nativeRef,
                                        DealListenerInterface listener,
                                        String id 
                                       );

        @Override
        public void dealTransactions(
                                 DealListenerInterface listener,
                                 String dealId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // dealTransactions and dealProfile share DealListenerInterface. One instance used for
            // both has to tell the two results apart itself.
            native_dealTransactions( this.nativeRef, listener, dealId ); 
        }
        private native void native_dealTransactions( 
                                        long       nativeRef,
                                        DealListenerInterface listener,
                                        String id 
                                       );

        @Override
        public void myMedia(
                                 MedialistListenerInterface listener
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_myMedia( this.nativeRef, listener ); 
        }
        private native void native_myMedia( 
                                        long       nativeRef,
                                        MedialistListenerInterface listener 
                                       );          
                                       
        @Override
        public void mediaProfile(
                                 MediaListenerInterface listener,
                                 String mediaId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_mediaProfile( this.nativeRef, listener, mediaId ); 
        }
        private native void native_mediaProfile( 
                                        long       nativeRef,
                                        MediaListenerInterface listener,
                                        String id                                        
                                       );

        @Override
        public void playerMedia(
                                 MedialistListenerInterface listener,
                                 String playerId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_playerMedia( this.nativeRef, listener, playerId ); 
        }
        private native void native_playerMedia( 
                                        long       nativeRef,
                                        MedialistListenerInterface listener,
                                        String id                                        
                                       );

        @Override
        public void teamMedia(
                                 MedialistListenerInterface listener,
                                 String teamId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_teamMedia( this.nativeRef, listener,teamId ); 
        }
        private native void native_teamMedia( 
                                        long       nativeRef,
                                        MedialistListenerInterface listener,
                                        String id                                        
                                       );

        @Override
        public void arenaMedia(
                                 MedialistListenerInterface listener,
                                 String arenaId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_arenaMedia( this.nativeRef, listener, arenaId ); 
        }
        private native void native_arenaMedia( 
                                        long       nativeRef,
                                        MedialistListenerInterface listener,
                                        String id                                        
                                       );

        @Override
        public void matchMedia(
                                 MedialistListenerInterface listener,
                                 String matchId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_matchMedia( this.nativeRef, listener, matchId ); 
        }
        private native void native_matchMedia( 
                                        long       nativeRef,
                                        MedialistListenerInterface listener,
                                        String id 
                                       );

        @Override
        public void competitionMedia(
                                 MedialistListenerInterface listener,
                                 String competitionId
                               ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_competitionMedia( this.nativeRef, listener, competitionId ); 
        }
        private native void native_competitionMedia( 
                                        long       nativeRef,
                                        MedialistListenerInterface listener,
                                        String id                                       
                                       );

        @Override
        public void searchWorld(SearchworldListenerInterface listener, String txquery ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // txquery goes to native code exactly as given, with no trimming or empty check here.
            native_searchWorld(this.nativeRef, listener, txquery ); 
        }
        private native void native_searchWorld(
                                         long nativeRef ,
                                         SearchworldListenerInterface listener,
                                         String txquery
                                    );

        @Override
        public void recommenderFriends(RecommenderFriendsListenerInterface listener ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_recommenderFriends(this.nativeRef, listener ); 
        }
        private native void native_recommenderFriends(
            long nativeRef ,
            RecommenderFriendsListenerInterface listener
        );

        @Override
        public void myUserMobileRegister(MobileListenerInterface listener, Mobile mobile) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // mobile is passed through unchanged; the phone number is not validated on the Java
            // side.
            native_myUserMobileRegister(this.nativeRef, listener, mobile ); 
        }
        private native void native_myUserMobileRegister(
                long nativeRef ,
                MobileListenerInterface listener,
                Mobile mobile
        );

        @Override
        public void myNodeContacts(MyNodeContactsListenerInterface listener, ArrayList<Contact> list ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // The caller's ArrayList is passed itself; no copy is made here. Leave it unchanged
            // until the listener has answered.
            native_myNodeContacts(this.nativeRef, listener, list ); 
        }
        private native void native_myNodeContacts(
                long nativeRef ,
                MyNodeContactsListenerInterface listener,
                ArrayList<Contact> list
        );        

        @Override
        public AsyncTaskInterface matchFeed(MatchFeedListenerInterface listener, Match info, boolean keepalive ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
          // Unlike the other calls, this returns a task object, and that object is the only handle
          // to the feed. Keep it in order to execute and close the feed. keepalive is passed
          // through unchanged.
          return native_matchFeed(this.nativeRef, listener, info, keepalive ); 
        }
        private native AsyncTaskInterface native_matchFeed(
                long nativeRef ,
                MatchFeedListenerInterface listener,
                Match info, boolean keepalive
        );    

        @Override
        public void matchInformalMygoing(MatchInformalMygoingListenerInterface listener, String matchId ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_matchInformalMygoing(this.nativeRef, listener, matchId); 
        }
        private native void native_matchInformalMygoing(
                long nativeRef ,
                MatchInformalMygoingListenerInterface listener,
                String matchId
        );    

        @Override
        public void matchInformalMynotgoing(MatchInformalMynotgoingListenerInterface listener, String matchId ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            native_matchInformalMynotgoing(this.nativeRef, listener, matchId ); 
        }
        private native void native_matchInformalMynotgoing(
                long nativeRef ,
                MatchInformalMynotgoingListenerInterface listener,
                String matchId
        );  
        @Override
        public void matchInformalGoing(MatchInformalGoingListenerInterface listener, String matchId,String playerId ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // matchId and playerId are both Strings, so swapping them still compiles. The order
            // must stay match first, player second, to line up with the native signature. The same
            // holds for matchInformalNotgoing, matchInformalInvite and matchInformalDelete.
            native_matchInformalGoing(this.nativeRef, listener, matchId, playerId ); 
        }
        private native void native_matchInformalGoing(
                long nativeRef ,
                MatchInformalGoingListenerInterface listener,
                String matchId, 
                String playerId
        );  
        @Override
        public void matchInformalNotgoing(MatchInformalNotgoingListenerInterface listener, String matchId,String playerId ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Same argument order as matchInformalGoing, match ID then player ID. Both are
            // Strings, so a swap compiles silently.
            native_matchInformalNotgoing(this.nativeRef, listener, matchId ,playerId ); 
        }
        private native void native_matchInformalNotgoing(
                long nativeRef ,
                MatchInformalNotgoingListenerInterface listener,
                String matchId,
                String playerId
        );  

        @Override
        public void matchInformalInviteBulk(MatchInformalInviteBulkListenerInterface listener, 
             String matchId, ArrayList<Player> friends, ArrayList<DataNameEmail> external ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // The caller's two ArrayList objects are passed themselves; no copies are made here.
            // friends holds Player objects and external holds DataNameEmail objects, so the two
            // are not interchangeable. Leave both lists unchanged until the listener has answered.
            native_matchInformalInviteBulk(this.nativeRef, listener, matchId, friends, external ); 
        }
        private native void native_matchInformalInviteBulk(
                long nativeRef ,
                MatchInformalInviteBulkListenerInterface listener,
                String matchId, 
                ArrayList<Player> friends, 
                ArrayList<DataNameEmail> external
        );    
        @Override
        public void matchInformalInviteByEmail(MatchInformalInviteByEmailListenerInterface listener, String matchId, String email ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // matchId then email. Both are Strings, so a swap compiles silently. The email goes to
            // native code as given, with no format check here.
            native_matchInformalInviteByEmail(this.nativeRef, listener, matchId, email ); 
        }
        private native void native_matchInformalInviteByEmail(
                long nativeRef ,
                MatchInformalInviteByEmailListenerInterface listener,
                String matchId, String email
        );  
        @Override
        public void matchInformalInvite(MatchInformalInviteListenerInterface listener, String matchId , String playerId) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Match ID then player ID. Both are Strings, so a swap compiles silently.
            native_matchInformalInvite(this.nativeRef, listener, matchId, playerId); 
        }
        private native void native_matchInformalInvite(
                long nativeRef ,
                MatchInformalInviteListenerInterface listener,
                String matchId , String playerId
        );   

        @Override
        public void matchInformalDelete(MatchInformalDeleteListenerInterface listener, String matchId, String playerId ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Match ID then player ID, as in the other informal match calls. A swap compiles
            // silently.
            native_matchInformalDelete(this.nativeRef, listener, matchId, playerId ); 
        }
        private native void native_matchInformalDelete(
                long nativeRef,
                MatchInformalDeleteListenerInterface listener,
                String matchId, String playerId
        );  

        @Override
        public void matchMuralNew(MatchMuralNewListenerInterface listener, String matchId, String text ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // text is passed as-is, with no length or empty check here.
            native_matchMuralNew(this.nativeRef, listener, matchId, text); 
        }
        private native void native_matchMuralNew(
                long nativeRef ,
                MatchMuralNewListenerInterface listener,
                String matchId, String text
        );         

        @Override
        public void dealCheckout(DealCheckoutListenerInterface listener, String dealId  ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // dealId is passed through unchanged. The checkout data comes back through the
            // listener.
            native_dealCheckout(this.nativeRef, listener, dealId ); 
        }
        private native void native_dealCheckout(
                long nativeRef ,
                DealCheckoutListenerInterface listener,
                String dealId
        );         
        @Override
        public void dealPay(
                    DealPayListenerInterface listener, 
                    String dealId, 
                    float payAmount,
                    String paySourceId,
                    PaymentBuyer buyer,
                    PaymentProvider provider,
                    PaymentInfo info
                    ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // payAmount is a float, which holds about seven significant digits. For example,
            // 19.99f is stored as about 19.9899998, and above 16,777,216 not every whole number
            // can be represented. The value goes to native code unchanged.
            native_dealPay(this.nativeRef, listener, dealId, payAmount, paySourceId,
                              buyer, provider, info
                            ); 
        }
        private native void native_dealPay(
                long nativeRef ,
                DealPayListenerInterface listener,
                String dealId,
                float payAmount, 
                String paySourceId ,
                PaymentBuyer buyer,
                PaymentProvider provider,
                PaymentInfo info
        );  
        @Override
        public void matchNew(MatchNewListenerInterface listener,Match newmatch  )  {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // newmatch is passed through unchanged. The ID of the created match comes back through
            // the listener, not as a return value.
            native_matchNew(this.nativeRef, listener, newmatch  ); 
        }
        private native void native_matchNew(
                long nativeRef ,
                MatchNewListenerInterface listener,
                Match newmatch
        );  
        @Override
        public void matcher(MatcherListenerInterface listener ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Takes no filter arguments. The filtered players, teams and arenas come back through
            // the listener.
            native_matcher(this.nativeRef, listener ); 
        }
        private native void native_matcher(
                long nativeRef ,
                MatcherListenerInterface listener
        ); 

        @Override
        public void splitProfile(SplitListenerInterface listener, String splitId  )  {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // splitId is passed through unchanged. The split data comes back through
            // SplitListenerInterface.
            native_splitProfile(this.nativeRef, listener, splitId  ); 
        }
        private native void native_splitProfile(
                long nativeRef ,
                SplitListenerInterface listener,
                String splitId
        );  
        @Override
        public void splitCheckout(DealCheckoutListenerInterface listener, String splitId  )  {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Reports through DealCheckoutListenerInterface, the same type dealCheckout uses. A
            // single listener instance serving both calls has to tell the two results apart
            // itself.
            native_splitCheckout(this.nativeRef, listener, splitId  ); 
        }
        private native void native_splitCheckout(
                long nativeRef ,
                DealCheckoutListenerInterface listener,
                String splitId
        );
        @Override
        public void splitPay(
                    SplitPayListenerInterface listener, 
                    String splitId, 
                    float payAmount,
                    String paySourceId,
                    PaymentBuyer buyer,
                    PaymentProvider provider,
                    PaymentInfo info
                    ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Carries the same float amount as dealPay, with the same precision limits: 19.99f
            // arrives as about 19.9899998.
            native_splitPay(this.nativeRef, listener, splitId, payAmount, paySourceId,
                              buyer, provider, info
                            ); 
        }
        private native void native_splitPay(
                long nativeRef ,
                SplitPayListenerInterface listener,
                String splitId,
                float payAmount, 
                String paySourceId ,
                PaymentBuyer buyer,
                PaymentProvider provider,
                PaymentInfo info
        );  

        @Override
        public void hash( HashListenerInterface listener  ) {
            assert !this.destroyed.get() : "trying to use a destroyed object"; 
            // Takes no input besides the listener. The hexadecimal result comes back through the
            // listener.
            native_hash(this.nativeRef, listener ); 
        }
        private native void native_hash(
                long nativeRef ,
                HashListenerInterface listener
        );              
       
        /**
         * Called only from destroy, which limits it to a single call per handle.
         */
        private native void nativeDestroy(long nativeRef);
    }

// ------------------------------------------------------------------
// Base Implementation 
// ------------------------------------------------------------------

    public native static ApiInterface createWithConfig( ConfigInterface config );
}
