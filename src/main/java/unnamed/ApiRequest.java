/*
 * Holds one web service call: its path, a flat key/value parameter array, a transaction type,
 * flags, a listener and per-call state such as the retry count and the response body. A factory
 * creates the object and then sets the path and parameters. buildUrl later joins the base URL, the
 * path and those parameters, and adds a sequence ID, an optional retry count and a fresh random
 * nonce. The sequence ID comes from a static counter shared by all instances and is fixed at
 * construction, so rebuilding the URL of the same object keeps the ID while the nonce changes.
 * deliverResponse hands the response to the listener at most once, guarded by the public notified
 * field.
 */
package unnamed;

import android.content.Context;

import com.zenvovex.api.operations.SKApplicationData;
import com.zenvovex.api.responses.SKBaseResponse;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Vector;

/**
 * This class stores the information of a web service request call and builds its URL.
 */
final public class ApiRequest implements Serializable
{	
	//----------------------------------------------------------------------------------
	// Data members.
	// ----------------------------------------------------------------------------------
	// Listener notified once the response is delivered.
	private ResponseListener listener;
	
	// Callback object attached to this request.
	private RequestOptions callback;
		
    /**
     * Only the constructor sets this, and getFlags reads it back; this class never interprets the
     * value.
     */
    private int flags;		// Multi purpose flags field.
	/**
	 * Alternating keys and values: each even index is a key and the next index is its value.
	 * buildUrl reads the array in pairs, so it must hold an even number of entries. A null array
	 * means the call has no parameters of its own.
	 */
	private String[] params;	// Array with all request parameters
	private String path;		// Web service call path
	/**
	 * setResponseBody writes this and getResponseBody reads it, and both are synchronized on this
	 * object, so a body stored on one thread is visible when another thread reads it.
	 */
	private String responseBody;	// Web server response body

		
    /**
     * May be null: the payment cancel request is built without application data.
     */
    private SKApplicationData appData;	// Application data this request belongs to
    
	// Error code, initialized to -1.
	private int errorCode;
	
	private boolean sessionRequired;	// Marks whether this request needs an active session.
	
	private boolean requiresAuth;	// If true will mark this request as an authentication request.

	private boolean cacheEnabled;	// If true will mark this request as a cache-able request.
	
	// Set once the cache flag has been configured.
	private boolean cacheConfigured;
	
	/**
	 * A value above zero makes buildUrl add an r pair carrying this count; zero adds nothing.
	 */
	private int retries;		// Number of retries that has been done already
	
	// Body sent with a PUT request.
	private String requestBody;
	
	// Values representing the Web service transaction type.
	private int transactionType;

	// Unique ID for a request. This value is sent as part of the params.
	private String sequenceId;
	
	// Store the last ID given. Used to generate IDs. 
	private static int sequenceCounter = 0;
	
	/**
	 * Public, so callers can read or reset it. deliverResponse sets it before calling the
	 * listener, so any later delivery is only logged.
	 */
	public boolean notified = false  ;	

	
	// Context attached to this request.
	private Context context = null;
	
	
	/**
	 * Every construction takes a fresh ID from the shared counter, so each object uses up one ID
	 * even if it is never sent. Path, params, listener and request body stay null until their
	 * setters are called.
	 */
	public ApiRequest(SKApplicationData appData, int transactionType, int flags)
	{
		this.appData = appData;
		this.flags = flags;
		cacheConfigured = false;
		this.errorCode = -1;
		this.responseBody = null;
		this.sequenceId = nextSequenceId();
		setRequiresAuth(false);
		setSessionRequired(false);
		// setCacheEnabled marks the cache as configured, which undoes the false assignment a few
		// lines above, so every new request ends up with cacheConfigured true.
		setCacheEnabled(false);
		this.transactionType = transactionType;
	}
	

