/*
 * Stand-in for the remote appliance that the console administers. It is not the appliance: it logs
 * in to the XMPP server (Debian's prosody, see prosody.cfg.lua and start.sh beside this module) as
 * the appliance's service accounts and answers the console's request frames from a small
 * in-memory model (Appliance).
 */
package standin.appliance;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * Logs in as <code>session$service</code> and <code>administration$service</code> on each domain
 * the console may address, registering the accounts in-band when they are absent, and answers every
 * chat message with a response frame.
 *
 * Usage: <code>ApplianceStandIn [-host 127.0.0.1] [-port 5222] [-users users.properties]
 * [-domains localhost,127.0.0.1]</code>. The users file holds <code>name=password</code> lines.
 */
public class ApplianceStandIn implements PacketListener {
	/** The accounts of the appliance's services; the console lower-cases none of them itself. */
	static final String[] SERVICES = { "session$service", "administration$service" };
	/** XMPP password of the service accounts. */
	static final String SERVICE_PASSWORD = "service";

	private final XMPPConnection _connection;
	private final Appliance _appliance;
	private final ExecutorService _workers = Executors.newCachedThreadPool();

	/**
	 * Connects one service account.
	 *
	 * @param host the XMPP server's address
	 * @param port the XMPP server's plain port
	 * @param domain the XMPP domain the console addresses
	 * @param service the account's node
	 * @param appliance the model answering the calls
	 * @throws XMPPException when the account can neither log in nor be registered
	 */
	public ApplianceStandIn(String host, int port, String domain, String service, Appliance appliance) throws XMPPException {
		_appliance = appliance;
		XMPPConnection connection = new XMPPConnection(host, port, domain);
		try {
			connection.login(service, SERVICE_PASSWORD, "appliance");
		} catch (XMPPException e) {
			connection.close();
			XMPPConnection register = new XMPPConnection(host, port, domain);
			register.getAccountManager().createAccount(service, SERVICE_PASSWORD);
			register.close();
			connection = new XMPPConnection(host, port, domain);
			connection.login(service, SERVICE_PASSWORD, "appliance");
		}
		_connection = connection;
		_connection.addPacketListener(this, new PacketTypeFilter(Message.class));
	}

	/**
	 * Answers one request on a worker, so that a long call does not hold up the others.
	 */
	@Override
	public void processPacket(Packet packet) {
		final Message request = (Message) packet;
		if (request.getBody() == null || request.getType() == Message.Type.ERROR) {
			return;
		}
		_workers.execute(new Runnable() {
			@Override
			public void run() {
				_appliance.handle(request.getBody(), new Appliance.Replier() {
					@Override
					public void reply(String frame) {
						Message answer = new Message(request.getFrom(), Message.Type.CHAT);
						answer.setThread(request.getThread());
						answer.setBody(frame);
						_connection.sendPacket(answer);
					}
				});
			}
		});
	}

	/**
	 * Starts the stand-in and keeps it running until the process is stopped.
	 *
	 * @param args the flags described in the class comment
	 * @throws Exception when it cannot log in
	 */
	public static void main(String[] args) throws Exception {
		Map<String, String> flags = new LinkedHashMap<String, String>();
		flags.put("-host", "127.0.0.1");
		flags.put("-port", "5222");
		flags.put("-users", null);
		flags.put("-domains", "localhost,127.0.0.1");
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (!flags.containsKey(args[i])) {
				throw new IllegalArgumentException("Unknown flag " + args[i]);
			}
			flags.put(args[i], args[i + 1]);
		}
		Properties users = new Properties();
		if (flags.get("-users") != null) {
			InputStream in = new FileInputStream(flags.get("-users"));
			users.load(in);
			in.close();
		} else {
			users.setProperty("admin", "secret");
			users.setProperty("operator", "operator");
		}
		Appliance appliance = new Appliance(users);
		List<ApplianceStandIn> services = new ArrayList<ApplianceStandIn>();
		for (String domain : flags.get("-domains").split(",")) {
			for (String service : SERVICES) {
				services.add(new ApplianceStandIn(flags.get("-host"), Integer.parseInt(flags.get("-port")), domain, service, appliance));
			}
		}
		System.out.println("Appliance stand-in ready: " + services.size() + " service accounts, users " + users.stringPropertyNames());
		Thread.currentThread().join();
	}
}
