/*
 * Stand-in for libbrimenia_jni, the maker's native Brimenia SDK, which is not in the repository
 * (part of stubs/brimenia-sdk). Built with gcc against the JDK's JNI headers.
 *
 * It holds no logic. Each JNI function below binds one `native` method of the app's CppProxy
 * classes that the app calls, and forwards its arguments, nativeRef first, to a static method of
 * the same name (without "native_") on com.brimenia.sdk.standin.Bridge, the stand-in's Java side.
 * The createWithConfig factories ask Bridge.register for a handle and build the CppProxy through
 * its private (J)V constructor. AsyncTaskInterface gets no function: the tasks the stand-in hands
 * out are Java subclasses of it.
 */
#include <jni.h>

#define BRIDGE "com/brimenia/sdk/standin/Bridge"
#define B(T) "Lcom/brimenia/" T ";"
#define STR "Ljava/lang/String;"

static jclass bridge(JNIEnv *env) {
    return (*env)->FindClass(env, BRIDGE);
}

static jmethodID method(JNIEnv *env, jclass c, const char *name, const char *sig) {
    return c ? (*env)->GetStaticMethodID(env, c, name, sig) : NULL;
}

/* Calls the void Bridge method NAME with signature SIG; a lookup failure leaves its Java
 * exception pending, which is thrown when the native method returns. */
#define FORWARD(NAME, SIG, ...)                                     \
    jclass c = bridge(env);                                         \
    jmethodID m = method(env, c, NAME, SIG);                        \
    if (m) (*env)->CallStaticVoidMethod(env, c, m, __VA_ARGS__)

#define API(NAME) Java_com_brimenia_ApiInterface_00024CppProxy_native_1##NAME

static jobject create(JNIEnv *env, jobject config, const char *proxy) {
    jclass c = bridge(env);
    jmethodID m = method(env, c, "register", "(" B("ConfigInterface") ")J");
    if (!m) return NULL;
    jlong ref = (*env)->CallStaticLongMethod(env, c, m, config);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jclass pc = (*env)->FindClass(env, proxy);
    if (!pc) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, pc, "<init>", "(J)V");
    if (!ctor) return NULL;
    return (*env)->NewObject(env, pc, ctor, ref);
}

static void destroy(JNIEnv *env, jlong ref) {
    FORWARD("destroy", "(J)V", ref);
}

/* ---- factories ---------------------------------------------------------------------------- */

JNIEXPORT jobject JNICALL Java_com_brimenia_ApiInterface_createWithConfig(
        JNIEnv *env, jclass cls, jobject config) {
    return create(env, config, "com/brimenia/ApiInterface$CppProxy");
}

JNIEXPORT jobject JNICALL Java_com_brimenia_NotificationManagerInterface_createWithConfig(
        JNIEnv *env, jclass cls, jobject config, jobject api) {
    return create(env, config, "com/brimenia/NotificationManagerInterface$CppProxy");
}

JNIEXPORT jobject JNICALL Java_com_brimenia_ContactsSynchronizerInterface_createWithConfig(
        JNIEnv *env, jclass cls, jobject config, jobject api) {
    return create(env, config, "com/brimenia/ContactsSynchronizerInterface$CppProxy");
}

JNIEXPORT jobject JNICALL Java_com_brimenia_InvitationManagerInterface_createWithConfig(
        JNIEnv *env, jclass cls, jobject config, jobject api) {
    return create(env, config, "com/brimenia/InvitationManagerInterface$CppProxy");
}

/* ---- nativeDestroy ------------------------------------------------------------------------ */

JNIEXPORT void JNICALL Java_com_brimenia_ApiInterface_00024CppProxy_nativeDestroy(
        JNIEnv *env, jobject self, jlong ref) {
    destroy(env, ref);
}

JNIEXPORT void JNICALL Java_com_brimenia_NotificationManagerInterface_00024CppProxy_nativeDestroy(
        JNIEnv *env, jobject self, jlong ref) {
    destroy(env, ref);
}

JNIEXPORT void JNICALL Java_com_brimenia_ContactsSynchronizerInterface_00024CppProxy_nativeDestroy(
        JNIEnv *env, jobject self, jlong ref) {
    destroy(env, ref);
}

JNIEXPORT void JNICALL Java_com_brimenia_InvitationManagerInterface_00024CppProxy_nativeDestroy(
        JNIEnv *env, jobject self, jlong ref) {
    destroy(env, ref);
}

