/*
 * Packet filter that accepts every packet, so nothing is filtered out.
 */
package com.eltaren.sdk.nxp;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

class MyFilter implements PacketFilter {

	@Override
	public boolean accept(Packet packet) {
		return true;
	}

}
