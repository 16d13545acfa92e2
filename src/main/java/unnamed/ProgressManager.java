/*
 * Shows at most one indeterminate progress dialog at a time and makes sure it closes. It closes
 * either when dismissProgress is called or after TIMEOUT_MS (15 seconds), through a TimerTask on
 * its own Timer thread. show and dismissProgress are synchronized, so the timeout and the callers
 * never interleave inside them.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressManager {

	private static ProgressManager instance = null;
	public static int TIMEOUT_MS = 15 * 1000;
	private ProgressDialog progressDialog = null;
	
	private Timer timer = new Timer();
	private TimerTask timeout = null;

	public static ProgressManager getInstance()
	{
		if(instance == null)
			instance = new ProgressManager();
		return instance;
	}
	
	private ProgressManager() 
	{
	}
	
	public synchronized void dismissProgress()
	{
		// Repeated calls are harmless: after the first one, progressDialog is null and nothing
		// happens.
		if(progressDialog != null){
			progressDialog.dismiss();   
     		progressDialog = null;
		}       	        
	}
	
	public synchronized void show(Context context, String title, String message) 
	{
		 	// Each step has its own catch, so a failure to close the old dialog or to open the new
		 	// one still lets the timeout be scheduled.
		 	try
		 	{
		         if (progressDialog!= null) 
		         {
		        	 progressDialog.dismiss();
		         }
		 	}
	 		catch (Exception e)
	 		{
	 			Logger.logError("setM_ProgressDialog 1", e, Logger.GUI);
	 		}
	 	
	 		try
	 		{
	 		 	progressDialog = ProgressDialog.show(context, title, message, true);  
	 		}
	 		catch (Exception e)
	 		{
	 			Logger.logError("setM_ProgressDialog 2", e, Logger.GUI);
	 		}
	         
	        try {
	        	// only the newest dialog's timeout stays
	        	if (timeout != null)
	        		timeout.cancel();
	        	timeout = new TimeoutTask();
	        	timer.schedule(timeout, TIMEOUT_MS);
	        }
	        catch (Exception e) {
	        	Logger.logError("setM_ProgressDialog 3", e, Logger.GUI);
	        }		
	}

	class TimeoutTask extends TimerTask
	{
		@Override
		public void run() 
		{
			dismissProgress();
		}
		
	}
}