/* ---- NotificationManagerInterface, ContactsSynchronizerInterface, InvitationManagerInterface - */

JNIEXPORT void JNICALL Java_com_brimenia_NotificationManagerInterface_00024CppProxy_native_1handle(
        JNIEnv *env, jobject self, jlong ref, jobject l, jstring body) {
    FORWARD("handle", "(J" B("PushNotificationListenerInterface") STR ")V", ref, l, body);
}

JNIEXPORT void JNICALL Java_com_brimenia_ContactsSynchronizerInterface_00024CppProxy_native_1updateContacts(
        JNIEnv *env, jobject self, jlong ref, jobject contacts) {
    FORWARD("updateContacts", "(JLjava/util/ArrayList;)V", ref, contacts);
}

JNIEXPORT void JNICALL Java_com_brimenia_InvitationManagerInterface_00024CppProxy_native_1search(
        JNIEnv *env, jobject self, jlong ref, jobject l, jstring query) {
    FORWARD("search", "(J" B("InvitationSearchListenerInterface") STR ")V", ref, l, query);
}

/* ---- ApiInterface: account and players ---------------------------------------------------- */

JNIEXPORT void JNICALL API(login)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring email, jstring passw) {
    FORWARD("login", "(J" B("LoginListenerInterface") STR STR ")V", ref, l, email, passw);
}

JNIEXPORT void JNICALL API(logout)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("logout", "(J" B("LogoutListenerInterface") ")V", ref, l);
}

JNIEXPORT void JNICALL API(playerRegistration)(JNIEnv *env, jobject self, jlong ref, jobject l, jobject newuser) {
    FORWARD("playerRegistration", "(J" B("RegistrationListenerInterface") B("UsernewPlayer") ")V", ref, l, newuser);
}

JNIEXPORT void JNICALL API(home)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("home", "(J" B("HomeListenerInterface") ")V", ref, l);
}

JNIEXPORT void JNICALL API(playerProfile)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring id) {
    FORWARD("playerProfile", "(J" B("PlayerListenerInterface") STR ")V", ref, l, id);
}

JNIEXPORT void JNICALL API(myPlayerProfile)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("myPlayerProfile", "(J" B("PlayerListenerInterface") ")V", ref, l);
}

JNIEXPORT jobject JNICALL API(cachedMyPlayerProfile)(JNIEnv *env, jobject self, jlong ref) {
    jclass c = bridge(env);
    jmethodID m = method(env, c, "cachedMyPlayerProfile", "(J)" B("Player"));
    return m ? (*env)->CallStaticObjectMethod(env, c, m, ref) : NULL;
}

JNIEXPORT void JNICALL API(myTeams)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("myTeams", "(J" B("TeamlistListenerInterface") ")V", ref, l);
}

JNIEXPORT void JNICALL API(myBros)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("myBros", "(J" B("PlayerlistListenerInterface") ")V", ref, l);
}

JNIEXPORT void JNICALL API(searchWorld)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring query) {
    FORWARD("searchWorld", "(J" B("SearchworldListenerInterface") STR ")V", ref, l, query);
}

JNIEXPORT void JNICALL API(hash)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("hash", "(J" B("HashListenerInterface") ")V", ref, l);
}

/* ---- ApiInterface: informal matches ------------------------------------------------------- */

JNIEXPORT void JNICALL API(myMatchesInformal)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("myMatchesInformal", "(J" B("MyMatchlistListenerInterface") ")V", ref, l);
}

JNIEXPORT void JNICALL API(matchProfile)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring id) {
    FORWARD("matchProfile", "(J" B("MatchListenerInterface") STR ")V", ref, l, id);
}

JNIEXPORT void JNICALL API(matchNew)(JNIEnv *env, jobject self, jlong ref, jobject l, jobject match) {
    FORWARD("matchNew", "(J" B("MatchNewListenerInterface") B("Match") ")V", ref, l, match);
}

JNIEXPORT jobject JNICALL API(matchFeed)(JNIEnv *env, jobject self, jlong ref, jobject l, jobject info, jboolean keepalive) {
    jclass c = bridge(env);
    jmethodID m = method(env, c, "matchFeed", "(J" B("MatchFeedListenerInterface") B("Match") "Z)" B("AsyncTaskInterface"));
    return m ? (*env)->CallStaticObjectMethod(env, c, m, ref, l, info, keepalive) : NULL;
}

