/*
 * Wraps two sign-in services behind one singleton: Google Play Games, which is driven through
 * GGSActivity launches, and Facebook, which is driven through the Facebook SDK's login manager,
 * trackers and Graph requests. Startup is a chain: initialize prepares settings and statuses, the
 * Google step ends in initializeNativeHandler, that handler starts fbInitialize once, and
 * fbInitializeHandler marks the object initialized and fires the pending connection delegate. Both
 * services keep a ConnectionStatus field, and every status report is built from them as a map with
 * "native" and "facebook" entries. The report goes either to a one-shot delegate or, when none is
 * pending, to a local "SEVEN_SOCIAL_SESSION_UPDATED" broadcast. Dialog-based Facebook actions and
 * Google screens are launched as separate activities, and they read or report back through shared
 * fields on this object.
 */
package com.renvorix.socialsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import bolts.AppLinks;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareModel;
import com.facebook.share.widget.GameRequestDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private singleton holding the state for both services; every public-facing call reaches
 * the same instance through getInstance.
 */
class SevenSocialMgr {

    /**
     * Created lazily by the first getInstance call and never replaced afterwards.
     */
    private static SevenSocialMgr           instance;
    private Activity                        mParentActivity;

    private GoogleApiClient                 mGoogleApiClient;
    private SevenSocialGGSettings           mGGSettings;
    private ProfileTracker                  mFBProfileTracker;
    private AccessTokenTracker              mFBAccessTokenTracker;
    private SevenSocialFacebookSettings     mFBSettings;

    /**
     * Both statuses start as SESSION_UNAVAILABLE in initialize, and the Facebook one becomes
     * SESSION_EMPTY when Facebook is activated. The isXConnected helpers and the user id lookups
     * in the status maps depend on the SESSION_CONNECTED value.
     */
    private SevenSocial.ConnectionStatus    mNativeConnectionStatus;
    private SevenSocial.ConnectionStatus    mFBConnectionStatus;

    /**
     * One-shot listener: launchCallback and launchCallbackWithUserId clear it before calling it,
     * so each login, logout or initialize call gets exactly one answer. Starting a second call
     * before the first answers overwrites the first listener.
     */
    private SevenSocialConnectionDelegate   mConnectionDelegate;
    private CallbackManager                 mFBCallbackManager;
    /**
     * Holds the result callback and the content for the single dialog that is in flight.
     * fbRegisterCallback and fbGetCurrentShareModel read them from the launched dialog activity,
     * so a newer request replaces an older one.
     */
    private FacebookCallback                mFBCurrentCallback;
    private ShareModel                      mFBCurrentShareModel;
    /**
     * Set only when the launch intent carries an App Link target URL while Facebook is activated;
     * nothing shown here clears it.
     */
    private Uri                             mFBLastDeepLink;
    /**
     * Listener for a publish_actions permission request. Unlike mConnectionDelegate it is not
     * cleared after use, so a later login result while connected calls it again.
     */
    private SevenSocialRequestDelegate      mRequestPermissionDelegate;
    /**
     * Listener fired by nativeDialogCloseHandler when a leaderboard, achievements or home screen
     * closes; each display call overwrites it.
     */
    private SevenSocialDialogCloseDelegate  mCloseDelegate;
    /**
     * Set to true by fbInitializeHandler or by the token tracker. Once true,
     * initializeNativeHandler stops starting Facebook and broadcasts status changes instead.
     */
    private boolean                         mInitialized;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the singleton, so
     * delayed initialization runs on that thread.
     */
    private Handler                         mHandler = new Handler();

    private static final String TAG = "SevenSocialMgr";

    public Activity getParentActivity() {
        return mParentActivity;
    }
    public SevenSocialGGSettings getGGSettings() {
        return mGGSettings;
    }

