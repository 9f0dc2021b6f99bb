/*
 * Keeps one XMPP connection built from an NXPConfiguration, sends request frames as chat messages
 * and passes incoming frames to registered observers. The constructor connects at once. connect
 * logs in, and if authentication fails it registers the account once and loops to log in again.
 * Inbound packets reach processPacket because connect registers this object as packet and
 * connection listener. Each parsed frame, or each parse failure, is delivered on a new thread that
 * loops over the observers while holding the same list lock that addObserver and removeObserver
 * take.
 */
package com.eltaren.sdk.nxp;

import com.eltaren.sdk.exception.ConnectionLostException;
import com.eltaren.sdk.exception.SystemException;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SSLXMPPConnection;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public final class NXPEndPoint implements ConnectionListener, PacketListener
{
	private static Log						logger					= LogFactory.getLog("EltaRen");
	private XMPPConnection					_connection;
	private ArrayList<INXPEndPointObserver>	_observers;
	private FrameFactory					_frameFactory;
	private NXPConfiguration				_config;

	/**
	 * connect runs before the constructor returns, so a failed login makes construction itself
	 * throw.
	 */
	public NXPEndPoint(NXPConfiguration configuration)
	{
		try
		{
			_observers = new ArrayList<INXPEndPointObserver>();
			_frameFactory = new FrameFactory();
			_config = configuration;
			connect();
		}
		catch (SystemException se)
		{
			throw se;
		}
	}

	public NXPConfiguration getConfiguration()
	{
		return _config;
	}

	/**
	 * Duplicates are ignored. Because notification holds this lock while calling observers, an add
	 * from another thread waits until the current delivery finishes.
	 */
	public void addObserver(INXPEndPointObserver observer)
	{
		synchronized (_observers)
		{
			if (!_observers.contains(observer))
				_observers.add(observer);
		}
	}

	public void removeObserver(INXPEndPointObserver observer)
	{
		synchronized (_observers)
		{
			if (_observers.contains(observer))
				_observers.remove(observer);
		}
	}

	/**
	 * Uses a separate short-lived connection with the same SSL choice as the login connection. It
	 * returns true only when the account was created, and connect uses that result as its retry
	 * flag. XMPP failures are logged and give false, and the finally block closes the connection
	 * either way.
	 */
	private boolean registerAccount(String host, int port, String username, String password)
	{
		XMPPConnection connection = null;
		try
		{
			if (_config.getUseSSL())
				connection = new SSLXMPPConnection(host, port);
			else
				connection = new XMPPConnection(host, port);
			connection.getAccountManager().createAccount(username, password);
			return true;
		}
		catch (XMPPException e)
		{
			logger.error(e);
			return false;
		}
		finally
		{
			if (connection != null && connection.isConnected())
				connection.close();
		}
	}

	/**
	 * Loops so a login can be tried again after registering the account. The bTriedRegister flag
	 * limits registration to one attempt, so a second authentication failure ends in a
	 * SystemException instead of looping.
	 */
	public void connect()
	{
		boolean bRetry = true;
		boolean bTriedRegister = false;

		// Registers listeners before login so packets that arrive straight after authentication
		// already reach processPacket.
		while (bRetry == true)
		{
			try
			{
				// Any existing connection, attempt to close.
				if (_connection != null)
				{
					if (_connection.isConnected())
					{
						_connection.close();
					}
					_connection = null;
				}

				if (_config.getUseSSL())
					_connection = new SSLXMPPConnection(_config.getServer(), _config.getPort());
				else
					_connection = new XMPPConnection(_config.getServer(), _config.getPort());

				_connection.addConnectionListener(this);
				_connection.addPacketListener(this, new MyFilter());
				_connection.login(_config.getUsername(), _config.getPassword(), _config.getResource());
				
				// If we make it here, connection has succeeded.
				bRetry = false;
			}
			catch (XMPPException e)
			{
				// A server error carrying a code is handled by code; only 401 leads to
				// registration.
				if (e.getXMPPError() != null)
				{
					// 401 = authentication failed. Attempt to register account if we have not already tried this.
					if (e.getXMPPError().getCode() == 401 && !bTriedRegister)
					{
						// On success the loop runs again and logs in with the newly created
						// account.
						bRetry = registerAccount(_config.getServer(), _config.getPort(), _config.getUsername(),
								_config.getPassword());
						bTriedRegister = true;
					}
					else
					{
						logger.error("connect", e);
						disconnect();
						_connection = null;
						throw new SystemException(e);
					}
				}
				else
				{
					// Special case - assume authentication failed
					if (e.getMessage().contains("SASL authentication failed"))
					{
						// Attempt to register and login.
						if (!bTriedRegister)
						{
							bRetry = registerAccount(_config.getServer(), _config.getPort(), _config.getUsername(),
									_config.getPassword());
							bTriedRegister = true;
						}
						else
						{
							logger.error("connect", e);
							disconnect();
							_connection = null;
							throw new SystemException(e);
						}
					}
					else
					{
						logger.error("connect", e);
						disconnect();
						_connection = null;
						throw new SystemException(e);
					}				
				}
			}
			catch (Exception e)
			{
				disconnect();
				_connection = null;
				throw new SystemException(e);
			}
		}
	}

	/**
	 * Closes the connection but keeps the reference; connect and its failure paths set _connection
	 * to null themselves.
	 */
	public void disconnect()
	{
		if (_connection != null)
		{
			if (_connection.isConnected())
			{
				_connection.close();
			}
		}
	}

	/**
	 * A null connection means connect never succeeded, so this throws instead of reconnecting. A
	 * connection that exists but has dropped gets one reconnect attempt, and any failure of that
	 * attempt becomes ConnectionLostException.
	 */
	public void checkConnection()
	{
		if (_connection == null)
			throw new ConnectionLostException("Connection to server has not been established!");

		if (!_connection.isConnected())
		{
			try
			{
				connect();
			}
			catch (Exception e)
			{
				throw new ConnectionLostException("A connection to the XMPP server could not be made!");
			}
		}

		if (!_connection.isAuthenticated())
			throw new ConnectionLostException(
					"The connection to the XMPP server has not been successfully authenticated (login failed).");
	}

	/**
	 * Every failure, including the null-chat SystemException and the checks in checkConnection, is
	 * logged and rethrown as a plain ConnectionLostException. The original cause appears only in
	 * the log.
	 */
	public void sendMessage(String destination, String message)
	{
		try
		{
			checkConnection();
			Chat chat = _connection.createChat(destination);
			if (chat == null)
				throw new SystemException("Failed to create chat session with '" + destination + "'. Service offline?");

			Message msg = new Message();
			msg.setBody(message);
			msg.setTo(destination);
			msg.setType(Message.Type.CHAT);
			chat.sendMessage(message);
		}
		catch (Exception e)
		{
			logger.error("sendMessage", e);
			throw new ConnectionLostException();
		}
	}

	/**
	 * A bare server id gets the configured server appended. For example, id "svc" with server
	 * "host" is sent to "svc@host", while an id that already holds '@' is used as given.
	 */
	public void sendRequestFrame(RequestFrame frame)
	{
		String content = _frameFactory.frameAsText(frame);
		if (_config.getLogFrames() == true)
			logger.debug(">>> Frame out >>> " + content);
		
		final String serverJID = frame.getServerJabberId();
		if (serverJID.contains("@"))
			sendMessage(frame.getServerJabberId(), content);
		else
			sendMessage(frame.getServerJabberId() + "@" + _config.getServer(), content);
	}

	/**
	 * Both callbacks only log; a dropped connection is noticed and reconnected by checkConnection
	 * on the next send.
	 */
	public void connectionClosed()
	{
		logger.debug("connectionClosed");
	}

	public void connectionClosedOnError(Exception e)
	{
		logger.debug("connectionClosedOnError");
	}

	/**
	 * Needs a live _connection; after a failed connect the field is null, and this call then
	 * throws NullPointerException.
	 */
	public void addConnectionListener(ConnectionListener connectionListener)
	{
		_connection.addConnectionListener(connectionListener);
	}

	public void removeConnectionListener(ConnectionListener connectionListener)
	{
		_connection.removeConnectionListener(connectionListener);
	}

	/**
	 * Delivers each frame on its own thread so observer code runs off the thread that reads
	 * packets; Java does not fix the order in which two such threads run.
	 */
	class FrameRecievedNotifierThread extends Thread
	{
		public FrameRecievedNotifierThread(Frame frame, NXPEndPoint endpoint)
		{
			setName("FrameRecievedNotifierThread");
			_frame = frame;
			_endpoint = endpoint;
		}

		private Frame		_frame;
		private NXPEndPoint	_endpoint;

		@Override
		public void run()
		{
			_endpoint.notifyFrameReceived(_frame);
		}
	}

	/**
	 * Same pattern for parse failures; it passes along the raw message body that could not be
	 * parsed.
	 */
	class FrameMarshallingExceptionNotifierThread extends Thread
	{
		public FrameMarshallingExceptionNotifierThread(Exception e, String data, NXPEndPoint endpoint)
		{
			_exception = e;
			_data = data;
			_endpoint = endpoint;
		}

		private String		_data;
		private Exception	_exception;
		private NXPEndPoint	_endpoint;

		@Override
		public void run()
		{
			_endpoint.notifyMarshallingException(_exception, _data);
		}
	}

	@Override
	public void processPacket(Packet packet)
	{
		if (packet instanceof Message)
		{
			processMessage((Message) packet);
		}
		else
		{
			if (_config.getLogFrames() == true)
				logger.debug("Non-message packet in: " + packet.toString());
		}
	}

	/**
	 * A null frame from the factory is dropped silently, and any exception while parsing goes to
	 * the observers together with the body text.
	 */
	private void processMessage(Message msg)
	{
		String strBody = msg.getBody();
		if (_config.getLogFrames() == true)
			logger.debug("<<< Frame In <<< " + strBody);

		try
		{
			Frame frame = _frameFactory.createFromText(strBody, msg.getFrom());
			if (frame != null)
			{
				FrameRecievedNotifierThread t = new FrameRecievedNotifierThread(frame, this);
				t.start();
			}
		}
		catch (Exception e)
		{
			FrameMarshallingExceptionNotifierThread t = new FrameMarshallingExceptionNotifierThread(e,
					strBody, this);
			t.start();
		}
	}

	/**
	 * Holds the observer lock for the whole loop, so observers are called one after another and a
	 * slow observer delays the next.
	 */
	private void notifyFrameReceived(Frame frame)
	{
		synchronized (_observers)
		{
			for (INXPEndPointObserver observer : _observers)
				observer.frameRecieved(frame);
		}
	}

	private void notifyMarshallingException(Exception e, String data)
	{
		synchronized (_observers)
		{
			for (INXPEndPointObserver observer : _observers)
				observer.frameMarshallingException(e, data);
		}
	}
}
