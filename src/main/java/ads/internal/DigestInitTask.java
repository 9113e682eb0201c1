/*
 * Runs one of two startup jobs chosen by mode. Mode 0 stores an MD5 MessageDigest in the shared
 * DigestHolder slot and then releases its latch. Any other mode prepares and then starts the
 * shared signal collector, and passes any exception to its error reporter.
 */
package ads.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestInitTask implements Runnable
{
    /**
     * The no-argument form selects mode 0, the digest job.
     */
    public DigestInitTask(){
        this(0);
    }
    
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    DigestHolder.digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    // the digest stays unset
                } finally {
                    // Counting down in finally releases waiters even when MD5 is unavailable, so
                    // code waiting on the latch must cope with the digest left unset.
                    DigestHolder.latch.countDown();
                }
                return;
            default:
                try {
                    SignalCollector.collector.prepare();
                    SignalCollector.collector.start();
                } catch (Exception e) {
                    SignalCollector.errorReporter.report(2001, -1L, e);
                }
                return;
        }
    }
    
    
    public int mode;
    public DigestInitTask(int mode){
        this.mode = mode;
    }
}
