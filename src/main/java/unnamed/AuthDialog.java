/*
 * Dialog, built entirely in code, that lets a user either register or log in with a username and
 * password. A single footer link switches the title, button text and prompt between register and
 * login modes. isRegistering decides which request a valid submit sends. Requests come from
 * ApiRequestFactory and go out through ServiceClient. A successful registration saves the
 * credentials and chains straight into a login. Results reach the caller only through the listener
 * set with setListener. The dialog dismisses itself as soon as a request is sent, without waiting
 * for the response.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovex.api.listeners.SKBaseListener;
import com.zenvovex.api.operations.SKApplicationData;
import com.zenvovex.api.responses.SKBaseResponse;

public class AuthDialog extends Dialog implements View.OnClickListener {

    private Context context = null;
    
	// items
    private LinearLayout root;
    private LinearLayout layout;
    private TextView titleView;
    private TableLayout formTable;
    private TableRow usernameRow;
    private TableRow passwordRow;
    private TextView usernameLabel;
    private EditText usernameInput;
    private TextView passwordLabel;
    private EditText passwordInput;    
    private Button submitButton;
    private TextView promptView;
    private TextView goToLoginLink;
    private TableLayout footerTable;
    private TableRow footerRow;
    private TableLayout buttonTable;
    private TableRow buttonRow;
    
    private String passwordRule = "Password must be composed of MINIMUM 5 digits or letters";
    
    private String username;
    private String password;
    
    private ResponseListener listener;

    private SKApplicationData appData;
    
    private RequestOptions options = null;

    public AuthDialog(Context context, SKApplicationData appData) {
         
        super (context);
         
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		root = buildView (context);
		setContentView(root);
		// appData is read only when a request is submitted, so it can be assigned after the view
		// is built.
		this.appData=appData;
    } 
    
    public boolean onKeyUp (int keyCode, KeyEvent event)
    {
    	Logger.log ("onKeyUp", 1);
    	// Reports only for the back key, and only when a listener is set. The event still goes to
    	// super so the dialog's default back handling runs.
    	if (keyCode == KeyEvent.KEYCODE_BACK && listener != null)
    	{
    		listener.notifyListener(new SKBaseResponse (5008, "back key pressed (login dialog)"));
    	}
    	return super.onKeyUp (keyCode, event);
    }
    
    public LinearLayout buildView(Context context) {
        
   		this.context=context;
    	
        layout = new LinearLayout(context);
        
        // The panel is 250 by 300 dp, converted to pixels for this screen's density.
        ViewGroup.LayoutParams setParams = new ViewGroup.LayoutParams(this.toPixels(getContext(),250),this.toPixels(getContext(),300));
        layout.setLayoutParams(setParams);
        layout.setOrientation(LinearLayout.VERTICAL);
  
        titleView = new TextView(context);
        titleView.setText("Zenvovex Registration");
        titleView.setTextColor(Color.WHITE);

        formTable = new TableLayout (context);
        
        usernameRow = new TableRow (context);
        formTable.addView(usernameRow);
        
        passwordRow = new TableRow (context);
        formTable.addView(passwordRow);
        
        usernameLabel = new TextView(context);
        usernameLabel.setText("Username: ");
        usernameLabel.setTextColor(Color.WHITE);
        usernameInput = new EditText(context);
        usernameInput.setWidth(this.toPixels(getContext(),150));
        
        usernameRow.addView(usernameLabel);
        usernameRow.addView(usernameInput);
        
        passwordLabel = new TextView(context);
        passwordLabel.setText("Password: ");
        passwordLabel.setTextColor(Color.WHITE);
        
        passwordRow.addView(passwordLabel);
        passwordInput = new EditText (context);
        passwordInput.setWidth(this.toPixels(getContext(),150));
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        
        passwordRow.addView(passwordInput);
        
        buttonTable = new TableLayout (context);
        
        buttonRow = new TableRow (context);
        buttonTable.addView(buttonRow);
        
        TableLayout.LayoutParams buttonParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        buttonParams.setMargins(this.toPixels(getContext(), 20), 0, 0, 0);
        buttonRow.setLayoutParams(buttonParams);
        
        submitButton = new Button(context);
        submitButton.setText("Register");
        submitButton.setOnClickListener(this);
        submitButton.setTextColor(Color.WHITE);
        final int color = 0xff0aa4c9;
        // MULTIPLY tints the platform's default button background with this color while keeping
        // its shading.
        submitButton.getBackground().setColorFilter(color,PorterDuff.Mode.MULTIPLY);
        submitButton.setWidth(this.toPixels(getContext(),90));
        buttonRow.addView(submitButton);
    
        footerTable = new TableLayout (context);
        footerRow = new TableRow (context);
        footerTable.addView(footerRow);
        
        goToLoginLink = new TextView (context);
        // The same link view switches modes in both directions. onClick picks the direction from
        // isRegistering.
        goToLoginLink.setOnClickListener(this);
        promptView = new TextView(context);
        promptView.setText("Already registered? ");
        promptView.setTextColor(Color.WHITE);
        footerRow.addView(promptView);
        footerRow.addView(goToLoginLink);
        
        titleView.setBackgroundColor(Color.argb(200, 9, 170, 205));
        
        titleView.setHeight(this.toPixels(getContext(),40));
        formTable.setBackgroundColor(Color.argb(200, 66, 56, 57));
        buttonTable.setBackgroundColor(Color.argb(200,66,56,57));       
        footerTable.setBackgroundColor(Color.argb(200, 66, 56, 57));        
        
        titleView.setGravity(Gravity.CENTER);
        footerRow.setGravity(Gravity.CENTER);
        usernameRow.setGravity(Gravity.RIGHT);
        passwordRow.setGravity(Gravity.RIGHT);
        buttonRow.setGravity(Gravity.RIGHT);
        titleView.setTextSize(20);
        
        usernameRow.setPadding(toPixels(getContext(),4),toPixels(getContext(),15),toPixels(getContext(),15),0);
        passwordRow.setPadding(toPixels(getContext(),4),0,toPixels(getContext(),15),0);
        buttonRow.setPadding(0,toPixels(getContext(),15),toPixels(getContext(),15),0);
        footerRow.setPadding(0,toPixels(getContext(),10),0,toPixels(getContext(),5));
        
        // Sets the initial texts, so a freshly built dialog always opens in register mode.
        showRegisterMode();
        
        layout.addView(titleView);
        layout.addView(formTable);
        layout.addView(buttonTable);
        layout.addView(footerTable);
              
        return layout;

    }  
    
    private int toPixels (Context context, int dIps)
    {
    	final float density = context.getResources().getDisplayMetrics().density;
    	// The cast truncates toward zero: 15 dp at density 1.5 gives 22.5, which becomes 22
    	// pixels.
    	final int pixels = (int)(dIps * density);
    	
    	return pixels;
    	
    }
    
	@Override
	public void onClick(View v) {
	
		if (v == submitButton) 
		{
			// The username needs at least 2 characters and the password at least 5, all ASCII
			// letters or digits. For example, "ab_1" is long enough but fails on the underscore.
			if (isValidInput(usernameInput.getText(), 2) && isValidInput(passwordInput.getText(), 5) ) 
			{
				this.username = usernameInput.getText().toString();
				this.password = passwordInput.getText().toString();
				if (!isRegistering)
				{
					this.submitLogin();
				}
				else
				{
					this.submitRegistration();
				}
				// Dismissed right after dispatch. The outcome arrives later through the listener,
				// not in this dialog.
				dismiss();
			}
			else
			{
				String toastText = "Username must be composed of MINIMUM 2 digits or letters Password must be composed of MINIMUM 5";
				Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();		
			}	
		}
		
		else if (v==goToLoginLink)
		{				
			if (isRegistering)
			{
				showLoginMode();
			}
			else
			{
				showRegisterMode();
			}
			
		}	
		
	}
	
	/**
	 * Returns false for a null field, for a string shorter than p_MinimumLength, or for any
	 * character outside 0-9, a-z and A-Z. Non-ASCII letters such as 'é' also fail. The loop checks
	 * every character even after a failure, but the result is the same.
	 */
	private boolean isValidInput (Editable p_Field, int p_MinimumLength) {
			
		if (p_Field == null)
			return false;

		String localStr = p_Field.toString();

		if (localStr.length() < p_MinimumLength)
			return false;

		boolean l_Flag = true;

		for (int i = 0 ; i < localStr.length() ; i++) {
			if ( ((localStr.charAt (i) < '0') || (localStr.charAt (i) > '9')) &&
					((localStr.charAt (i) < 'a') || (localStr.charAt (i) > 'z')) &&
					((localStr.charAt (i) < 'A') || (localStr.charAt (i) > 'Z'))) {
																		 
				l_Flag = false;
			}
		}

		return l_Flag;
	}
	
	/**
	 * Initialized before the constructor body runs, then set again by showRegisterMode and
	 * showLoginMode.
	 */
	private boolean isRegistering = true;
	
	private void showRegisterMode()
	{
		isRegistering=true;
	
		titleView.setText("Zenvovex Registration");
		submitButton.setText("Register");
		promptView.setText("Already registered? ");
		goToLoginLink.setTextColor(Color.rgb(227,167,62));

		// Underlining the whole text makes the view read as a link.
		SpannableString linkText = new SpannableString("Go to Login");
		linkText.setSpan(new UnderlineSpan(),0,linkText.length(),0);
		goToLoginLink.setText(linkText);
		
	}
	
	private void showLoginMode()
	{
		isRegistering=false;
		
		titleView.setText("Zenvovex Login");
		submitButton.setText("Let Me In!");
		promptView.setText("Don't have a user? ");
		goToLoginLink.setTextColor(Color.rgb(227,167,62));
		
		SpannableString linkText = new SpannableString("Create new user");
		linkText.setSpan(new UnderlineSpan(),0,linkText.length(),0);
		goToLoginLink.setText(linkText);
	}
	
	private void submitRegistration()
	{	
		ApiRequestFactory requestFactory = new ApiRequestFactory();
		ApiRequest request = requestFactory.createRegisterRequest(this.appData, 
								  appData.getSdkVersion(),
								  appData.getApplicationKey(),
								  appData.getApplicationSecret(), 
								  appData.getApplicationVersion(), 
								  appData.getDistributorId(), 
								  username, 
								  password);

		// When the factory returns null, nothing is sent; the listener, if set, gets status 5009
		// instead.
		if (request == null) 
		{
			if(listener != null)
				listener.notifyListener(new SKBaseResponse(5009, "Authentication details missing."));
			return;
		}
		
		request.setContext(context);
		request.setListener(new SKBaseListener () {
			
			public void onResponse(SKBaseResponse response)
			{
				// Only this registration's own success logs in; a failure, or what the dialog shown
				// again after a refusal ends in, goes to the caller.
				if(response.getStatusCode()==0 && request.notified)
				{
					// The registration went well. I'll store the credentials locally so that 
					// the user wont need to enter them again.
					CredentialStore.getInstance().setCredentials(username, password);
					// Writing the pair to SharedPreferences lets CredentialStore's getters return
					// it in later sessions.
					CredentialStore.getInstance().save(context);
					
					// Moving into the next operation: login
					submitLogin();
				}
				else if(listener != null)
					listener.notifyListener(response);
			}
		});
		request.setCallback(options);
		ServiceClient client = ServiceClient.getInstance();
		// The response arrives in the anonymous listener above, which either logs in or passes the
		// response on to the caller.
		client.dispatch(request);
	}
	
	private void submitLogin()
	{		
		ApiRequestFactory requestFactory = new ApiRequestFactory();
		ApiRequest request = requestFactory.createLoginRequest(this.appData,
				  username, 
				  password);

		if (request == null) 
		{
			if(listener != null)
				listener.notifyListener(new SKBaseResponse(5009, "Authentication details missing."));
			return;
		}
		
		request.setContext(context);
		// The caller's listener receives the login response directly, with no handling in this
		// dialog.
		request.setListener(listener);
		request.setCallback(options);
		// Held in memory only. Unlike the registration path, login never calls save, so a plain
		// login leaves the stored credentials unchanged.
		CredentialStore.getInstance().setCredentials(username, password);
		ServiceClient client = ServiceClient.getInstance();
		client.dispatch(request);			
	}
	
	public void setListener (ResponseListener listener)
	{
		// Without a listener, every result is dropped, including the back-key and 5009 reports.
		this.listener = listener;
	}
	
}
