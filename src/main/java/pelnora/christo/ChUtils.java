package pelnora.christo;

public class ChUtils {
    public static void putln(String s) {
	System.out.println(s);
    }
    /* An interrupt ends the pause early */
    public static void sleep(int ms) {
	try {
	    // ms must not be negative; Thread.sleep throws IllegalArgumentException otherwise.
	    Thread.sleep(ms);
	} catch (InterruptedException e) {
	}
    }
}
