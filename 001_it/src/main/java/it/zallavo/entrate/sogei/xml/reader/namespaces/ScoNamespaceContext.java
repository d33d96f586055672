package it.zallavo.entrate.sogei.xml.reader.namespaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Contesto dei namespace per le espressioni XPath sui file delle forniture: lega il prefisso tm
 * della busta di trasmissione (tm:Messaggio/tm:Contenuto).
 */
public class ScoNamespaceContext implements NamespaceContext {

	/**
	 * prefisso della busta di trasmissione
	 */
	public static final String TM_PREFIX = "tm";
	/**
	 * namespace URI della busta di trasmissione
	 */
	public static final String TM_URI = "urn:www.telrelio.gov.it:specificheTecniche:sco:tm";

	private final Map<String, String> namespaces = new HashMap<String, String>();

	public ScoNamespaceContext() {
		// Every context binds tm, so PATH_CONTENUTO resolves with the context of any model.
		addNamespace(TM_PREFIX, TM_URI);
	}

	/**
	 * Lega il prefisso al namespace; un prefisso gia' presente viene sostituito.
	 */
	protected void addNamespace(String prefix, String uri) {
		namespaces.put(prefix, uri);
	}

	@Override
	public String getNamespaceURI(String prefix) {
		String uri = namespaces.get(prefix);
		// Unbound prefixes give the empty namespace URI rather than null, as NamespaceContext
		// requires.
		return uri == null ? XMLConstants.NULL_NS_URI : uri;
	}

	@Override
	public String getPrefix(String namespaceURI) {
		Iterator<String> prefixes = getPrefixes(namespaceURI);
		// When several prefixes share one URI, HashMap order decides which one is returned.
		return prefixes.hasNext() ? prefixes.next() : null;
	}

	@Override
	public Iterator<String> getPrefixes(String namespaceURI) {
		// This builds a fresh list, so the iterator is unaffected by later addNamespace calls.
		List<String> prefixes = new ArrayList<String>();
		for (Map.Entry<String, String> entry : namespaces.entrySet()) {
			if (entry.getValue().equals(namespaceURI)) {
				prefixes.add(entry.getKey());
			}
		}
		return prefixes.iterator();
	}

}
