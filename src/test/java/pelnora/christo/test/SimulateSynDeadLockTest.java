/*
 * Runs the deadlock simulation on a background thread with standard output captured, polls the JVM
 * for deadlocked threads, then checks that exactly two are stuck and what was printed.
 */
package pelnora.christo.test;

import static org.junit.Assert.*;
import java.io.*;
import java.lang.management.ManagementFactory;
import org.junit.Test;

public class SimulateSynDeadLockTest {
    @Test
    public void mainDeadlocks() throws Exception {
	PrintStream out=System.out;
	ByteArrayOutputStream buf=new ByteArrayOutputStream();
	long[] ids=null;
	System.setOut(new PrintStream(buf,true));
	try {
	    Thread t=new Thread(() -> SimulateSynDeadLock.main(null));
	    // A daemon thread cannot keep the JVM alive once its threads are deadlocked.
	    t.setDaemon(true);
	    t.start();
	    // findDeadlockedThreads returns null until a deadlock exists, so this polls 50 times at
	    // 100 ms, about five seconds at most.
	    for (int i=0; i<50 && ids==null; i++) {
		Thread.sleep(100);
		ids=ManagementFactory.getThreadMXBean().findDeadlockedThreads();
	    }
	} finally {
	    // Restored before the asserts so later output reaches the console.
	    System.setOut(out);
	}
	assertEquals(2,ids==null ? 0 : ids.length);
	assertTrue(buf.toString().contains("anotherMethod: passed tableLock"));
	assertFalse(buf.toString().contains("passed beide locks"));
    }
}
