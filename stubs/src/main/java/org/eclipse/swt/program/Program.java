// Stand-in for SWT's Program, not the SWT class: launch(path) only prints the path that the host
// would open with the desktop's program for it, and returns false (nothing was opened).
package org.eclipse.swt.program;

public final class Program {

	private Program() {
	}

	public static boolean launch(String path) {
		System.out.println("Da aprire: " + path);
		return false;
	}
}
