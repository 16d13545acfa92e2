/*
 * Keeps one process-wide Context and SKBaseListener that any code can reach through getInstance().
 * Both stay null until their setters run, and each setter replaces the previous value.
 */
package unnamed;

import android.content.Context;

import com.zenvovex.api.listeners.SKBaseListener;

/**
 * Class that saves relevant information that needs to be accessed 
 * independent of a specific place in the application's UI hierarchy 
 */
public class AppSession {

	private static AppSession instance = null;

	private Context context = null;
	private SKBaseListener listener = null;
	
	private AppSession() {
	}
	
	public static AppSession getInstance()
	{
		if (instance == null) {
			instance = new AppSession();
		}
		return instance;		
	}
	
	public SKBaseListener getListener() {
		return listener;
	}
	public void setListener(SKBaseListener listener) {
		this.listener = listener;
	}

	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
}
