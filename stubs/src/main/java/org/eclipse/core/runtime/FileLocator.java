// Stand-in for Eclipse's FileLocator, not the Eclipse class: outside a plug-in bundle a resource
// URL is already a plain file or jar URL, so resolve(url) returns it as it is.
package org.eclipse.core.runtime;

import java.io.IOException;
import java.net.URL;

public final class FileLocator {

	private FileLocator() {
	}

	public static URL resolve(URL url) throws IOException {
		return url;
	}
}
