/*
 * Process-wide holder for one username and password. setCredentials keeps them in memory only.
 * save writes them to the private preferences file "sku" under the keys "username" and "passward".
 * The getters read that file rather than the in-memory pair, and the file is opened only by save
 * or hasStoredCredentials.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class CredentialStore {

	private static CredentialStore instance = null;
	private SharedPreferences preferences = null;
	
	private String username;
	private String password;
	
	public static CredentialStore getInstance() 
	{
		if (instance == null) {
			instance = new CredentialStore();
		}
		return instance;		
	}

	private CredentialStore() {
	}
		
	public void setCredentials(String username, String password) {
		this.username = username;
		this.password = password;
	}
	
	public void save(Context context) 
	{
		preferences = context.getSharedPreferences("sku", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("username", this.username);
		editor.putString("passward", this.password);
		editor.commit();		
	}
	
	public void clear()
	{
		// Until save or hasStoredCredentials has opened the file, clear does nothing.
		if (preferences != null){
			SharedPreferences.Editor editor = preferences.edit();
			editor.clear();
			editor.commit();			
		}		
	}			
	
	public String getUsername() 
	{
		// Example: after setCredentials("user1", "pw123") but before save, this returns null or an
		// earlier saved name, not the new one.
		if(preferences == null)
			return null;
		return preferences.getString("username", null);
	}
	
	public String getPassword()
	{
		if(preferences == null)
			return null;
		return preferences.getString("passward", null);
	}
	
	public boolean hasStoredCredentials(Context context)
	{
		// Also opens the preferences, which lets the getters and clear work afterwards. Only a
		// stored username counts; the password is not checked.
		preferences = context.getSharedPreferences("sku", Context.MODE_PRIVATE);
		if (preferences != null)
		{
			String res = preferences.getString("username", null);
			if (res == null)
			{
				return false;
			}
			return true;
		}
		return false;
	}
	
}