    public SevenSocial.ConnectionStatus getNativeConnectionStatus() {
        return mNativeConnectionStatus;
    }
    /**
     * Returns true only when the value actually changed, for example EMPTY to CONNECTED gives true
     * and CONNECTED to CONNECTED gives false. The handlers below still compute the change
     * themselves before calling it.
     */
    public boolean setNativeConnectionStatus(SevenSocial.ConnectionStatus pStatus) {
        if (mNativeConnectionStatus != pStatus) {
            mNativeConnectionStatus = pStatus;
            return true;
        } else {
            return false;
        }
    }
    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    public SevenSocialFacebookSettings getFBSettings() {
        return mFBSettings;
    }
    public SevenSocial.ConnectionStatus getFBConnectionStatus() {
        return mFBConnectionStatus;
    }
    /**
     * Same change-detecting setter for the Facebook status. Some callbacks assign
     * mFBConnectionStatus directly instead, which skips this check.
     */
    private boolean setFBConnectionStatus(SevenSocial.ConnectionStatus pStatus) {
        if (mFBConnectionStatus != pStatus) {
            mFBConnectionStatus = pStatus;
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns null when no App Link target URL was found at initialize time.
     */
    public Uri getLastDeepLink() { return mFBLastDeepLink; }

    // ---------------------------------
    // Initialization
    // ---------------------------------

    static SevenSocialMgr getInstance() {
        // Lazy creation with no locking: the first caller creates the instance and later callers
        // get the same one.
        if (instance == null) {
            instance = new SevenSocialMgr();
        }
        return instance;
    }

    /*
     * Init both google play services and fb sdk
     */
    void initialize(final Activity pActivity, final SevenSocialGGSettings pGGSettings, final SevenSocialFacebookSettings pFBSettings, final SevenSocialConnectionDelegate pCallback) {
        Log.i(TAG, "initialize");
        // Init FB
        FacebookSdk.sdkInitialize(pActivity.getApplicationContext());
        // The delegate and settings must be stored before either service starts, because the
        // Google branch may finish synchronously through initializeNativeHandler, which reads
        // mFBSettings and then calls the delegate.
        mConnectionDelegate = pCallback;
        mParentActivity = pActivity;
        mFBSettings = pFBSettings;
        mGGSettings = pGGSettings;
        // Both statuses are reset here, so calling initialize again discards any earlier
        // connection state before the services report again.
        mNativeConnectionStatus = SevenSocial.ConnectionStatus.SESSION_UNAVAILABLE;
        mFBConnectionStatus = SevenSocial.ConnectionStatus.SESSION_UNAVAILABLE;

        // Init FB if activated
        if (mFBSettings.getActivated()) {
            // SESSION_EMPTY marks Facebook as available but not logged in; fbInitialize may raise
            // it to SESSION_CONNECTED if a cached profile exists.
            mFBConnectionStatus = SevenSocial.ConnectionStatus.SESSION_EMPTY;
            // Reads an App Links target URL from the activity's launch intent so a deep link that
            // opened the app can be fetched later through getLastDeepLink.
            Uri lTargetUrl = AppLinks.getTargetUrlFromInboundIntent(pActivity.getApplicationContext(), pActivity.getIntent());
            if (lTargetUrl != null) {
                Log.i(TAG, "App Link Target URL: " + lTargetUrl.toString());
                mFBLastDeepLink = lTargetUrl;
            }
        }

        // Init GG
        if (mGGSettings.getActivated()) {
            // The parent activity's intent extras are copied into the GGSActivity intent so the
            // helper activity sees the same launch data.
            final Intent myIntent = new Intent(pActivity, GGSActivity.class);
            Bundle extras = pActivity.getIntent().getExtras();
            if (extras != null) {
                myIntent.putExtras(extras);
            }
            // The "type" extra carries a GGSActivityType value that tells GGSActivity which Google
            // action to perform.
            myIntent.putExtra("type", GGSActivityType.INITIALIZE);
            pActivity.startActivity(myIntent);
        } else {
            // With Google disabled, the same handler is called directly with SESSION_UNAVAILABLE
            // and no client, so Facebook startup still follows the same path.
            initializeNativeHandler(SevenSocial.ConnectionStatus.SESSION_UNAVAILABLE, null);
        }
    }

    /*
     * Init both google play services and fb sdk after the given delay
     */
    void initializeWithDelay(final Activity pActivity, final SevenSocialGGSettings pGGSettings, final SevenSocialFacebookSettings pFBSettings, final SevenSocialConnectionDelegate pCallback, final int pDelayMilliSec) {
        (new Thread(new Runnable() {
            @Override
            public void run()
            {
                // The worker thread only schedules the work: initialize itself runs on mHandler's
                // Looper thread after pDelayMilliSec. For example, a delay of 500 starts both
                // services about half a second later on the thread that created this object.
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        initialize(pActivity, pGGSettings, pFBSettings, pCallback);
                    }
                }, pDelayMilliSec);
            }
        })).start();
    }

    void initializeNativeHandler(SevenSocial.ConnectionStatus pStatus, GoogleApiClient pGGSApiClient)
    {
        Log.i(TAG, "initializeNativeHandler");
        // The change is measured before the setter runs, so the broadcast decision below compares
        // the old status with the new one.
        boolean lHasChangedStatus = pStatus != mNativeConnectionStatus;
        // A null client keeps any previously stored GoogleApiClient.
        if (pGGSApiClient != null) {
            mGoogleApiClient = pGGSApiClient;
        }
        setNativeConnectionStatus(pStatus);
        // The first report during startup continues into fbInitialize. Later reports, such as
        // reconnects, only broadcast, and only when the status changed.
        if (!mInitialized) {
            fbInitialize();
        }
        else if (lHasChangedStatus) {
            sendBroadcastNotification();
        }
    }

    void fbInitializeHandler()
    {
        Log.i(TAG, "fbInitializeHandler");
        // Marking initialized before firing the callback means status reports that arrive during
        // or after the callback go out as broadcasts instead of restarting Facebook setup.
        mInitialized = true;
        launchCallback();
    }

    private void launchCallback()
    {
        // The delegate is copied and the field cleared before the call, so a delegate that starts
        // another operation from inside its callback can register a new listener without it being
        // wiped out.
        SevenSocialConnectionDelegate lDelegate = mConnectionDelegate;
        mConnectionDelegate = null;
        lDelegate.call(getStatusInfos());
    }

    private void launchCallbackWithUserId(String userId)
    {
        // Same one-shot pattern as launchCallback, but the Facebook user id comes from the Graph
        // "me" response rather than from the cached Profile.
        SevenSocialConnectionDelegate lDelegate = mConnectionDelegate;
        mConnectionDelegate = null;
        lDelegate.call(getStatusInfosWithUserId(userId));
    }

    private void fbInitialize()
    {
        // Every tracker and callback below is created only when Facebook is activated. Otherwise
        // initialization finishes straight away with Facebook left at SESSION_UNAVAILABLE.
        if (mFBSettings.getActivated()) {
            Log.i(TAG, "fbInitialize::start");
            // Init callback manager
            mFBCallbackManager = CallbackManager.Factory.create();

            // Setup FB tracker
            mFBAccessTokenTracker = new AccessTokenTracker() {
                // Reacts to token changes reported by the SDK. A logout is recognized only when
                // the status was CONNECTED and the token went from non-null to null. Any other
                // change matters only before initialization: a valid, unexpired token leads to
                // fbCacheBasicInfos, and no token finishes startup.
                @Override
                protected void onCurrentAccessTokenChanged(
                        AccessToken oldAccessToken,
                        AccessToken currentAccessToken) {
                    Log.i(TAG, "fb token changed");
                    if (mFBConnectionStatus == SevenSocial.ConnectionStatus.SESSION_CONNECTED && oldAccessToken != null && currentAccessToken == null) {
                        // User logged out
                        Log.i(TAG, "fb token changed::become invalid");
                        setFBConnectionStatus(SevenSocial.ConnectionStatus.SESSION_EMPTY);
                        fbTokenChangeFBHandler();
                    } else {
                        // Setting mInitialized before fbCacheBasicInfos keeps later token events
                        // from taking this branch again while the Graph request is still pending.
                        if (!mInitialized) {
                            if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
                                Log.i(TAG, "fb token available::cache basic infos");
                                mInitialized = true;
                                fbCacheBasicInfos();
                            } else {
                                Log.i(TAG, "fb token not available");
                                fbInitializeHandler();
                            }
                        }
                    }
                }
            };

            // Register login manager callback
            LoginManager.getInstance().registerCallback(mFBCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.i(TAG, "LoginManager::onSuccess");
                        // The current status tells apart the two flows that share this login
                        // callback. CONNECTED means the login was a permission request from
                        // requestToPublishOG, so only the permission delegate is answered. Any
                        // other status is a fresh loginFB, so the user's basic info is fetched
                        // first.
                        if (loginResult.getAccessToken() != null) {
                            Log.i(TAG, "LoginManager::onSuccess::valid token");
                            // Access token valid
                            if (mFBConnectionStatus == SevenSocial.ConnectionStatus.SESSION_CONNECTED) {
                                // Login after a request permission call
                                fbHandlerRequestPermission();
                            } else {
                                // Login after active call to loginFB
                                fbCacheBasicInfos();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "LoginManager::onCancel");
                        // A cancel while connected answers the permission request. Otherwise the
                        // login is abandoned: the status drops to EMPTY and the pending delegate
                        // or a broadcast reports it.
                        if (mFBConnectionStatus == SevenSocial.ConnectionStatus.SESSION_CONNECTED) {
                            // Request permission cancel call
                            fbHandlerRequestPermission();
                        } else {
                            // Login cancel call
                            setFBConnectionStatus(SevenSocial.ConnectionStatus.SESSION_EMPTY);
                            fbTokenChangeFBHandler();
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.i(TAG, "LoginManager::onError");
                        // On a failed fresh login the status is set straight to
                        // SESSION_UNAVAILABLE without the change-detecting setter and without
                        // notifying the delegate or listeners.
                        if (mFBConnectionStatus == SevenSocial.ConnectionStatus.SESSION_CONNECTED) {
                            // Request permission error
                            fbHandlerRequestPermission();
                        } else {
                            // Login error
                            mFBConnectionStatus = SevenSocial.ConnectionStatus.SESSION_UNAVAILABLE;
                        }
                    }
            });

            // The profile tracker only logs changes. Status reports read Profile.getCurrentProfile
            // directly when they are built.
            mFBProfileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile profile, Profile profile1) {
                    Log.i(TAG, "fbInitialize::profile onCurrentProfileChanged");
                }
            };

            // Both trackers start before the cached profile check below, so token changes that
            // happen during startup reach the token tracker.
            mFBProfileTracker.startTracking();
            mFBAccessTokenTracker.startTracking();

            // A cached Profile from an earlier session is enough to report Facebook as connected
            // in the startup callback without a network call.
            Profile profile = Profile.getCurrentProfile();
            if (profile != null) {
                Log.i(TAG, "fbInitialize::profile, id:" + profile.getId());
                mFBConnectionStatus = SevenSocial.ConnectionStatus.SESSION_CONNECTED;
            } else {
                Log.i(TAG, "fbInitialize::profile no");
            }
            // Startup finishes before the profile refresh, so the first status report uses
            // whatever profile was cached.
            fbInitializeHandler();

            // Refreshes the cached Profile for the current token in the background; later status
            // reports pick up the new data.
            Profile.fetchProfileForCurrentAccessToken();
        } else {
            fbInitializeHandler();
        }
    }

    /*
     * Transmit callback result to the sdk
     */
    void fbActivityResult(int requestCode, int responseCode, Intent intent)
    {
        // Must be called from the activity that hosted a Facebook login or dialog, otherwise the
        // callbacks registered on mFBCallbackManager never fire. It requires fbInitialize to have
        // run with Facebook activated.
        mFBCallbackManager.onActivityResult(requestCode, responseCode, intent);
    }

    /*
     * Retrieve basic user infos for caching
     */
    private void fbCacheBasicInfos() {
        Log.i(TAG, "fb cache basic infos");
        // The Graph "me" request decides the status: an error response gives SESSION_UNAVAILABLE
        // and success gives SESSION_CONNECTED.
        Profile.fetchProfileForCurrentAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(
            AccessToken.getCurrentAccessToken(),
            new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    setFBConnectionStatus(response.getError() != null ? SevenSocial.ConnectionStatus.SESSION_UNAVAILABLE : SevenSocial.ConnectionStatus.SESSION_CONNECTED);
                    // When the Profile cache is still empty after a successful call, the id from
                    // the JSON body is passed along. Without it the status map would report a
                    // connected user with a null id.
                    if (response.getError() == null &&Profile.getCurrentProfile() == null) {
                        SevenSocialMgr.getInstance().fbTokenChangeFBHandlerWithUserId(object.optString("id"));
                    } else {
                        SevenSocialMgr.getInstance().fbTokenChangeFBHandler();
                    }
                }
            }
        );
        request.executeAsync();
    }

    /*
     * Helper to return a simplified dictionary with the status and user id of each service
     */
    HashMap<String, SevenSocialStatusInfo> getStatusInfos() {
        // Each entry holds the status value and a user id, and the id is filled only when that
        // service is connected. For example, Google connected and Facebook EMPTY gives "native"
        // with the current player id and "facebook" with a null id.
        HashMap<String, SevenSocialStatusInfo> lRet = new HashMap<String, SevenSocialStatusInfo>();
        if (isNativeConnected()) {
            lRet.put("native", new SevenSocialStatusInfo(getNativeConnectionStatus().getValue(), Games.Players.getCurrentPlayerId(mGoogleApiClient)));
        } else {
            lRet.put("native", new SevenSocialStatusInfo(getNativeConnectionStatus().getValue(), null));
        }
        // A connected Facebook session with no cached Profile yet still reports a null id;
        // getStatusInfosWithUserId covers that case.
        if (isFBConnected() && Profile.getCurrentProfile() != null) {
            lRet.put("facebook", new SevenSocialStatusInfo(getFBConnectionStatus().getValue(), Profile.getCurrentProfile().getId()));
        } else {
            lRet.put("facebook", new SevenSocialStatusInfo(getFBConnectionStatus().getValue(), null));
        }
        return lRet;
    }

    /**
     * Same map as getStatusInfos, except that the Facebook id comes from the argument, which is
     * still used only while Facebook is connected.
     */
    HashMap<String, SevenSocialStatusInfo> getStatusInfosWithUserId(String userId) {
        HashMap<String, SevenSocialStatusInfo> lRet = new HashMap<String, SevenSocialStatusInfo>();
        if (isNativeConnected()) {
            lRet.put("native", new SevenSocialStatusInfo(getNativeConnectionStatus().getValue(), Games.Players.getCurrentPlayerId(mGoogleApiClient)));
        } else {
            lRet.put("native", new SevenSocialStatusInfo(getNativeConnectionStatus().getValue(), null));
        }
        if (isFBConnected() && userId != null) {
            lRet.put("facebook", new SevenSocialStatusInfo(getFBConnectionStatus().getValue(), userId));
        } else {
            lRet.put("facebook", new SevenSocialStatusInfo(getFBConnectionStatus().getValue(), null));
        }
        return lRet;
    }

    /*
     * Open the interface of the google play service account selection
     */

    void loginNative(SevenSocialConnectionDelegate pCallback) {
        // The delegate is answered later by loginNativeHandler once GGSActivity reports the LOGIN
        // outcome.
        mConnectionDelegate = pCallback;
        final Intent myIntent = new Intent(mParentActivity, GGSActivity.class);
        Bundle extras = mParentActivity.getIntent().getExtras();
        if (extras != null) {
            myIntent.putExtras(extras);
        }
        myIntent.putExtra("type", GGSActivityType.LOGIN);
        mParentActivity.startActivity(myIntent);
    }

    void loginNativeHandler(SevenSocial.ConnectionStatus pStatus, GoogleApiClient pGGSApiClient)
    {
        Log.i(TAG, "loginNativeHandler");
        if (pGGSApiClient != null) {
            mGoogleApiClient = pGGSApiClient;
        }
        // With a pending delegate the caller is always answered, even if the status did not
        // change. Without one, for example when Google reconnects on its own, a broadcast goes out
        // only for a real change.
        boolean lHasChangedStatus = pStatus != mNativeConnectionStatus;
        setNativeConnectionStatus(pStatus);
        if (mConnectionDelegate != null) {
            launchCallback();
        }
        else if (lHasChangedStatus) {
            sendBroadcastNotification();
        }
    }

    /*
     * Log out from google play services
     */
    void logoutNative(SevenSocialConnectionDelegate pCallback) {
        // Stores the delegate and launches the LOGOUT flow in GGSActivity. The delegate is
        // answered by whichever handler receives the outcome and calls launchCallback.
        mConnectionDelegate = pCallback;
        final Intent myIntent = new Intent(mParentActivity, GGSActivity.class);
        Bundle extras = mParentActivity.getIntent().getExtras();
        if (extras != null) {
            myIntent.putExtras(extras);
        }
        myIntent.putExtra("type", GGSActivityType.LOGOUT);
        mParentActivity.startActivity(myIntent);
    }

    /*
     * load infos of current google play player
     */
    Player getInfosNative() {
        // Requires a connected GoogleApiClient; the stored client is replaced only by the native
        // handlers.
        return Games.Players.getCurrentPlayer(mGoogleApiClient);
    }

    /*
     * Open the interface to connect to Facebook
     */
    void loginFB(SevenSocialConnectionDelegate pCallback) {
        // FBLoginActivity receives the full settings, permissions included. Its result returns
        // through fbActivityResult to the LoginManager callback registered in fbInitialize.
        mConnectionDelegate = pCallback;
        final Intent myIntent = new Intent(mParentActivity, FBLoginActivity.class);
        Bundle extras = mParentActivity.getIntent().getExtras();
        if (extras != null) {
            myIntent.putExtras(extras);
        }
        myIntent.putExtra("settings", mFBSettings);
        mParentActivity.startActivity(myIntent);
    }

    private void sendBroadcastNotification()
    {
        // Sent through LocalBroadcastManager, so only receivers inside this app get it. The
        // "userInfo" extra is the HashMap from getStatusInfos.
        Intent intent = new Intent("SEVEN_SOCIAL_SESSION_UPDATED");
        intent.putExtra("userInfo", getStatusInfos());
        LocalBroadcastManager.getInstance(mParentActivity).sendBroadcast(intent);
    }

    private void sendBroadcastNotificationWithUserId(String userId)
    {
        Intent intent = new Intent("SEVEN_SOCIAL_SESSION_UPDATED");
        intent.putExtra("userInfo", getStatusInfosWithUserId(userId));
        LocalBroadcastManager.getInstance(mParentActivity).sendBroadcast(intent);
    }

    /*
     * Log out from Facebook
     */
    void logoutFB(final SevenSocialConnectionDelegate pCallback)
    {
        // logOut clears the current token. The token tracker then sees a non-null to null change
        // and, when the status was CONNECTED, sets EMPTY and answers this delegate through
        // fbTokenChangeFBHandler.
        mConnectionDelegate = pCallback;
        LoginManager.getInstance().logOut();
    }

    private void fbTokenChangeFBHandler() {
        Log.i(TAG, "fbTokenChangeFBHandler");
        // Unlike the native handlers, this one broadcasts without checking whether the status
        // changed, so every Facebook token event with no pending delegate notifies listeners.
        if (mConnectionDelegate != null) {
            Log.i(TAG, "fbTokenChangeFBHandler::callback");
            launchCallback();
        } else {
            sendBroadcastNotification();
        }
    }

    /**
     * Variant used after the Graph "me" call when no cached Profile exists, so the id in the
     * report comes from the response.
     */
    private void fbTokenChangeFBHandlerWithUserId(String userId) {
        Log.i(TAG, "fbTokenChangeFBHandler");
        if (mConnectionDelegate != null) {
            Log.i(TAG, "fbTokenChangeFBHandler::callback");
            launchCallbackWithUserId(userId);
        } else {
            sendBroadcastNotificationWithUserId(userId);
        }
    }

    // ---------------------------------
    // Facebook
    // ---------------------------------

    void fbRegisterCallback(FacebookDialogBase pDialog)
    {
        // Called by the dialog activity once it has built its dialog. It binds the callback stored
        // by requestFBWithDialog or shareFB to the shared callback manager, so results arrive
        // through fbActivityResult.
        pDialog.registerCallback(mFBCallbackManager, mFBCurrentCallback);
    }

    /**
     * Read by the dialog activity to learn what to show; it holds the content from the latest
     * requestFBWithDialog or shareFB call.
     */
    ShareModel fbGetCurrentShareModel()
    {
        return mFBCurrentShareModel;
    }

    /*
     * Open the dialog to request a friend to play the game
     */
    void requestFBWithDialog(final GameRequestContent pContent, final SevenSocialRequestDelegate pCallback)
    {
        // Maps the dialog result to the request delegate: success passes true and the result,
        // while cancel and error both pass false and null, so callers cannot tell those two apart.
        mFBCurrentCallback = new FacebookCallback<GameRequestDialog.Result>() {
            public void onSuccess(GameRequestDialog.Result result) {
                pCallback.call(true, result);
            }

            public void onCancel() {
                pCallback.call(false, null);
            }

            public void onError(FacebookException error) {
                pCallback.call(false, null);
            }
        };
        // Stored before the activity starts, because FBRequestActivity reads this field and
        // mFBCurrentCallback once it runs.
        mFBCurrentShareModel = pContent;
        final Intent myIntent = new Intent(mParentActivity, FBRequestActivity.class);
        mParentActivity.startActivity(myIntent);
    }

    /*
     * Share string/image/video
     */
    void shareFB(final ShareContent pContent, boolean pWithDialog, final SevenSocialRequestDelegate pCallback)
    {
        // Cancel and error are merged into a false result with no payload; only success forwards
        // the Sharer result.
        FacebookCallback<Sharer.Result> lCb = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                pCallback.call(true, result);
            }

            @Override
            public void onCancel() {
                pCallback.call(false, null);
            }

            @Override
            public void onError(FacebookException e) {
                pCallback.call(false, null);
            }
        };

        // With a dialog, the content and callback are handed to FBShareActivity through the shared
        // fields. Without one, ShareApi posts directly and calls lCb itself.
        if (pWithDialog) {
            mFBCurrentCallback = lCb;
            mFBCurrentShareModel = pContent;
            final Intent myIntent = new Intent(mParentActivity, FBShareActivity.class);
            mParentActivity.startActivity(myIntent);
        } else {
            // Share the content
            ShareApi.share(pContent, lCb);
        }
    }

    /*
     * Test if current user allowed to post graph open action
     */
    boolean isAllowedToPublishOG()
    {
        // Requires a current access token. The check looks only for the exact permission name
        // "publish_actions" in the granted set.
        return AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions");
    }
    /*
     * Open the interface to request the special publish_actions permission for open graph action
     */
    void requestToPublishOG(final SevenSocialRequestDelegate pCallback)
    {
        // The permission delegate is answered by fbHandlerRequestPermission when the login
        // callback runs while the status is CONNECTED.
        mRequestPermissionDelegate = pCallback;
        final Intent myIntent = new Intent(mParentActivity, FBLoginActivity.class);
        Bundle extras = mParentActivity.getIntent().getExtras();
        if (extras != null) {
            myIntent.putExtras(extras);
        }
        // Builds a fresh settings object that keeps the activated flag and app id but asks only
        // for "publish_actions", so FBLoginActivity requests that one permission instead of the
        // configured ones.
        myIntent.putExtra("settings", new SevenSocialFacebookSettings(mFBSettings.getActivated(), mFBSettings.getAppId(), new ArrayList<String>(Arrays.asList("publish_actions"))));
        mParentActivity.startActivity(myIntent);
    }

    void fbHandlerRequestPermission() {
        // Reports whether the permission is held after the login flow ends; on cancel or error
        // this is whatever the existing token already had.
        if (mRequestPermissionDelegate != null) {
            mRequestPermissionDelegate.call(isAllowedToPublishOG(), null);
        }
    }

    /**
     * Splits the part after the first '?' into an ordered map from key to all its values. For
     * "me/friends?fields=id,name&limit=10&limit=20" the result is fields=["id,name"] and
     * limit=["10","20"]. A string with no '?' gives an empty map.
     */
    Map<String, List<String>> splitQuery(String query) throws UnsupportedEncodingException {
        Map<String, List<String>> query_pairs = new LinkedHashMap<String, List<String>>();
        // Only the piece between the first and second '?' is read: "a?b=1?c=2" splits into three
        // parts, and only "b=1" is parsed.
        String[] querys = query.split("\\?");
        if (querys.length > 1) {
            String[] pairs = querys[1].split("\\&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                // Keys and values are URL-decoded as UTF-8. A pair with no '=' or starting with
                // '=' keeps the whole raw text as its key, so "flag" becomes key "flag" and "=x"
                // becomes key "=x".
                String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
                if (!query_pairs.containsKey(key)) {
                    query_pairs.put(key, new LinkedList<String>());
                }
                // A value is stored as null when there is no '=', or when '=' is the last
                // character, as in "a=".
                String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
                // Repeated keys append to the same list in the order they appear, which queryFB
                // later joins with commas.
                query_pairs.get(key).add(value);
            }
        }
        return query_pairs;
    }

    /*
     * Send a graph read request to FB
     */
    void queryFB(String pQuery, final SevenSocialRequestDelegate pCallback) throws UnsupportedEncodingException {
        // Parameters are split out only when "limit=" or "fields=" appears anywhere in the query.
        // Any other query string, with or without '?', is sent unchanged as the Graph path.
        int lHasLimit = pQuery.indexOf("limit=");
        int lHasField = pQuery.indexOf("fields=");
        String lGraphSignature;
        Bundle lParameters;
        if (lHasField > -1 || lHasLimit > -1) {
            Map<String, List<String>> params = splitQuery(pQuery);
            // The Graph path is everything before the first '?', for example "me/friends" from
            // "me/friends?fields=id&limit=5".
            lGraphSignature = pQuery.substring(0, pQuery.indexOf("?"));
            lParameters = new Bundle();
            for (String key : params.keySet()) {
                // Repeated keys are merged, so "fields=id&fields=name" sends fields="id,name" as
                // one parameter.
                lParameters.putString(key, TextUtils.join(",", params.get(key)));
            }
        } else {
            lGraphSignature = pQuery;
            lParameters = null;
        }

        // No HTTP method is given, so the SDK's default method applies. The delegate gets true
        // with the response when there is no error, and false with the same response otherwise, so
        // callers can inspect the error.
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                lGraphSignature,
                lParameters,
                null,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        if (response.getError() != null) {
                            pCallback.call(false, response);
                        } else {
                            pCallback.call(true, response);
                        }
                    }
                }
        );
        request.executeAsync();
    }

    /*
     * Send a graph POST request to FB
     */
    void writeFB(String pGraphPath, Bundle pParameters, final SevenSocialRequestDelegate pCallback) {
        // Posts pParameters to pGraphPath with the current token. The result maps to the delegate
        // the same way as in queryFB.
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                pGraphPath,
                pParameters,
                HttpMethod.POST,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        if (response.getError() != null) {
                            pCallback.call(false, response);
                        } else {
                            pCallback.call(true, response);
                        }
                    }
                }
        );
        request.executeAsync();
    }

    Profile getInfosFB() {
        return Profile.getCurrentProfile();
    }

    // ---------------------------------
    // Game Service
    // ---------------------------------

    /*
     * Set score in native and facebook
     */
    void setGlobalScore(final int pScore)
    {
        // Each service is updated only while it is connected; with neither connected the call does
        // nothing.
        if (isNativeConnected()) {
            Games.Leaderboards.submitScore(mGoogleApiClient, mGGSettings.getLeaderboardId(), pScore);
        }
        if (isFBConnected()) {
            // The Facebook score is changed in two steps: read the stored "me/scores" entry, then
            // post only if the new score is higher. A read that returns an error stops the chain
            // silently.
            GraphRequest lRequestScore = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "me/scores",
                    null,
                    null,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {
                            if (response.getError() == null) {
                                // Defaults to 0 when the response has no data[0].score to parse,
                                // so any positive pScore is then posted.
                                int lScore = 0;
                                try {
                                    lScore = response.getJSONObject().getJSONArray("data").getJSONObject(0).getInt("score");
                                } catch (JSONException e) {}
                                Log.i(TAG, "setGlobalScore::FB::get current score::" + lScore);
                                // Strictly higher only: with a stored 120, a pScore of 150 is
                                // posted, while 120 or 90 is skipped.
                                if (lScore < pScore) {
                                    Log.i(TAG, "setGlobalScore::FB::post new highscore::" + pScore);
                                    Bundle lParam = new Bundle();
                                    lParam.putInt("score", pScore);
                                    GraphRequest lPublishScore = new GraphRequest(
                                            AccessToken.getCurrentAccessToken(),
                                            "me/scores",
                                            lParam,
                                            HttpMethod.POST,
                                            new GraphRequest.Callback() {
                                                public void onCompleted(GraphResponse response) {
                                                    if (response.getError() == null) {
                                                        Log.i(TAG, "setGlobalScore::FB::score successfully published");
                                                    } else {
                                                        Log.i(TAG, "setGlobalScore::FB::error when publishing score");
                                                    }
                                                }
                                            }
                                    );
                                    lPublishScore.executeAsync();
                                } else {
                                    Log.i(TAG, "setGlobalScore::FB::no new highscore");
                                }
                            }
                        }
                    }
            );
            lRequestScore.executeAsync();

        }
    }

    /*
     * This method is used to unlocks the native achievements and the FB achievements
     */
    public void unlockAchievement(SevenSocialAchievementsSettings pSettings)
    {
        Log.i(TAG, "unlockAchievement");
        // Google takes the achievement id and Facebook takes the achievement URL from the same
        // settings object. The Facebook post result is only logged and never reported to the
        // caller.
        if (isNativeConnected()) {
            Games.Achievements.unlock(mGoogleApiClient, pSettings.getId());
        }
        if (isFBConnected()) {
            Bundle lParam = new Bundle();
            lParam.putString("achievement", pSettings.getFacebookUrl());

            GraphRequest lPublishAch = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "me/achievements",
                    lParam,
                    HttpMethod.POST,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {
                            if (response.getError() == null) {
                                Log.i(TAG, "unlockAchievement::FB::unlockAchievement successfully published");
                            } else {
                                Log.i(TAG, "unlockAchievement::FB::error when publishing achievement");
                            }
                        }
                    }
            );
            lPublishAch.executeAsync();
        }
    }

    void displayNativeLeaderboard(SevenSocialDialogCloseDelegate pCallback) {
        // Stores the close listener and opens the LEADERBOARD screen in GGSActivity;
        // nativeDialogCloseHandler fires the listener when that screen reports it closed.
        mCloseDelegate = pCallback;
        final Intent myIntent = new Intent(mParentActivity, GGSActivity.class);
        Bundle extras = mParentActivity.getIntent().getExtras();
        if (extras != null) {
            myIntent.putExtras(extras);
        }
        myIntent.putExtra("type", GGSActivityType.LEADERBOARD);
        mParentActivity.startActivity(myIntent);
    }

    /**
     * Same pattern as displayNativeLeaderboard, but it opens the ACHIEVEMENTS screen.
     */
    void displayNativeAchievements(SevenSocialDialogCloseDelegate pCallback) {
        mCloseDelegate = pCallback;
        final Intent myIntent = new Intent(mParentActivity, GGSActivity.class);
        Bundle extras = mParentActivity.getIntent().getExtras();
        if (extras != null) {
            myIntent.putExtras(extras);
        }
        myIntent.putExtra("type", GGSActivityType.ACHIEVEMENTS);
        mParentActivity.startActivity(myIntent);
    }

    /**
     * Same pattern again for the HOME screen; each of these display calls replaces the stored
     * close listener.
     */
    void displayNativeHome(SevenSocialDialogCloseDelegate pCallback) {
        mCloseDelegate = pCallback;
        final Intent myIntent = new Intent(mParentActivity, GGSActivity.class);
        Bundle extras = mParentActivity.getIntent().getExtras();
        if (extras != null) {
            myIntent.putExtras(extras);
        }
        myIntent.putExtra("type", GGSActivityType.HOME);
        mParentActivity.startActivity(myIntent);
    }

    /**
     * Calls the listener from the most recent display call; the listener is kept, not cleared,
     * after it fires.
     */
    void nativeDialogCloseHandler() {
        mCloseDelegate.call();
    }

    // ---------------------------------
    // Helpers
    // ---------------------------------

    enum GGSActivityType
    {
        /**
         * Values sent to GGSActivity in the "type" extra to choose which Google action it runs.
         */
        INITIALIZE,
        LOGIN,
        LOGOUT,
        LEADERBOARD,
        ACHIEVEMENTS,
        HOME
    }

    boolean isInitialized() { return mInitialized;}
    /**
     * SESSION_CONNECTED is the only status that counts as connected; EMPTY and UNAVAILABLE both
     * return false.
     */
    public boolean isFBConnected() {
        return mFBConnectionStatus == SevenSocial.ConnectionStatus.SESSION_CONNECTED;
    }
    public boolean isNativeConnected() {
        return mNativeConnectionStatus == SevenSocial.ConnectionStatus.SESSION_CONNECTED;
    }
}
