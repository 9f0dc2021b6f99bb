/*
 * Declares the callbacks that a listener for Ldap events must implement, one method per event
 * kind: connection and SSL events, results and errors, search results, pages and references, and
 * computer, group and user lists. Each method receives its own event type, and an implementing
 * class must define all sixteen, even those it ignores.
 */
package teltetix;

import java.util.EventListener;

public interface LdapEventListener extends EventListener {
	void computerList(LdapComputerListEvent e);
	void connected(LdapConnectedEvent e);
	void connectionStatus(LdapConnectionStatusEvent e);
	void disconnected(LdapDisconnectedEvent e);
	void error(LdapErrorEvent e);
	void extendedResponse(LdapExtendedResponseEvent e);
	void groupList(LdapGroupListEvent e);
	void PITrail(LdapPITrailEvent e);
	void result(LdapResultEvent e);
	void searchComplete(LdapSearchCompleteEvent e);
	void searchPage(LdapSearchPageEvent e);
	void searchResult(LdapSearchResultEvent e);
	void searchResultReference(LdapSearchResultReferenceEvent e);
	void SSLServerAuthentication(LdapSSLServerAuthenticationEvent e);
	void SSLStatus(LdapSSLStatusEvent e);
	void userList(LdapUserListEvent e);
}