JNIEXPORT void JNICALL API(matchInformalMygoing)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring matchId) {
    FORWARD("matchInformalMygoing", "(J" B("MatchInformalMygoingListenerInterface") STR ")V", ref, l, matchId);
}

JNIEXPORT void JNICALL API(matchInformalMynotgoing)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring matchId) {
    FORWARD("matchInformalMynotgoing", "(J" B("MatchInformalMynotgoingListenerInterface") STR ")V", ref, l, matchId);
}

JNIEXPORT void JNICALL API(matchInformalGoing)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring matchId, jstring playerId) {
    FORWARD("matchInformalGoing", "(J" B("MatchInformalGoingListenerInterface") STR STR ")V", ref, l, matchId, playerId);
}

JNIEXPORT void JNICALL API(matchInformalNotgoing)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring matchId, jstring playerId) {
    FORWARD("matchInformalNotgoing", "(J" B("MatchInformalNotgoingListenerInterface") STR STR ")V", ref, l, matchId, playerId);
}

JNIEXPORT void JNICALL API(matchInformalInvite)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring matchId, jstring playerId) {
    FORWARD("matchInformalInvite", "(J" B("MatchInformalInviteListenerInterface") STR STR ")V", ref, l, matchId, playerId);
}

JNIEXPORT void JNICALL API(matchInformalInviteByEmail)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring matchId, jstring email) {
    FORWARD("matchInformalInviteByEmail", "(J" B("MatchInformalInviteByEmailListenerInterface") STR STR ")V", ref, l, matchId, email);
}

JNIEXPORT void JNICALL API(matchInformalDelete)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring matchId, jstring playerId) {
    FORWARD("matchInformalDelete", "(J" B("MatchInformalDeleteListenerInterface") STR STR ")V", ref, l, matchId, playerId);
}

JNIEXPORT void JNICALL API(matchMuralNew)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring matchId, jstring text) {
    FORWARD("matchMuralNew", "(J" B("MatchMuralNewListenerInterface") STR STR ")V", ref, l, matchId, text);
}

/* ---- ApiInterface: arenas, deals, splits, payments ---------------------------------------- */

JNIEXPORT void JNICALL API(arenaProfile)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring id) {
    FORWARD("arenaProfile", "(J" B("ArenaListenerInterface") STR ")V", ref, l, id);
}

JNIEXPORT void JNICALL API(arenaMedia)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring arenaId) {
    FORWARD("arenaMedia", "(J" B("MedialistListenerInterface") STR ")V", ref, l, arenaId);
}

JNIEXPORT void JNICALL API(myDeals)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("myDeals", "(J" B("MyDeallistListenerInterface") ")V", ref, l);
}

JNIEXPORT void JNICALL API(dealCheckout)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring dealId) {
    FORWARD("dealCheckout", "(J" B("DealCheckoutListenerInterface") STR ")V", ref, l, dealId);
}

JNIEXPORT void JNICALL API(dealPay)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring dealId, jfloat amount,
                                    jstring sourceId, jobject buyer, jobject provider, jobject info) {
    FORWARD("dealPay", "(J" B("DealPayListenerInterface") STR "F" STR B("PaymentBuyer") B("PaymentProvider") B("PaymentInfo") ")V",
            ref, l, dealId, amount, sourceId, buyer, provider, info);
}

JNIEXPORT void JNICALL API(matcher)(JNIEnv *env, jobject self, jlong ref, jobject l) {
    FORWARD("matcher", "(J" B("MatcherListenerInterface") ")V", ref, l);
}

JNIEXPORT void JNICALL API(splitProfile)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring splitId) {
    FORWARD("splitProfile", "(J" B("SplitListenerInterface") STR ")V", ref, l, splitId);
}

JNIEXPORT void JNICALL API(splitCheckout)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring splitId) {
    FORWARD("splitCheckout", "(J" B("DealCheckoutListenerInterface") STR ")V", ref, l, splitId);
}

JNIEXPORT void JNICALL API(splitPay)(JNIEnv *env, jobject self, jlong ref, jobject l, jstring splitId, jfloat amount,
                                     jstring sourceId, jobject buyer, jobject provider, jobject info) {
    FORWARD("splitPay", "(J" B("SplitPayListenerInterface") STR "F" STR B("PaymentBuyer") B("PaymentProvider") B("PaymentInfo") ")V",
            ref, l, splitId, amount, sourceId, buyer, provider, info);
}
