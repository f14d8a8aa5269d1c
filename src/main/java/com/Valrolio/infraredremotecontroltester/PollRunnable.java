/*
 * Runs on the UI thread once per timer tick while running is true. At tick 1000, about 10 s after
 * polling starts, it stops the timer, resets the count, clears running and calls abort.
 */
package com.Valrolio.infraredremotecontroltester;

 class PollRunnable implements Runnable{
    final PollTask pollTask;
    PollRunnable(PollTask pollTask) {
        this.pollTask = pollTask;
    }
	@Override
	public void run() {
		        if (pollTask.owner.running){
            		pollTask.owner.tick= pollTask.owner.tick +  1;
            		switch (pollTask.owner.tick) {
		            	case 1000:
		            		pollTask.owner.stopPolling();
		            		pollTask.owner.tick=0;
		            		pollTask.owner.running=false;
		            		pollTask.owner.abort();
		            		break;
		        		}
        		}
}
}
