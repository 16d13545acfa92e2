/*
 * Routes API requests to the backend and turns each raw reply into a typed response for the
 * request's listener. sendRequest checks connectivity and then calls dispatch, which shows a
 * progress dialog for login or registration and runs the request through RetryingRequest.
 * handleResponse takes a request whose body has been filled: it retries on status 103, logs in
 * again with stored credentials on status 115 and steers game reconnects. It hands other status
 * replies to handleStatusResponse and typed payloads to handleResult. One shared instance holds
 * the gameRunning flag, which the new-game, reconnect and game-start paths set, read and clear,
 * and every outcome, failures included, reaches the caller as a response delivered on the request.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zenvovex.api.responses.SKBaseResponse;
import com.zenvovex.api.responses.SKGameStartedResponse;

public class ServiceClient {

    /**
     * Shared instance, set by getInstance on first use or by the constructor when none exists yet.
     */
    private static ServiceClient instance = null;
    /**
     * Monitor held while the game-start path in handleResult reads and clears gameRunning.
     */
    public static Object lock = new Object();

    /**
     * Base address used as the cookie URL whenever a login token is stored; setBaseUrl replaces
     * it.
     */
    private static String baseUrl = "https://www.backend.example/";

    /**
     * Set true by the 1106 status path just before a new game is requested and cleared by every
     * game-started reply; while it is false a reconnect reply terminates the open game instead of
     * reconnecting.
     */
    private boolean gameRunning = false;

    /**
     * Private, so instances come only through getInstance; the first one made records itself as
     * the shared instance.
     */
    private ServiceClient(){
        if(instance==null){
            instance=this;
        }
    }

    // ------------------------ PUBLIC INTERFACE -----------------------//
    public void sendRequest(ApiRequest request, ResponseListener listener) {
        // Set the listener on the request

        request.setListener(listener);

        // The listener is attached before the connectivity check so later paths reach it through
        // the request. When the session has no context the check is skipped and the request is
        // dispatched anyway.
        try {
            // If no network
            if (AppSession.getInstance().getContext() != null)
                if ( ! isNetworkAvailable(AppSession.getInstance().getContext()) ) {
                    // A missing network is reported as 5011 straight to the listener and nothing
                    // is dispatched; with a null listener the failure goes unreported.
                    if( listener != null){
                        listener.notifyListener(
                                new SKBaseResponse(5011,
                                        "Failed to connect to network!"));
                    }
                    return;
                }

            // Otherwise dispatch the request
            dispatch(request);

        } catch(Exception ex) {

            // Any exception from the check or from dispatch becomes 5001 for the listener instead
            // of propagating to the caller.
            SKBaseResponse response = new SKBaseResponse( 5001 , "error number: 5001");
            if (listener!=null) listener.notifyListener(response);
        }
    }

    /**
     * Runs a request without the connectivity check; the retry, reconnect and re-login paths call
     * it directly so the request keeps its own listener and callback. A failure to start is
     * delivered on the request as 5007.
     */
    public void dispatch(ApiRequest request){
        try {
            // Show the appropriate progress dialog( if context is set )
            if (request.getTransactionType() == 23 && request.getContext() != null)
                ProgressManager.getInstance().show(request.getContext(), "Logging in", "please wait...");

            // A progress dialog is shown only for types 23 and 22 and only with a context;
            // handleResponse or handleResult closes it when the reply arrives.
            if (request.getTransactionType() == 22 && request.getContext() != null)
                ProgressManager.getInstance().show(request.getContext(), "Registering", "please wait...");

            // Execute the request
            new RetryingRequest(request).execute();

        }catch(Exception ex){
            ex.printStackTrace();
            request.deliverResponse( new SKBaseResponse( 5007 , "Error"));
        }
    }

    /**
     * Reads the body left on the request and chooses among retry, reconnect, re-login or delivery.
     * Each branch either delivers a response or dispatches a request that carries the original
     * listener.
     */
    public void handleResponse(ApiRequest request) {
        try {
            // A null body means no reply reached the request: the dialog is closed and 5010
            // delivered.
            if (request.getResponseBody() == null) {
                ProgressManager.getInstance().dismissProgress();
                request.deliverResponse( new SKBaseResponse( 5010 , "error number: 5010"));
                return;
            }

            // If we have response, proceed with parsing.
            ZenvovexApiParser parser = new ZenvovexApiParser(request.getResponseBody(), true);

            // The dialog is closed only after the parser is built; if the constructor throws, the
            // catch blocks close it instead.
            ProgressManager.getInstance().dismissProgress();

            // If empty response, return generic error
            if (!parser.hasMessage()) {
                // A reply with no message yields 5001.
                request.deliverResponse( new SKBaseResponse( 5001 , "error number: 5001"));
                return;
            }


            SKBaseResponse response = null;
            SKGameStartedResponse startedResponse;

            String type = parser.getType();
            // A reconnect reply names a game still open on the server. With gameRunning false,
            // that game (if it has an id) is terminated, the session listener hears status 0 and
            // the original request fails with 5012. Otherwise a reconnect request for the same
            // game is dispatched in its place.
            if (type.compareTo("GameReconnectResponse") == 0) {
                startedResponse = parser.parseGameStarted();
                String gameId = startedResponse.getGameId();

                // initiate the request factory
                ApiRequestFactory requestFactory = new ApiRequestFactory();

                if (!this.gameRunning) {

                    if ((gameId != null)) {
                        // Create the terminate request
                        ApiRequest terminateRequest = requestFactory.createTbTerminateRequest(request.getAppData(), gameId);
                        // Sent with a null listener, so the terminate outcome is reported to no
                        // one.
                        sendRequest(terminateRequest, null);
                    }

                    if (AppSession.getInstance().getListener() != null) {
                        AppSession.getInstance().getListener().onResponse(new SKBaseResponse(0, ""));
                    }
                    // return game terminated as an error response to the original request
                    request.deliverResponse(new SKBaseResponse(5012, "Game terminated"));
                    return;
                }

                ApiRequest reconnectRequest = requestFactory.createTbReconnectRequest(request.getAppData(), gameId);
                // Redispatch it
                reconnectRequest.setCallback(request.getCallback());
                reconnectRequest.setListener(request.getListener());
                reconnectRequest.setSessionRequired(true);
                dispatch(reconnectRequest);
                return;
            }

            if (type.compareTo("StatusResponse") == 0) {
                response = parser.parseBaseResponse();
                // Retry the original request
                if( response.getStatusCode() == 103){
                    dispatch(request);
                    return;
                }else if (response.getStatusCode() == 115 &&
                          request.getTransactionType() != 23 &&
                          request.getTransactionType() != 22 &&
                          request.getTransactionType() != 25){ // if response from server says that is session expired

                    // Reached for 115 on any request except types 23, 22 and 25; excluding 25
                    // keeps a failed auto login from starting another. Without saved credentials
                    // the 115 is passed through.
                    if(!CredentialStore.getInstance().hasStoredCredentials(AppSession.getInstance().getContext())){
                        // As we don't have credientials stored we just deliver the auth error.
                        request.deliverResponse( new SKBaseResponse(115, "User not authenticated"));
                        return;
                    }

                    String userN = CredentialStore.getInstance().getUsername();
                    String userPass = CredentialStore.getInstance().getPassword();

                    if(userN != null && userPass != null ){
                        ApiRequest reconnectRequest;
                        ApiRequestFactory reqFactory = new ApiRequestFactory();
                        // Retry the original request after autologin is ok
                        RequestOptions opt = new RequestOptions();
                        // The original request sits in slot 0 of the login's callback so
                        // handleResult case 25 can redispatch it once the new token is stored.
                        opt.setRequest(0, request);
                        reconnectRequest = reqFactory.createLoginRequest(request.getAppData(), userN, userPass);
                        // Change the transaction to AUTOLOGIN type
                        reconnectRequest.setTransactionType(25);
                        // Set the callback
                        reconnectRequest.setCallback(opt);
                        // The listener is copied so that a failed auto login, handled in
                        // handleStatusResponse case 25, still answers the original caller.
                        reconnectRequest.setListener(request.getListener());
                        // Redispatch it
                        dispatch(reconnectRequest);
                        return;
                    }else{
                        request.deliverResponse( new SKBaseResponse(115, "User not authenticated"));
                        return;
                    }
                }else{
                    // Every other status, success codes included, is handled by the request's own
                    // transaction type.
                    handleStatusResponse(request, parser);
                    return;
                }
            }

            // Not a status reply, so response is still null on every path that reaches here.
            handleResult(request, parser, response);
            return;
        } catch (ZenvovexParseException e) {

            // Parse errors give 5004 and any other exception 5002; both close the dialog first.
            ProgressManager.getInstance().dismissProgress();

            e.printStackTrace();
            request.deliverResponse(new SKBaseResponse(5004 , "error number: 5004") );
        } catch (Exception e) {

            e.printStackTrace();
            ProgressManager.getInstance().dismissProgress();

            request.deliverResponse(new SKBaseResponse(5002 , "error number: 5002") );
        }


    }

    /**
     *
     * @param request original request
     * @param parser server response parser
     */
    private void handleStatusResponse(ApiRequest request, ZenvovexApiParser parser){
        // Parsed once for the default and type 25 paths; several cases parse the same reply again
        // into their own variable.
        SKBaseResponse response = parser.parseBaseResponse();
        // Branches on the request's type rather than on the reply's code, so one status can be
        // handled differently per request.
        switch (request.getTransactionType()) {
            case 22:

                SKBaseResponse status = parser.parseBaseResponse();

                // For 22, status 0 is delivered. Any other code clears stored credentials and
                // shows the server's message; only after Ok is tapped does showErrorDialog clear
                // the token and open AuthDialog, which takes over the request's listener.
                if (status.getStatusCode() == 0){
                    // success clean the background process
                    ProgressManager.getInstance().dismissProgress();
                    // and return to original listener
                    request.deliverResponse(status);
                }else{
                    // something went wrong
                    // clear the stored credentials
                    CredentialStore.getInstance().clear();
                    // show messages from the server
                    final String statusMessage = status.getStatusMessage();
                    final ApiRequest finalRequest = request;
                    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(request.getContext());

                    dlgAlert.setTitle("ERROR");
                    dlgAlert.setMessage(statusMessage);
                    dlgAlert.setNeutralButton("Ok",
                            new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface dialog, int which) {
                                    showErrorDialog(finalRequest);
                                }
                            } );
                    dlgAlert.show();
                }

                break;
            // A status reply to a login always takes this failure path: a successful login comes
            // back as a token and goes to handleResult instead. Credentials are cleared and the
            // same Ok-then-AuthDialog sequence follows.
            case 23:
                SKBaseResponse bResp = parser.parseBaseResponse();
                String status_message = bResp.getStatusMessage();
                CredentialStore.getInstance().clear();
                final ApiRequest fRequest = request;

                AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(request.getContext());
                dlgAlert.setTitle("ERROR");
                dlgAlert.setMessage(status_message);
                dlgAlert.setNeutralButton("Ok",
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                showErrorDialog(fRequest);
                            }
                        } );
                dlgAlert.show();

                break;
            case 25:

                // A failed auto login clears the token and delivers the status to the listener
                // copied from the original request; the original request waiting in the callback
                // is not redispatched.
                Logger.log("Auto login ERROR",Logger.GEN,false);
                if (request.getAppData() != null) {
                    request.getAppData().setUserToken(null);//clear the session token
                    request.deliverResponse(response);
                } else //No app data, so just deliver the response to the user
                    request.deliverResponse(response);
                break;
            // For 24 the status is delivered first; on code 0 the token is cleared and, with a
            // session context, the session cookie is removed after CookieSyncManager is
            // initialised.
            case 24:
                bResp = parser.parseBaseResponse();

                request.deliverResponse(bResp);

                if (bResp.getStatusCode() == 0) {

                    if (request.getAppData() != null) {
                        request.getAppData().setUserToken(null);
                    }

                    // CLEAR THE COOKIE
                    if( AppSession.getInstance().getContext() != null ){
                        CookieSyncManager.createInstance(AppSession.getInstance().getContext());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeSessionCookie();

                        request.getAppData().setUserToken(null);
                    }
                }

                break;
            // For 1106 a fresh new-game request is built from the callback: slot 0 holds the game
            // id, slots 1 and 2 the user auth and tournament id. gameRunning is set first, so a
            // reconnect reply arriving meanwhile reconnects rather than terminating.
            case 1106:
                // Create a new game with the original parameters and start it.
                bResp = parser.parseBaseResponse();

                ApiRequestFactory requestFactory = new ApiRequestFactory();

                // Get original parameters
                RequestOptions returnRequestOptions = request.getCallback();
                int gameID = returnRequestOptions.getInt(0);
                String userAuth = returnRequestOptions.getString(1);
                String tournamentId = returnRequestOptions.getString(2);


                // Create the new tourn game request.
                getInstance().setGameRunning(true);
                ApiRequest newGameRequest = requestFactory.createTbNewGameRequest(request.getAppData(), gameID, userAuth, tournamentId);
                // The same callback travels on, so a repeated 1106 status can rebuild the request
                // again.
                newGameRequest.setCallback(returnRequestOptions);
                newGameRequest.setSessionRequired(true);
                // Redispatch new game request
                ServiceClient.getInstance().sendRequest(newGameRequest, request.getListener());

                break;
            default:
                // Any other request type receives the parsed status unchanged.
                request.deliverResponse(response);
                break;
        }
    }

    /**
     *
     * @param request original request
     * @param parser server response parser
     * @param response server response
     */
    private void handleResult(ApiRequest request, ZenvovexApiParser parser, SKBaseResponse response){
        // Turns a non-status reply into the typed response for the request's type; a type with no
        // case gets no response delivered.
        try {
            switch (request.getTransactionType()) {

                case 23:

                    ProgressManager.getInstance().dismissProgress();

                    // The login token's payload becomes the session token on the app data. With a
                    // context, credentials are saved only if none are stored yet, and the token is
                    // set as a cookie on the base URL and synced.
                    String sessionToken = parser.parseLoginToken().getPayload();
                    request.getAppData().setUserToken(sessionToken);
                    if( request.getContext() != null){ // if the request is from login

                        if( ! CredentialStore.getInstance().hasStoredCredentials(request.getContext()))
                            CredentialStore.getInstance().save(request.getContext());

                        CookieSyncManager.createInstance(request.getContext());
                        CookieManager cookieManager = CookieManager.getInstance();

                        cookieManager.setCookie(getBaseUrl(),sessionToken);
                        CookieSyncManager.getInstance().sync();

                    }

                    request.deliverResponse(new SKBaseResponse(0, "user logged in"));


                    break;

                case 25:
                    Logger.log("Auto login OK",Logger.GEN,false);

                    // The new token is set as a cookie when a context exists and always stored on
                    // the app data before anything is redispatched.
                    sessionToken = parser.parseLoginToken().getPayload();

                    if( request.getContext() != null){ // if the context is not null we will need to update the cookie
                        CookieSyncManager.createInstance(request.getContext());
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setCookie(getBaseUrl(),sessionToken);
                        CookieSyncManager.getInstance().sync();
                    }

                    request.getAppData().setUserToken(sessionToken);

                    // Slot 0 holds the request that failed with 115; when present it is
                    // redispatched and answers its own listener, and the auto login itself then
                    // delivers nothing.
                    RequestOptions opt = request.getCallback();

                    // A repeated request answers the caller itself; an auto login answers here
                    if (opt != null && opt.getObject(0) instanceof ApiRequest)
                        dispatch((ApiRequest) opt.getObject(0));
                    else
                        request.deliverResponse(new SKBaseResponse(0, ""));

                    break;

                case 31:
                    request.deliverResponse( parser.parseUserProfile());
                    break;
                case 41:
                    request.deliverResponse( parser.parseItemGroups());
                    break;
                case 43:
                    request.deliverResponse( parser.parseItemGroup());
                    break;
                // Types 51, 52 and 56 share the same users parser.
                case 51:
                    request.deliverResponse( parser.parseUsers());
                    break;
                case 52:
                    request.deliverResponse( parser.parseUsers());
                    break;
                case 56:
                    request.deliverResponse( parser.parseUsers());
                    break;
                case 61:
                    request.deliverResponse( parser.parseMessages());
                    break;
                case 71:
                    request.deliverResponse( parser.parseCoins());
                    break;
                case 72:
                    request.deliverResponse( parser.parseTransactions());
                    break;
                case 81:
                    request.deliverResponse( parser.parseHallOfFame());
                    break;
                case 83:
                    request.deliverResponse( parser.parseAchievements());
                    break;
                case 84:
                    request.deliverResponse( parser.parseWallPosts());
                    break;
                case 91:
                    request.deliverResponse( parser.parseCategoriesAndOffers());
                    break;
                case 1101:
                    request.deliverResponse( parser.parseTurnbasedLeaderboard());
                    break;
                case 1104:
                    request.deliverResponse( parser.parseTurnbasedLobby());
                    break;
                // 1105 and 1106 both yield a game-started response. Under the lock, if no new game
                // was flagged as running, the session listener hears 5013 and is then removed so
                // it fires only once; gameRunning is cleared in every case.
                case 1105:
                case 1106:
                    synchronized (lock) {
                          if (!this.gameRunning) {
                              if (AppSession.getInstance().getListener() != null) {
                                  AppSession.getInstance().getListener().onResponse(new SKBaseResponse(5013, "Terminate game failed - game started."));
                                  AppSession.getInstance().setListener(null);
                              }
                          }
                        this.setGameRunning(false);
                    }

                    request.deliverResponse( parser.parseGameStarted());

                    break;
                case 1107:
                    // 1107 also closes the progress dialog before delivering the started game.
                    SKGameStartedResponse gameStarted = parser.parseGameStarted();

                    ProgressManager.getInstance().dismissProgress();
                    request.deliverResponse( gameStarted);
                    break;
                case 1108:
                    request.deliverResponse( parser.parseGameMove());
                    break;
                case 1109:
                    request.deliverResponse( parser.parseGameItems());
                    break;

                case 1201:
                    request.deliverResponse( parser.parseSinglePlayerLeaderboard());
                    break;
                case 1204:
                    request.deliverResponse( parser.parseTournamentLobby());
                    break;
                case 1205:
                    request.deliverResponse( parser.parseJoinTournament());
                    break;
                case 1206:
                    request.deliverResponse( parser.parseEndTournamentGame());
                    break;
                case 1207:
                    // 1207 reuses the game-items parser used by 1109.
                    request.deliverResponse( parser.parseGameItems());
                    break;
                case 1301:
                    request.deliverResponse(parser.parseFeeOptions());
                    break;
                case 1302:
                    request.deliverResponse( parser.parseViralMessage());
                    break;
                case 1303:
                    request.deliverResponse( parser.parseImages());
                    break;
                case 1306:
                    request.deliverResponse( parser.parseAd());
                    break;
                case 1502:
                    request.deliverResponse(parser.parsePersistentData());
                    break;
            }
        } catch (ZenvovexParseException e) {
            // Same codes as in handleResponse: 5004 for a parse error, 5002 for any other
            // exception.
            request.deliverResponse(new SKBaseResponse(5004 , "error number: 5004") );
        } catch (Exception e) {
            request.deliverResponse(new SKBaseResponse(5002 , "error number: 5002") );
        }
    }

    /**
     * Returns true as soon as any network known to the connectivity service is CONNECTED; a
     * missing service (logged) or an empty or null list gives false.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connManager;
        connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            Logger.log("Connection NULL", Logger.GEN, false);
        } else {
            NetworkInfo[] info = connManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Clears the session and shows the authentication dialog.
    private void showErrorDialog(ApiRequest request){
        // The session token is cleared first; AuthDialog then reports to the original request's
        // listener.
        request.getAppData().setUserToken(null);
        AuthDialog dlg = new AuthDialog(request.getContext(),request.getAppData());
        dlg.setListener(request.getListener());
        dlg.show();
    }

    /**
     * Creates the shared instance on first call; later calls return the same object.
     */
    public static ServiceClient getInstance() {
        if (instance==null){
            instance =  new ServiceClient();
        }
        return instance;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Ignores null and unchanged values, so only a real change is stored and logged; cookies set
     * afterwards use the new address.
     */
    public synchronized static void setBaseUrl(String newUrl) {

        if( newUrl != null && !getBaseUrl().equals(newUrl) ){
            baseUrl =newUrl;
            Logger.log("New Base URL: "+getBaseUrl(), Logger.NET);
        }
    }

    public boolean getGameRunning(){
        return gameRunning;
    }
    /**
     * Written by handleStatusResponse case 1106 (true) and handleResult cases 1105 and 1106
     * (false), and read by the reconnect branch of handleResponse.
     */
    public void setGameRunning(boolean gameRunning){
        this.gameRunning = gameRunning;
    }

}
