/*
 * Writes debug lines to Android's log under the tag "Zenvovex". Each line is an optional "!" error
 * mark, the time of day, the category name in brackets and then the text. Every public method
 * checks enabled first, and nothing in this class changes it from false.
 */
package unnamed;

import android.util.Log;

import java.util.Date;

public class Logger 
{
	private static boolean enabled  = false;

	private static void write (Object p_Text, int p_Type, boolean p_IsError, Throwable error)
	{
		// error lines are prefixed with "!"
		String s = (p_IsError ? "!" : "") + timestamp() + " [" + typeToText(p_Type) + "]: " + p_Text.toString();
		
		// Applies only when no throwable is attached: a trailing newline becomes a backslash
		// followed by n, so "done" plus a newline is logged as "done\n" on one line.
		if(s.endsWith("\n") && error == null)
		{
			s=s.substring(0,s.length()-1);
			s=s+"\\n";
		}
		if (p_Text == null)
		{
			Log.d("Zenvovex",s);
		}
		else
		{
			Log.d("Zenvovex", s,error);
		}
	}
	
	public static void log (Object p_Text, int p_Type, boolean p_IsError)
	{
		if (enabled)
			write (p_Text, p_Type, p_IsError, null);
	}
	
	public static void logError(Object p_Text,
            					Throwable p_Error,
            					String desc,
            					int p_Type) 
	{
			
		if (enabled)
		{
				// Builds text such as "java.io.IOException (timeout)" followed by a line "In:
				// send" and, when given, a desc line. It is then written with the error mark and
				// the stack trace is printed as well.
				String s = p_Error.toString();
				String m = p_Error.getMessage();
				if (m != null) { 
					s = s + " (" + m + ")";
				}
				s =
				s + 
				"\nIn: " + p_Text;
				if (desc != null)
				s +=
				'\n' + desc;
				write (s, p_Type, true, p_Error);
				p_Error.printStackTrace();
		}
	}  
	
	public static void logError(Object p_Text,
            Throwable p_Error,
            int p_Type) {
		
		if (enabled)
			logError(p_Text, p_Error, null, p_Type);
	}
	
	public static void log (Object p_Text, int p_Type)
	{
		if (enabled)
			log (p_Text, p_Type, false);
	}
	
	/**
	 * Single-bit category values. typeToText matches exact values only, so a combination such as
	 * GEN | NET (10), or an unlisted value like 1, prints as "N/A".
	 */
	public static final int GEN = 1 << 1;
	public static final int FLO = 1 << 2;
	public static final int NET = 1 << 3;
	public static final int GUI = 1 << 4;
	public static final int DEV = 1 << 5;
	public static final int SMS = 1 << 6;
	public static final int RMS = 1 << 7;
	public static final int BB = 1 << 8;
	public static final int GAM = 1 << 9;
	
	private static String typeToText (int p_Type)
	{
		String text = "N/A";
		
		switch (p_Type)
		{
			case GEN:
				text = "GEN";
				break;
			case FLO:
				text = "FLO";
				break;
			case NET:
				text = "NET";
				break;
			case GUI:
				text = "GUI";
				break;
			case DEV:
				text = "DEV";
				break;
			case SMS:
				text = "SMS";
				break;
			case RMS:
				text = "RMS";
			break;
			case BB:
				text = "BB ";
				break;
			case GAM:
				text = "GAM";
				break;
		}
		
		return text;
	}
	
	private static final String timestamp ()
	{
		Date now = new Date (System.currentTimeMillis ());
		// time of day (HH:mm:ss) taken from Date.toString()
		String d = now.toString ();
		// Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 11 through 18
		// hold exactly the eight-character time.
		int s = 11;
		return d.substring (s, s + 8);
	}
}
