// Stand-in for the Eclipse workbench that hosts the IVP export; not the Eclipse class. It offers
// only getWorkbench().getDisplay().timerExec(ms, runnable), which runs the runnable after ms
// milliseconds on a daemon timer thread instead of the UI thread.
package org.eclipse.ui;

import java.util.Timer;
import java.util.TimerTask;

public final class PlatformUI {

	private static final Workbench WORKBENCH = new Workbench();

	private PlatformUI() {
	}

	public static Workbench getWorkbench() {
		return WORKBENCH;
	}

	public static final class Workbench {
		private final Display display = new Display();

		public Display getDisplay() {
			return display;
		}
	}

	public static final class Display {
		public void timerExec(int milliseconds, final Runnable runnable) {
			// A negative delay throws here; SWT's timerExec instead cancels the runnable.
			new Timer(true).schedule(new TimerTask() {
				@Override
				public void run() {
					runnable.run();
				}
			}, milliseconds);
		}
	}
}
