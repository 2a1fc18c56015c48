/*
 * Reproduces a lock-order deadlock. A background thread takes cacheLock and then tableLock, while
 * the main thread takes them in the reverse order. The sleeps make each thread hold its first lock
 * when it asks for the second, so the final messages normally never print.
 */
package pelnora.christo.test;

import pelnora.christo.ChUtils;

public class SimulateSynDeadLock implements Runnable {
    private final static Object cacheLock=new Object();
    private final static Object tableLock=new Object();
    public void run() {
	ChUtils.putln("run:");
	synchronized (cacheLock) {
	    // Holding cacheLock for a second leaves main time to take tableLock.
	    ChUtils.sleep(1000);
	    synchronized(tableLock) {
		ChUtils.putln("run: passed beide locks");
	    }
	}
    }
    /* Takes the locks in the opposite order of run(), so both threads block each other */
    public void anotherMethod() {
	ChUtils.putln("anotherMethod:");
	synchronized(tableLock) {
	    ChUtils.putln("anotherMethod: passed tableLock");
	    synchronized (cacheLock) {
		ChUtils.putln("anotherMethod: passed beide locks");
	    }
	}
    }
    public static void main(String[] argv) {
	SimulateSynDeadLock ssdl=new SimulateSynDeadLock();
	new Thread(ssdl).start();
	// The 99 ms pause lets run() take cacheLock before this thread takes tableLock.
	ChUtils.sleep(99);
	ssdl.anotherMethod();
    }
}
