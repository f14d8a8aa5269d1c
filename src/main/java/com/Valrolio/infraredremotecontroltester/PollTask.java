/*
 * Runs on the Timer thread and only posts a PollRunnable to the activity's UI handler.
 */
package com.Valrolio.infraredremotecontroltester;

import java.util.TimerTask;

 class PollTask extends TimerTask {
    final InfraredRemoteControlTester owner;
    PollTask(InfraredRemoteControlTester owner) {
        this.owner = owner;
    }

	@Override
	public void run() {
		owner.uiHandler.post(new PollRunnable(this));
}
}
