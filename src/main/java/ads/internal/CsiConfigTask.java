/*
 * Builds a CsiConfig from its owner's source and info value, then configures the owner's target
 * while holding the owner's lock. An IllegalArgumentException is logged rather than thrown.
 */
package ads.internal;

import logging.AdLogger;
import runtime.Services;
import tasks.BackgroundTask;

public final class CsiConfigTask extends BackgroundTask {
  public final CsiState owner;

  public CsiConfigTask(CsiState state) {
    this.owner = state;
  }

  @Override
  public final void execute() {
    CsiConfig config = new CsiConfig(this.owner.source, this.owner.info.value);
    synchronized (this.owner.lock) {
      try {
        CsiReporter reporter = Services.instance.csiReporter;
        CsiReporter.configure(this.owner.target, config);
      } catch (IllegalArgumentException e) {
        AdLogger.logError("Cannot config CSI reporter.", e);
      }
    }
  }
}