   /**
    * Build the service URL string that should be used for the current request by the underlying networking library. 
    * Utilizes the current object's properties (parameters and path) to build the URL.
    * This also takes care of the encoding of the parameters.
    * @throws UnsupportedEncodingException
    */
	public synchronized String buildUrl() throws UnsupportedEncodingException
	{
		// This local array is later replaced by an extended copy, so building the URL never
		// changes the stored params field and repeated calls do not pile up extra pairs.
		String params[] = getParams();

		// Will store all parameters. Initially, we will assume none.
		Vector paramsVec = new Vector();

		// put the given params into the vector
		if (params != null)
		{
			for (int i = 0; i < params.length; i++)
			{
				paramsVec.add(params[i]);
			}
		}
		
		// Append ID parameter
		paramsVec.add("gen");
		paramsVec.add(getSequenceId());
		
		if (getRetries() > 0)
		{
			// Append parameter if this is a retry
			paramsVec.add("r");
			paramsVec.add(String.valueOf(getRetries()));
		}
		
		// Generate a nonce (Number used ONCE).
		String nonce = generateNonce();
		
		// append parameter
		paramsVec.add("rnd");
		paramsVec.add(nonce);
		
		// put into a String array
		params = new String[paramsVec.size()];
		// Example: with params {"username","x"}, sequence ID "7", retries 2 and nonce "4821", the
		// array becomes username, x, gen, 7, r, 2, rnd, 4821.
		paramsVec.copyInto(params);
	   
	   StringBuilder call_url = new StringBuilder();

   	   // append the base url
   	   call_url.append(ServiceClient.getBaseUrl());
   	   call_url.append(getPath());

   	   // append the parameters to the string buffer
   	   int i;
   	   boolean firstParam = true;

   	   // The array was just rebuilt with at least the gen and rnd pairs, so here it always holds
   	   // four or more entries.
   	   int paramsCount = (params == null)? 0 : params.length;

   	   // Steps by two, so params[i] is the key and params[i+1] its value. Only values are
   	   // URL-encoded; keys are appended exactly as given.
   	   for(i = 0; i <paramsCount; i+=2)
   	   {
   		   if (firstParam)
   		   {
   			   // rnd is always present, so every URL has a query string, e.g. base + path +
   			   // "?gen=7&rnd=4821".
   			   call_url.append('?');
   			   firstParam = false;
   		   }
   		   else
   		   {
   			   call_url.append('&');
   		   }

   		   String currentKey = params[i];
   		   // URLEncoder applies form encoding, so a space becomes + and reserved characters become
   		   // percent escapes. UTF-8 is always supported, so the declared exception does not occur
   		   // here. A null value makes encode throw NullPointerException.
   		   String currentValue = URLEncoder.encode(params[i+1],"UTF-8");

   		   call_url.append(currentKey);
   		   call_url.append('=');
   		   call_url.append(currentValue);
   	   }

        String url = call_url.toString();
        
        // log the request path only; the parameters may hold credentials
        Logger.log(">SENDING>>> " + getPath(), Logger.NET);

        return url;
	}

	/**
	 * Generates a random number sent with each request.
	 */
	private String generateNonce()
	{
		// nextInt(9000) yields 0 to 8999, and adding 1000 gives 1000 to 9999, so the nonce is
		// always four digits. A new Random is created on each call.
		Random rand = new Random();
		// This will provide a random 4 digit nonce
		String nonce = String.valueOf(rand.nextInt(9000) + 1000);
		return nonce;
	}

    /**
     * Generate the next transaction object ID.
     */
    public static String nextSequenceId()
    {
		// The counter wraps around to 0 once it reaches 99999
		String id = String.valueOf(sequenceCounter);
		// The returned ID is the value before the increment. When 99998 is handed out, the counter
		// reaches 99999 and is reset to 0, so IDs run from 0 to 99998 and 99999 is never returned.
		sequenceCounter++;
		if (ApiRequest.sequenceCounter >= 99999)
		{
			ApiRequest.sequenceCounter = 0;
		}
		
		return id;
    }
    
    public void deliverResponse(SKBaseResponse response)
    {
    	// Any exception thrown by the listener is caught and printed, so it never reaches the
    	// caller. notified is already true by then, so the same response is not delivered again.
    	try
    	{
	    	// the listener is notified only once
	       	if (notified == false && listener != null)
	       	{
	       		Logger.log("transactionType: " + this.transactionType + "is notified", 0);
	       		notified = true;
	       		listener.notifyListener(response);
	       	}
	       	else
	       	{
	       		Logger.log("ERROR: trying the notify listener that was already notified- transactionType: " + this.transactionType, 0);
	       	}
    	}
    	catch(Exception e)
    	{
			e.printStackTrace();
		}
    }

	// ------------------------------------------------------------------------------
	// Set/get methods
	// ------------------------------------------------------------------------------
	public void setParams(String inParams[])
	{	
		this.params = inParams;
	}
	
	public String[] getParams()
	{
		return this.params;
	}
	
	public void setPath(String inServicePath)
	{		
		this.path = inServicePath;
	}
	
	public String getPath()
	{
		return this.path;
	}
	
	public synchronized void setResponseBody(int inErrorCode, String inResponseBody, boolean hasAttachment)
	{
		this.responseBody = inResponseBody;
	}
	
	public synchronized String getResponseBody()
	{
		return this.responseBody;
	}
	
	public String getSequenceId()
	{
		return sequenceId;
	}
	
	/**
	 * Package-private, unlike the other setters, so only classes in this package can mark a
	 * request as an authentication request.
	 */
	void setRequiresAuth(boolean requiresAuth)
	{
		this.requiresAuth = requiresAuth;
	}
	
	public void setSessionRequired(boolean required)
	{
		this.sessionRequired = required;
	}

	public boolean getSessionRequired()
	{
		return this.sessionRequired;
	}

	/**
	 * Any call, whether true or false, marks the cache flag as configured.
	 */
	public void setCacheEnabled(boolean required)
	{
		this.cacheEnabled = required;
		this.cacheConfigured = true;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public ResponseListener getListener()
	{
		return listener;
	}
	
	public void setListener(ResponseListener listener)
	{
		this.listener = listener;
	}

	
	public RequestOptions getCallback() 
	{
		return callback;
	}

	public void setCallback(RequestOptions callback) 
	{
		this.callback = callback;
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries)	{
		this.retries = retries;
	}
	
	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	public String getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	public int getFlags() {
		return flags;
	}
	
	public SKApplicationData getAppData() {
		return appData;
	}

}
