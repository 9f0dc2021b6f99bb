/*
 * Produces client-side NTLM authentication tokens for a two-round challenge-response exchange, and
 * writes diagnostic text about the tokens it sees. On the client, getAuthToken returns a negotiate
 * message (type 1) when no previous token is given. Otherwise it returns an authenticate message
 * (type 3) built from the server's challenge (type 2). For the Negotiate protocol it first tries
 * NativeNegotiator and uses the code here only after an NtlmException. The instance carries state
 * between rounds: credentials, workstation, charset and negotiatedFlags, plus the signing and
 * sealing keys that buildType3 derives and that unwrap later turns into stream ciphers. The static
 * logToken decodes NTLM, SPNEGO and Kerberos AP structures into the log buffer that getLog
 * exposes.
 */
package ObleZa;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * One instance follows one exchange: buildType3 takes only the challenge and reads the user,
 * domain, password and workstation stored by getAuthToken and buildType1, and unwrap depends on
 * keys from the last authenticate message.
 */
class NtlmAuthenticator extends AuthenticationProvider
{
	// Constants
	private static String CLIENT_SIGN_MAGIC = "session key to client-to-server signing key magic constant\0";
	/**
	 * The four strings are appended to key material and hashed with MD5 in deriveSigningKey and
	 * deriveSealingKey; each ends in a NUL character that belongs to the string and so to the
	 * hashed input.
	 */
	private static String CLIENT_SEAL_MAGIC = "session key to client-to-server sealing key magic constant\0";
	private static String SERVER_SIGN_MAGIC = "session key to server-to-client signing key magic constant\0";
	private static String SERVER_SEAL_MAGIC = "session key to server-to-client sealing key magic constant\0";
	/**
	 * Written by writeVersion into every negotiate and authenticate message in the order major,
	 * minor, build, three reserved bytes, revision; only the revision is non-zero.
	 */
	private static byte VERSION_MAJOR = 0;
	private static byte VERSION_MINOR = 0;
	private static int BUILD_NUMBER = 0;
	private static int NTLM_REVISION = 15;
	
	// Oid for the Kerberos v5 mechanism, 1.2.840.113554.1.2.2
	private static final byte[] OID_BYTES = 
			new byte[]{ (byte) 42, (byte) -122, (byte) 72, (byte) -122, (byte) -9, (byte) 18, (byte) 1, (byte) 2, (byte) 2 };
	
	// Private members
	private int negotiatedFlags = 0;
	/**
	 * Chooses the direction. On the server side getAuthToken returns DEFAULT_TOKEN without
	 * building messages, buildType1 stores the local host name instead of a workstation, and
	 * unwrap decrypts with the client-to-server key.
	 */
	private boolean serverSide = false;
	
	/**
	 * Created lazily by ensureClientCipher and ensureServerCipher from the matching seal key and
	 * then reused, so a cipher's state continues across successive unwrap calls; both stay null
	 * until a seal key exists.
	 */
	private StreamCipher clientSealCipher = null;
	private StreamCipher serverSealCipher = null;
	/**
	 * Filled by buildType3 only when the negotiated flags carry 0x10 (signing keys) or 0x20
	 * (sealing keys); a derivation that returns null leaves the field null.
	 */
	private byte[] clientSignKey = null;
	private byte[] clientSealKey = null;
	private byte[] serverSignKey = null;
	private byte[] serverSealKey = null;
	
	/**
	 * Encoding for the domain, user, workstation and target name strings. buildType1 resets it to
	 * ASCII, and buildType3 switches it to UTF-16LE when the server's flags have bit 1, otherwise
	 * keeping the earlier value.
	 */
	private String charset = "ASCII";
	
	/**
	 * Replaced by getAuthToken whenever any of the four inputs differs from the stored copy;
	 * buildType3 and the hash helpers read user, domain and password from these fields, so the
	 * values of the latest call are the ones used.
	 */
	private String user = "";
	private String domain = "";
	private String password = "";
	/**
	 * Filled once by buildType1 with the upper-cased local host name when still empty, then sent
	 * in the authenticate message; an empty value leaves the workstation slots at zero.
	 */
	private String workstation = "";
	private String hostName = "";
	
	private boolean signing = false;
	private boolean sealing = false;
	/**
	 * Used only on the plain NTLMv1 path: true sends the NT response in the LM field as well,
	 * false computes a separate response from the LM hash of the password.
	 */
	private boolean ntlmResponseAsLm = true;
	private int tokenCounter = 0;
	/**
	 * Chooses between the NTLMv2 and v1 response paths in buildType3; this local setting decides,
	 * not a bit from the server.
	 */
	private boolean ntlmV2 = false;
	/**
	 * When true, buildType1 ORs 0x10, 0x20 and 0x40000000 into the offered flags.
	 */
	private boolean keyExchange = false;
	/**
	 * When set, buildType3 adds the MD5 of a certificate-based structure to the NTLMv2 target
	 * information as AV pair type 10; null adds nothing.
	 */
	private TlsChannelBindings channelBindings = null;
	/**
	 * Passed unchanged, with nativeFlag and the log, to NativeNegotiator.getToken on the first
	 * Negotiate round.
	 */
	private String nativeArg1 = "";
	private String nativeArg2 = "";
	private String nativeArg3 = "";
	private boolean nativeFlag = false;
	
	/**
	 * Replaced by a new buffer at the start of each exchange (a call without a previous token), so
	 * getLog returns the text of the current exchange; later rounds append to it.
	 */
	private StringBuffer log = new StringBuffer();
	
	public NtlmAuthenticator(boolean serverSide, boolean signing, boolean sealing)
	{
		this.serverSide = serverSide;
		this.signing = signing;
		this.sealing = sealing;
	}
	
	public void setNativeArg1(String value)
	{
		nativeArg1 = value;
	}
	
	public void setNativeArg2(String value)
	{
		nativeArg2 = value;
	}
	
	public void setNativeArg3(String value)
	{
		nativeArg3 = value;
	}
	
	public void setNativeFlag(boolean value)
	{
		nativeFlag = value;
	}
	
	public String getLog()
	{
		return log.toString();
	}
	
	public void setNtlmResponseAsLm(boolean value)
	{
		ntlmResponseAsLm = value;
	}
	
	public void setChannelBindings(TlsChannelBindings channelBindings)
	{
		this.channelBindings = channelBindings;
	}
	
	/**
	 * Determines whether a token contains the Kerberos v5 mechanism OID after its first byte.
	 * @param base64Token The encoded token to evaluate.
	 * @return true if the OID was found; otherwise, false.
	 */
	public static boolean isNtlmToken(String base64Token)
	{
		// Null or empty input returns false without decoding.
		if ( ByteUtils.isEmpty(base64Token) )
		{
			return false;
		}
		
		byte[] bytes = ByteUtils.decode(base64Token);
		// Only a positive index counts, so the OID must start after the first byte: a match at
		// index 0 and no match (-1) both give false.
		return (ArrayUtils.indexOf(bytes, OID_BYTES) > 0);
	}
	
	public byte[] getAuthToken(String protocol, String user, String domain, String password, String server, byte[] previousToken, Object context)
	{
		// Only the first round clears the log; a call carrying the server's challenge keeps the
		// lines of the first round.
		if ( previousToken == null || previousToken.length == 0 )
		{
			log = new StringBuffer();
		}
		
		// With an empty domain, a user of the form domain\name is split at the first backslash:
		// "AB\cd" gives domain "AB" and user "cd", and "a\b\c" gives domain "a" and user "b\c". A
		// user without a backslash stays as is, with the empty domain.
		if ( domain.length() == 0 )
		{
			int index = user.indexOf("\\");
			if ( index > -1 )
			{
				domain = user.substring(0, index);
				user = user.substring(index + 1);
			}
		}
		
		// domain and user are dereferenced on every call, so a null for either throws
		// NullPointerException; password and server are compared only when the earlier values
		// match, since || stops at the first difference.
		if ( !user.equals(this.user) || !domain.equals(this.domain) || !password.equals(this.password) || !server.equals(this.hostName) )
		{
			this.user = user;
			this.domain = domain;
			this.password = password;
			this.hostName = server;
		}

		// The native path applies only to the first client round of the Negotiate protocol,
		// compared without case, and its token is returned as is. An NtlmException is swallowed
		// and control falls through to build an NTLM negotiate message; other exceptions propagate
		// to the caller.
		if ( protocol.equalsIgnoreCase("Negotiate") && !this.serverSide && (previousToken == null || previousToken.length == 0) )
		{	
			// try using native Negotiate for client side
			byte[] outputToken = null;
			
			try
			{
				outputToken = NativeNegotiator.getToken(user, domain, password, server, nativeArg1, nativeArg2, nativeArg3, nativeFlag, log);
				return outputToken;
			}
			catch ( NtlmException ex ) { }
			
			// on failure, fall back to the NTLM implementation below
		}
		
		try
		{
			log.append("Getting authentication token.").append("\r\n");
			
			// echo input params to log
			log.append("Parameters:").append("\r\n");
			// Only the password's length, or "null", is written here, not its text.
			log.append("\tprotocol=\"").append(protocol).append("\", user=\"").append(user).append("\"")
			.append(", domain=\"").append(domain).append("\", password(len)=\"").append(password == null ? "null" : ("" + password.length())).append("\"")
			.append(", server=\"").append(server).append("\"")
			.append(", server side=\"").append(serverSide).append("\r\n");
			
			if ( previousToken != null && previousToken.length > 0 )
			{
				log.append("Input token - ");
				logToken(previousToken, log);
			}
			
			if ( !serverSide )
			{
				byte[] currentToken = null;
				
				// previousToken decides the round: none or empty builds type 1, and anything else
				// must be a type 2 challenge or buildType3 throws.
				if ( previousToken == null || previousToken.length == 0 )
				{
					// get negotiate data
					log.append("Generating negotiate data.").append("\r\n");
					currentToken = buildType1();
				}
				else
				{
					// build type 3 message
					log.append("Generating authentication data.").append("\r\n");
					currentToken = buildType3(previousToken);
				}
				
				log.append("Generated token - ");
				logToken(currentToken, log);
				
				return currentToken;
			}
			else
			{
				// The server side neither builds nor checks messages here and answers with
				// DEFAULT_TOKEN.
				return DEFAULT_TOKEN;
			}			
		}
		finally
		{
			// The closing line is appended in finally, so it also follows an exception thrown by
			// buildType1 or buildType3.
			log.append("Finished getting authentication token.").append("\r\n");
		}
	}
	
	public byte[] wrap(byte[] buffer, int padding, boolean useWrapping)
	{
		return new byte[0];
	}

	/**
	 * Builds the server-to-client cipher once, from serverSealKey, on first need. With no key it
	 * does nothing, which leaves the cipher null, so unwrap copies the data without decryption. A
	 * CryptoException is rethrown as NtlmException.
	 */
	private void ensureServerCipher()
	{
		if ( serverSealCipher == null && serverSealKey != null )
		{
			CipherFactory factory = new CipherFactory();
			
			try
			{		
				factory.setKey(serverSealKey);
				serverSealCipher = factory.createDecryptor();
			}
			catch (CryptoException cryptoEx)
			{
				throw new NtlmException(cryptoEx);
			}
		}
	}
	
	/**
	 * Same lazy creation as ensureServerCipher, for the client-to-server direction, used by unwrap
	 * on the server side.
	 */
	private void ensureClientCipher()
	{
		if ( clientSealCipher == null && clientSealKey != null )
		{
			CipherFactory factory = new CipherFactory();
			
			try
			{		
				factory.setKey(clientSealKey);
				clientSealCipher = factory.createDecryptor();
			}
			catch (CryptoException cryptoEx)
			{
				throw new NtlmException(cryptoEx);
			}
		}
	}
	
	/**
	 * Treats the first 16 bytes of wrapper as the signature and returns the remaining bytes,
	 * decrypted when a seal key exists. For example, a 40-byte wrapper yields 24 bytes.
	 */
	public byte[] unwrap(byte[] wrapper, int padding, boolean[] qopOut)
	{
		byte[] signature = ByteUtils.subarray(wrapper, 0, 16);
		byte[] content = new byte[wrapper.length - signature.length];
		StreamCipher sealerChecker = null;
		
		// Each side decrypts with the peer's key: the server reads client-to-server data, and the
		// client reads server-to-client data.
		if ( serverSide )
		{
			ensureClientCipher();
			sealerChecker = clientSealCipher;
		}
		else
		{
			ensureServerCipher();
			sealerChecker = serverSealCipher;
		}
		
		// Any failure while copying or decrypting, including a cipher error, reaches the caller as
		// NtlmException.
		try
		{			
			if ( sealerChecker == null )
			{
				// no sealing: the data that follows the 16-byte signature is plain
				System.arraycopy(wrapper, signature.length, content, 0, content.length);
			}
			else
			{
				// decrypt the data that follows the 16-byte signature
				sealerChecker.process(wrapper, signature.length, content.length, content, 0);	
			}
			
			return content;
		}
		catch (Exception ex)
		{
			throw new NtlmException(ex);
		}
	}
	
	public void setNtlmV2(boolean value)
	{
		ntlmV2 = value;
	}
	
	public boolean isNtlmV2()
	{
		return ntlmV2;
	}
	
	public void setKeyExchange(boolean value)
	{
		keyExchange = value;
	}
	
	public boolean isKeyExchange()
	{
		return keyExchange;
	}
	
	/**
	 * Emits exactly 8 bytes (1 + 1 + 2 + 3 + 1). buildType3 skips, and logVersion reads, the same
	 * layout, so the three must change together.
	 */
	private static void writeVersion(NtlmBuffer ntlmBuffer)
	{
		ntlmBuffer.writeByte(VERSION_MAJOR); // major version
		ntlmBuffer.writeByte(VERSION_MINOR); // minor version
		ntlmBuffer.writeInt16(BUILD_NUMBER); // build number
		ntlmBuffer.writeBytes(new byte[3]); // reserved
		ntlmBuffer.writeInt8(NTLM_REVISION);
	}
	
	/**
	 * Encodes the string in the given charset and writes it as a field; the flag bit is ORed in
	 * only when the encoded bytes are non-empty.
	 */
	private static void writeStringField(NtlmBuffer ntlmBuffer, String string, String charsetName, int indexOffset, int[] flags, int flag)
	{
		byte[] bytes = toBytes(string, charsetName);
		writeBytesField(ntlmBuffer, bytes, indexOffset, flags, flag);		
	}
	
	/**
	 * flags is a one-element array so that the OR done here is seen by the caller, which writes
	 * flags[0] into the message afterwards.
	 */
	private static void writeBytesField(NtlmBuffer ntlmBuffer, byte[] bytes, int indexOffset, int[] flags, int flag)
	{
		if ( bytes.length > 0 )
		{
			writeBytesField(ntlmBuffer, bytes, indexOffset);
			flags[0] |= flag;
		}
	}
	
	/**
	 * Overload without flags, used for the authenticate message, whose flags word is written
	 * before its fields.
	 */
	private static void writeStringField(NtlmBuffer ntlmBuffer, String string, String charsetName, int indexOffset)
	{
		byte[] bytes = toBytes(string, charsetName);
		writeBytesField(ntlmBuffer, bytes, indexOffset);
	}
	
	/**
	 * Fills the 8-byte slot at indexOffset with the length, the length again, and the current
	 * buffer length as the payload offset, then appends the payload at the end. For example, a
	 * 4-byte value added to a 72-byte buffer gets 4, 4, 72, and the buffer grows to 76. An empty
	 * array writes nothing and leaves the zero placeholder, so payloads are laid out in call
	 * order.
	 */
	private static void writeBytesField(NtlmBuffer ntlmBuffer, byte[] bytes, int indexOffset)
	{
		if ( bytes.length > 0 )
		{
			ntlmBuffer.putInt16(indexOffset + 0, bytes.length);
			ntlmBuffer.putInt16(indexOffset + 2, bytes.length);
			ntlmBuffer.putInt32(indexOffset + 4, (long) ntlmBuffer.length());
			ntlmBuffer.writeBytes(bytes);
		}
	}
	
	/**
	 * Builds the negotiate message. The patch offsets below (flags at 12, domain slot at 16,
	 * workstation slot at 24) rely on the signature and type filling the first 12 bytes; with the
	 * three placeholders and the 8-byte version, payloads start at byte 40.
	 */
	private byte[] buildType1()
	{
		NtlmBuffer ntlmBuffer = new NtlmByteBuffer();
		
		// write NTLM signature
		ntlmBuffer.writeString("NTLMSSP");
		
		// write NTLM type
		ntlmBuffer.writeInt32(1);
		
		// write fields
		ntlmBuffer.writeInt32(0); // no flags
		ntlmBuffer.writeInt64(0L); // no domain string
		ntlmBuffer.writeInt64(0L); // no workstation string

		// get the charset
		charset = "ASCII";
		
		// A failed host lookup is ignored and leaves the empty string, so no workstation name is
		// set or sent.
		String localHost = "";
		
		try
		{
			localHost = HostNameResolver.getLocalHostName();
		}
		catch ( Exception ex )
		{
		
		}
		
		// The server side records the local name as hostName; the client keeps any existing
		// workstation and otherwise uses the upper-cased local name.
		if ( serverSide )
		{
			hostName = localHost;
		}
		else
		{
			if ( workstation.length() <= 0 )
			{
				workstation = toUpper(localHost);
			}
		}
		
		// write the version
		writeVersion(ntlmBuffer);
		
		// write negotiation flags
		int[] flags = new int[]{ 0xa2088207 };
		
		// Key exchange adds three bits to the fixed base flags; the domain and workstation bits
		// are added later, only for non-empty strings.
		if ( isKeyExchange() )
		{
			flags[0] |= 0x10 | 0x20 | 0x40000000;
		}
		
		// negotiatedFlags gets the value before the domain and workstation bits are added;
		// buildType3 later replaces it with the server's flags.
		negotiatedFlags = flags[0];
		
		// write domain
		writeStringField(ntlmBuffer, domain, charset, 16, flags, 0x1000);
		
		// write workstation
		writeStringField(ntlmBuffer, workstation, charset, 24, flags, 0x2000);
		
		// update flags
		ntlmBuffer.putInt32(12, (long) flags[0]);
		
		// The flags word is patched last, so it includes 0x1000 and 0x2000 only for fields
		// actually written. Example with ASCII domain "AB" and workstation "WS1": slot 16 gets 2,
		// 2, 40, slot 24 gets 3, 3, 42, and the message is 45 bytes long.
		return ntlmBuffer.toByteArray();
	}
	
	/**
	 * Parses the challenge in sequence: signature, type 2, target name slot, flags, 8-byte
	 * challenge, 8 reserved bytes, then the optional target information slot and optional version.
	 * It then writes the authenticate message, storing negotiatedFlags and the derived signing and
	 * sealing keys on the instance as side effects.
	 */
	private byte[] buildType3(byte[] previousToken)
	{
		// read the negotiate challenge token
		NtlmBuffer ntlmBuffer = new NtlmByteBuffer(previousToken);
		
		String sig = ntlmBuffer.readString();
		// A wrong signature, or a message type other than 2, stops with NtlmException before
		// negotiatedFlags or charset change.
		if ( !sig.equals("NTLMSSP") )
		{
			throw new NtlmException(0, "Could not process server's NTLM authentication token: invalid signature.");
		}

		int msgType = ntlmBuffer.readInt32();
		if ( msgType != 2 )
		{
			throw new NtlmException(0, "Could not process server's NTLM authentication token: invalid message type.");
		}

		// The target name is read with the first length word; the second word of the slot is
		// skipped.
		short serverTargetField0 = ntlmBuffer.readInt16();
		ntlmBuffer.readInt16();
		int serverTargetOffset = ntlmBuffer.readInt32();

		String serverTarget = "";

		// the checks below test the flags as sent by the server
		int serverFlags = ntlmBuffer.readInt32();
		// negotiatedFlags starts as the server's value and is adjusted below: bit 2 is cleared
		// when bit 1 is present, and 0x800000 is added when bit 4 is present.
		negotiatedFlags = serverFlags; // negotiated flags
		
		// if unicode is not negotiated, default to ASCII
		if ( (serverFlags & 1) == 1 )
		{
			// supports unicode
			negotiatedFlags = (negotiatedFlags & ~(2));
			// Bit 1 wins over bit 2: UTF-16LE is chosen and bit 2 is cleared from the reply.
			// Without bit 1, bit 2 must be set or the challenge is rejected, and charset keeps its
			// prior value.
			this.charset = "UTF-16LE";
		}
		else if ( (serverFlags & 2) != 2 )
		{
			throw new NtlmException(0, "Could not process server's NTLM authentication token: no charset negotiated.");
		}
		
		// get the negotiated NTLM version
		if ( (serverFlags & 0x80000) != 0x80000 &&
			(serverFlags & 0x200) != 0x200)
		{
			// At least one of 0x80000 and 0x200 must be present in the server's flags.
			throw new NtlmException(0, "Could not process server's NTLM authentication token: no NTLM version negotiated.");
		}
		
		if ( (serverFlags & 0x80000) != 0x80000 )
		{
			// if we did not negotiate NTLM v2, exclude the flag from the results
			negotiatedFlags = (negotiatedFlags & ~(0x80000));
		}
		
		// With bit 4, the target name is decoded in the chosen charset and 0x800000 is set in
		// negotiatedFlags. Because of that, the NTLMv2 path below sends an empty LM response
		// whenever bit 4 was present, even without server target information.
		if ( (serverFlags & 4) == 4 )
		{
			byte[] serverTargetBytes = ntlmBuffer.readBytesAt(serverTargetOffset, serverTargetField0);
			serverTarget = toStr(serverTargetBytes, charset);
			
			negotiatedFlags |= 0x800000;
		}
		
		// The 8-byte server challenge feeds every response and key computed below.
		byte[] serverChallenge = ntlmBuffer.readBytes(8);
		
		// reserved
		ntlmBuffer.readBytes(8);
		
		// Target information is split into AV pairs, in message order, up to the first pair of
		// type 0. That terminator is not stored, so the NTLMv2 path can append its own pairs
		// before adding a closing one. Without 0x800000 from the server, the list stays empty.
		Vector serverAvPairs = new Vector();
		if ( (serverFlags & 0x800000) == 0x800000 )
		{
			short field0 = ntlmBuffer.readInt16();
			ntlmBuffer.readInt16();
			int offset = ntlmBuffer.readInt32();
			
			NtlmByteBuffer targetInfoBuffer = new NtlmByteBuffer(ntlmBuffer.readBytesAt(offset, field0));
			
			AvPair avPair = new AvPair(targetInfoBuffer);
			while ( avPair.type != 0 )
			{
				serverAvPairs.addElement(avPair);
				avPair = new AvPair(targetInfoBuffer);
			}
		}
		
		// The skipped reads match the 8-byte layout that writeVersion produces.
		if ( (serverFlags & 0x2000000) == 0x2000000 )
		{
			// skip the version structure
			ntlmBuffer.readByte();
			ntlmBuffer.readByte();
			ntlmBuffer.readInt16();
			ntlmBuffer.readBytes(3);
			ntlmBuffer.readByte();
		}
		
		// Reply header layout: 12 bytes of signature and type, then six 8-byte slots at 12 (LM),
		// 20 (NT), 28 (domain), 36 (user), 44 (workstation) and 52 (session key). Flags follow at
		// 60 and the version at 64, so payloads begin at byte 72.
		NtlmBuffer responseBuffer = new NtlmByteBuffer();
		
		// write signature
		responseBuffer.writeString("NTLMSSP");
		
		// write message type
		responseBuffer.writeInt32(3);
		
		// write placeholders for the lengths and offsets for LM and NT response fields
		responseBuffer.writeInt64(0L);
		responseBuffer.writeInt64(0L);
		
		// write domain field length and offset
		responseBuffer.writeInt64(0L);
		
		// write user field length and offset
		responseBuffer.writeInt64(0L);
		
		// write workstation field length and offset
		responseBuffer.writeInt64(0L);
		
		// write session key offset
		responseBuffer.writeInt64(0L);
		
		// write negotiated flags
		responseBuffer.writeInt32(negotiatedFlags);
		
		// write the version
		writeVersion(responseBuffer);
		
		// get the NT password hash
		byte[] hashedPassword = ntHash();
		
		// Unless a key path below changes them, keyExchangeKey stays null, which makes both key
		// derivations return null, and the session key field stays DEFAULT_TOKEN.
		byte[] keyExchangeKey = null;
		byte[] lmResponse = null;
		byte[] ntResponse = null;
		byte[] encryptedSessionKey = DEFAULT_TOKEN;
		
		if ( isNtlmV2() )
		{
			// build NTLMv2 response
			
			// generate 8 byte client challenge
			byte[] clientChallenge = CryptoUtils.randomBytes(8);
			
			// build NTLMv2 hash for the user and domain
			byte[] userDomain = userDomain();
			// The NTLMv2 hash is HMAC-MD5, keyed with the 16-byte NT hash, over the upper-cased
			// user followed by the domain as given, both in UTF-16LE.
			byte[] ntlmV2Hash = hmacMd5(userDomain, hashedPassword);

			// calculate the LMv2 response
			if ((negotiatedFlags & 0x800000) == 0x800000)
			{
				// the LMv2 response is left empty when target information is present
				lmResponse = new byte[0];

			}
			else
			{
				// LMv2 is a 16-byte MAC over server challenge plus client challenge, followed by
				// the 8-byte client challenge: 24 bytes in total.
				lmResponse = ntlmv2Hmac(ntlmV2Hash, clientChallenge, serverChallenge);

			}

			// add the channel bindings hash to the target information
			byte[] channelBindingsHash = channelBindingsStruct();
			// The bindings pair goes after all server pairs, and the no-argument AvPair is added
			// last, so it is encoded as the final element of the blob's pair list.
			if ( channelBindingsHash != null )
			{
				serverAvPairs.add( new AvPair(10, channelBindingsHash) );
			}
			serverAvPairs.add( new AvPair() );
			
			byte[] ntlmv2Blob = buildBlob(serverAvPairs, clientChallenge);
			
			// compute ntlm v2 response
			ntResponse = ntlmv2Hmac(ntlmV2Hash, ntlmv2Blob, serverChallenge);
			
			// Keys are computed only when the signing (0x10) or sealing (0x20) bit was negotiated.
			// The first HMAC, over challenge plus blob, repeats the 16-byte MAC at the head of
			// ntResponse; the second HMAC, over that MAC, gives the session base key.
			if ((negotiatedFlags & 0x30) != 0)
			{
				// derive the session base key from the server challenge and the blob
				byte[] sessionBaseKey = hmacMd5(ByteUtils.concat(serverChallenge, ntlmv2Blob), ntlmV2Hash);
				sessionBaseKey = hmacMd5(sessionBaseKey, ntlmV2Hash);

				keyExchangeKey = sessionBaseKey;

				// With 0x40000000, the key becomes 16 random bytes, sent encrypted under the base
				// key. Without it, the base key itself is used and nothing is sent in the session
				// key field.
				if ((negotiatedFlags & 0x40000000) == 0x40000000)
				{
					// use a random session key, sent RC4-encrypted with the session base key
					keyExchangeKey = CryptoUtils.randomBytes(16);
					encryptedSessionKey = rc4Crypt(sessionBaseKey, keyExchangeKey, 0, keyExchangeKey.length);
				}
			}
		}
		else
		{
			// build NTLMv1 response, either ntlm or ntlm2
			if ((negotiatedFlags & 0x80000) == 0x80000)
			{
				// v2
				byte[] clientChallenge = CryptoUtils.randomBytes(8);
				
				// This variant hashes the server challenge followed by the client challenge with
				// MD5. computeLmResponse then encrypts only the first 8 digest bytes, since
				// desEncrypt processes a single 8-byte block.
				NtlmBuffer tempBuffer = new NtlmByteBuffer();
				tempBuffer.writeBytes(serverChallenge);
				tempBuffer.writeBytes(clientChallenge);
				
				byte[] sessionMD5 = md5(tempBuffer.toByteArray());

				// NT RESPONSE
				ntResponse = computeLmResponse(hashedPassword, sessionMD5);

				// The LM field carries the client challenge in its first 8 bytes; the key path
				// below reads it back from there.
				lmResponse = new byte[24];
				System.arraycopy(clientChallenge, 0, lmResponse, 0, 8);
				
				// first 8 bytes are the client challenge, the remaining 16 are zero
				for (int i = 8; i < 24; i++)
				{
					lmResponse[i] = (byte) 0x00;
				}
			}
			else
			{
				// plain NTLMv1
				ntResponse = computeLmResponse(hashedPassword, serverChallenge);
				// Plain NTLMv1 DES-encrypts the server challenge under the NT hash for a 24-byte
				// NT response.
				if (ntlmResponseAsLm)
				{
					lmResponse = ntResponse;
				}
				else
				{
					byte[] lmHash = lmHash(password);
					lmResponse = computeLmResponse(lmHash, serverChallenge);
				}
			}

			// The MD4 of the NT hash is the base for all NTLMv1 key computations below.
			if ((negotiatedFlags & 0x30) != 0)
			{
				byte[] md4Hash = md4(hashedPassword);
				
				// With 0x80000, the base key is an HMAC-MD5, keyed by that MD4, over the server
				// challenge and the client challenge taken from the first 8 bytes of lmResponse.
				if ((negotiatedFlags & 0x80000) == 0x80000)
				{
					// concatenate 8 bytes from challenge with 8 bytes from client nonce:
					byte[] concat8 = ByteUtils.concat(serverChallenge, ByteUtils.subarray(lmResponse, 0, 8));

					// HMAC-MD5 keyed with the MD4 of the NT hash
					byte[] sessionBaseKey = hmacMd5(concat8, md4Hash);

					// use a random session key, sent RC4-encrypted with the session base key
					keyExchangeKey = CryptoUtils.randomBytes(16);
					encryptedSessionKey = rc4Crypt(sessionBaseKey, keyExchangeKey, 0, keyExchangeKey.length);

					// A random key is always generated and encrypted first. Without 0x40000000,
					// both are discarded: the HMAC result is used directly and DEFAULT_TOKEN fills
					// the session key field.
					if ((negotiatedFlags & 0x40000000) != 0x40000000)
					{
						// without key exchange, the session base key is used directly
						keyExchangeKey = sessionBaseKey;
						encryptedSessionKey = DEFAULT_TOKEN;
					}
				}
				else
				{
					// Without 0x80000, the exchange key comes from computeSessionResponse, which
					// uses the LM hash or the MD4 depending on further flags.
					keyExchangeKey = computeSessionResponse(md4Hash, lmResponse, serverChallenge);
				}
			}
		}
		
		// Sign keys for both directions come from the same exchange key; deriveSigningKey returns
		// null unless 0x80000 is negotiated.
		if ( (negotiatedFlags & 0x10) == 0x10 )
		{
			clientSignKey = deriveSigningKey(keyExchangeKey, "Client");
			serverSignKey = deriveSigningKey(keyExchangeKey, "Server");
		}
		
		// Seal keys use the same exchange key; their length and form depend on 0x80000, 0x20000000
		// and 0x80000000.
		if ( (negotiatedFlags & 0x20) == 0x20 )
		{
			clientSealKey = deriveSealingKey(keyExchangeKey, "Client");
			serverSealKey = deriveSealingKey(keyExchangeKey, "Server");
		}
		
		// write domain field length and offset
		writeStringField(responseBuffer, domain, charset, 28);
		
		// write user field length and offset
		writeStringField(responseBuffer, user, charset, 36);
		
		// write workstation field length and offset
		writeStringField(responseBuffer, workstation, charset, 44);
		
		// write LM and NT response fields
		writeBytesField(responseBuffer, lmResponse, 12);
		// Payloads land after byte 72 in call order: domain, user, workstation, LM, NT, session
		// key. Example on the plain v1 path with UTF-16LE, domain "AB", user "cd" and an empty
		// workstation: domain at 72 (4 bytes), user at 76 (4 bytes), the 24-byte LM response at 80
		// and the NT response at 104. An empty field keeps its zero slot.
		writeBytesField(responseBuffer, ntResponse, 20);
		
		// write session key
		writeBytesField(responseBuffer, encryptedSessionKey, 52);
		
		// return the final buffer
		return responseBuffer.toByteArray();	
	}
	
	/**
	 * Returns null without bindings. Otherwise it hashes the server certificate with
	 * DefaultCertificateHasher and prefixes the hash with the label. It serializes the result as
	 * the application data of a ChannelBindingsStruct and returns the 16-byte MD5 of that
	 * serialization. A CryptoException from hashing becomes NtlmException.
	 */
	private byte[] channelBindingsStruct()
	{		
		if ( channelBindings == null )
		{
			return null;
		}
		
		CertificateHasher certHasher = null;
		
		byte[] hash = null;
		
		try
		{
			certHasher = new DefaultCertificateHasher();
			certHasher.init();
			hash = certHasher.digest(channelBindings.getServerCertificate());
		}
		catch (CryptoException cryptoEx)
		{
			throw new NtlmException(cryptoEx);
		}
		
		String prefix = "tls-server-end-point:";
		
		// concatenate the prefix "tls-server-end-point:" with the binary hash of the certificate
		byte[] prefixBytes = ByteUtils.getBytes(prefix);
		
		// applicationData is the label bytes followed directly by the raw hash bytes, with no
		// separator.
		byte[] concat = new byte[prefixBytes.length + hash.length];
		System.arraycopy(prefixBytes, 0, concat, 0, prefixBytes.length);
		System.arraycopy(hash, 0, concat, prefixBytes.length, hash.length);

		// Only applicationData is assigned; every other part of the structure keeps its initial
		// value.
		ChannelBindingsStruct channelBindingsValue = new ChannelBindingsStruct();
		channelBindingsValue.applicationData = concat;
		
		// hash now holds the serialized structure, no longer the certificate hash.
		hash = channelBindingsValue.serialize();
		
		// apply MD5 to the channel bindings value
		return md5(hash);
	}

	/**
	 * Blob layout: bytes 1, 1, 0, 0, four zero bytes, an 8-byte timestamp, the 8-byte client
	 * nonce, four zero bytes, the encoded AV pairs in list order, then four closing zero bytes;
	 * the part before the pairs is 28 bytes. The timestamp adds the offset in milliseconds before
	 * scaling: at 0 ms since 1970 it is 11644473600000 × 10000 = 116444736000000000.
	 */
	private static byte[] buildBlob(Vector serverAvPairs, byte[] clientNonce)
	{
		// time stamp: 100-nanosecond intervals since January 1, 1601
		long dosTime = (System.currentTimeMillis() + 11644473600000L) * 10000L;

		// BUILD NT RESPONSE BLOB
		NtlmByteBuffer ntlmBuffer = new NtlmByteBuffer();
		ntlmBuffer.writeInt8(1);
		ntlmBuffer.writeInt8(1);
		ntlmBuffer.writeInt8(0);
		ntlmBuffer.writeInt8(0);
		ntlmBuffer.writeInt32(0);
		ntlmBuffer.writeInt64(dosTime);
		ntlmBuffer.writeBytes(clientNonce);
		ntlmBuffer.writeInt32(0);
		
		// A null list writes no pairs, leaving the 28-byte header and the closing four zero bytes.
		if ( serverAvPairs != null )
		{
			for ( int i = 0; i < serverAvPairs.size(); i++ )
			{
				AvPair avPair = (AvPair) serverAvPairs.get(i);
				ntlmBuffer.writeBytes(avPair.encode());
			}
		}
		
		ntlmBuffer.writeInt32(0);
		return ntlmBuffer.toArray();
	}
	
	/**
	 * An unknown charset name surfaces as NtlmException naming the charset.
	 */
	private static byte[] toBytes(String s, String charsetName)
	{
		try
		{
			return s.getBytes(charsetName);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new NtlmException(ex, 0, "Could not get bytes for charset \"" + charsetName + "\".");
		}
	}
	
	/**
	 * Same wrapping as toBytes, for decoding in the other direction.
	 */
	private static String toStr(byte[] bytes, String charsetName)
	{
		try
		{
			return new String(bytes, charsetName);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new NtlmException(ex, 0, "Could not get string for charset \"" + charsetName + "\".");
		}
	}
	
	/**
	 * Picks the NTLMv1 exchange key. 0x80 derives 16 bytes from the LM hash and the first 8
	 * LM-response bytes; 0x400000 pads the first 8 LM-hash bytes with 8 zeros; otherwise ntlmHash
	 * (the MD4 passed in) is returned as is. 0x80 is tested first, so it wins when both bits are
	 * set.
	 */
	private byte[] computeSessionResponse(byte[] ntlmHash, byte[] lmResponse, byte[] serverChallenge)
	{
		// get the LM password hash
		byte[] lmHash = null;
		// The LM hash is computed on every call, even when the last branch does not use it.
		lmHash = lmHash(password);

		byte[] exchangeKey = null;
		
		if ( (negotiatedFlags & 0x80) == 0x80 )
		{
			byte[] lmHashPart = ByteUtils.subarray(lmHash, 0, 7);
			byte[] challengePart = ByteUtils.subarray(lmResponse, 0, 8);
			
			byte[] first = new byte[8];
			desEncrypt(toDesKey(lmHashPart), challengePart, first, 0);
			
			byte[] temp = new byte[]{ (byte) 0xbd, (byte) 0xbd, (byte) 0xbd, (byte) 0xbd, (byte) 0xbd, (byte) 0xbd };
			// Byte 7 of the LM hash plus six constant bytes make the second 7-byte DES key; both
			// keys encrypt the same 8 bytes.
			lmHashPart = ByteUtils.concat(ByteUtils.subarray(lmHash, 7, 1), temp);
			
			byte[] second = new byte[8];
			desEncrypt(toDesKey(lmHashPart), challengePart, second, 0);
			
			exchangeKey = ByteUtils.concat(first, second);
		}
		else if ( (negotiatedFlags & 0x400000) == 0x400000 )
		{
			byte[] lmHashStart = ByteUtils.subarray(lmHash, 0, 8);
			byte[] zeros = new byte[8];
			
			exchangeKey = ByteUtils.concat(lmHashStart, zeros);
		}
		else
		{
			exchangeKey = ntlmHash;
		}
		
		return exchangeKey;		
	}
	
	/**
	 * Returns the 16-byte MD5 of exchangeKey followed by the magic string, but only when 0x80000
	 * is negotiated and a key exists; otherwise it returns null. The type is compared upper-cased,
	 * so "client" in any case picks the client constant and every other value picks the server
	 * constant.
	 */
	private byte[] deriveSigningKey(byte[] exchangeKey, String type)
	{
		if ( exchangeKey == null ) return null;
		
		byte[] signKey = null;
		
		if ( (negotiatedFlags & 0x80000) == 0x80000 )
		{
			if ( type.toUpperCase().equals("CLIENT") )
			{
				signKey = md5(ByteUtils.concat(exchangeKey, ByteUtils.toBytes(CLIENT_SIGN_MAGIC)));
			}
			else
			{
				signKey = md5(ByteUtils.concat(exchangeKey, ByteUtils.toBytes(SERVER_SIGN_MAGIC)));
			}
		}
		
		return signKey;
	}

	/**
	 * With 0x80000, the key is cut first: the whole key when 0x20000000 is set, else 7 bytes with
	 * 0x80000000, else 5 bytes; then it is hashed with the direction's constant. Without 0x80000,
	 * the first 8 bytes are taken with the last byte, or the last three, overwritten, giving the
	 * same key for both directions.
	 */
	private byte[] deriveSealingKey(byte[] exchangeKey, String type)
	{
		if ( exchangeKey == null ) return null;
		
		byte[] sealingKey = null;
		
		if ( (negotiatedFlags & 0x80000) == 0x80000 )
		{
			byte[] trim = null;
			
			if ( (0x20000000 & negotiatedFlags) == 0x20000000 )
			{
				trim = exchangeKey;
			}
			else
			{
				if ( (negotiatedFlags & 0x80000000) == 0x80000000 )
				{
					trim = ByteUtils.subarray(exchangeKey, 0, 7);
				}
				else
				{
					trim = ByteUtils.subarray(exchangeKey, 0, 5);
				}
			}
			
			if ( type.toUpperCase().equals("CLIENT") )
			{
				sealingKey = md5(ByteUtils.concat(trim, ByteUtils.toBytes(CLIENT_SEAL_MAGIC)));
			}
			else
			{
				sealingKey = md5(ByteUtils.concat(trim, ByteUtils.toBytes(SERVER_SEAL_MAGIC)));
			}			
		}
		else if ( (negotiatedFlags & 0x80000000) == 0x80000000 )
		{
			sealingKey = ByteUtils.subarray(exchangeKey, 0, 8);
			sealingKey[sealingKey.length - 1] = (byte) 0xa0;
		}
		else
		{
			sealingKey = ByteUtils.subarray(exchangeKey, 0, 8);
			sealingKey[5] = (byte) 0xe5;
			sealingKey[6] = (byte) 0x38;
			sealingKey[7] = (byte) 0xb0;
		}
		
		return sealingKey;
	}

	/**
	 * A new digest object per call, so no state carries over between hashes; a CryptoException
	 * becomes NtlmException.
	 */
	private static byte[] md4(byte[] bytes)
	{
		try
		{
			return new Md4Digest().digest(bytes);
		}
		catch (CryptoException cryptoEx)
		{
			throw new NtlmException(cryptoEx, 0, "Could not create MD4 hash.");
		}
	}
	
	private static byte[] md5(byte[] bytes)
	{
		try
		{
			return new Md5Digest().digest(bytes);
		}
		catch (CryptoException cryptoEx)
		{
			throw new NtlmException(cryptoEx, 0, "Could not create MD5 hash.");
		}
	}
	
	/**
	 * A new factory and encryptor per call, so each call starts from fresh cipher state; offset
	 * and length select the input range.
	 */
	private byte[] rc4Crypt(byte[] key, byte[] inBytes, int offset, int length)
	{
		try
		{
			CipherFactory factory = new CipherFactory();
			factory.setKey(key);
			return factory.createEncryptor().transform(inBytes, offset, length);
		}
		catch (Exception ex)
		{
			throw new NtlmException(ex);
		}
	}
	
	/**
	 * Spreads the 56 bits of 7 bytes over 8 bytes, seven bits per byte in the high positions, then
	 * sets bit 0 where needed so each byte has an odd number of one bits. Example: seven bytes of
	 * 0xff give 0xfe in every byte, already odd with seven ones, so none changes; seven zero bytes
	 * give 0x00, which becomes 0x01.
	 */
	private static byte[] toDesKey(byte[] src7)
	{
		byte[] key = new byte[8];
		
		key[0] = (byte) ((src7[0]) & 0xfe);
		
		key[1] = (byte) (((src7[0] << 7) | ((src7[1] & 0xff) >> 1)) & 0xfe);
		key[2] = (byte) (((src7[1] << 6) | ((src7[2] & 0xff) >> 2)) & 0xfe);
		key[3] = (byte) (((src7[2] << 5) | ((src7[3] & 0xff) >> 3)) & 0xfe);
		key[4] = (byte) (((src7[3] << 4) | ((src7[4] & 0xff) >> 4)) & 0xfe);
		key[5] = (byte) (((src7[4] << 3) | ((src7[5] & 0xff) >> 5)) & 0xfe);
		key[6] = (byte) (((src7[5] << 2) | ((src7[6] & 0xff) >> 6)) & 0xfe);
		key[7] = (byte) (((src7[6] << 1)) & 0xfe);
		
		for ( int i = 0; i < key.length; i++ )
		{
			byte b = key[i];
			// The shifts read bits 7 through 1 of the byte; sign extension to int does not matter,
			// because only bit 0 of each shifted value survives the mask. An even count of ones
			// there means the low bit must be set.
			boolean needsParity = 
		    (((b >>> 7) ^
		      (b >>> 6) ^
		      (b >>> 5) ^
		      (b >>> 4) ^
		      (b >>> 3) ^
		      (b >>> 2) ^
		      (b >>> 1)) & 0x01) == 0x01 ? false : true;
			 			
			if ( needsParity )
			{
				key[i] |= ((byte) 1);
			}
		}
		
		return key;
	}
	
	/**
	 * Encrypts one 8-byte block from the start of srcBytes into destBytes at destOffset, with a
	 * new engine per call; input beyond the first 8 bytes is not read. Any failure becomes
	 * NtlmException.
	 */
	private static void desEncrypt(byte[] keyBytes, byte[] srcBytes, byte[] destBytes, int destOffset)
	{
		// Weak keys are encrypted with too: the LM hash of a password of seven characters or
		// fewer needs the all-zero key's result.
		try
		{
			DesEngine engine = new DesEngine();
			CryptoUtils.setMode(engine, 1);
			CryptoUtils.setPadding(engine, 2);
			CryptoUtils.setKey(engine, keyBytes);
			engine.getEncryptor().process(srcBytes, 0, 8, destBytes, destOffset);
		}
		catch (Exception ex)
		{
			throw new NtlmException(ex, 0, "Could not DES-encrypt data.");
		}
	}
	
	/**
	 * Splits the 16-byte hash into 7, 7 and 2 bytes and pads the last part to 7 with zeros. It
	 * DES-encrypts the first 8 challenge bytes under each derived key and concatenates the three
	 * results into 24 bytes. It serves NT hashes and LM hashes alike.
	 */
	private static byte[] computeLmResponse(byte[] ntlmHash, byte[] serverChallenge)
	{
		byte[] buffer = new byte[24];

		byte[] first = ByteUtils.subarray(ntlmHash, 0, 7);
		byte[] second = ByteUtils.subarray(ntlmHash, 7, 7);
		byte[] third = new byte[]{ ntlmHash[14], ntlmHash[15], 0, 0, 0, 0, 0};
		
		desEncrypt(toDesKey(first), serverChallenge, buffer, 0);
		desEncrypt(toDesKey(second), serverChallenge, buffer, 8);		
		desEncrypt(toDesKey(third), serverChallenge, buffer, 16);		
		
		return buffer;
	}
	
	/**
	 * Upper-cases with String.toUpperCase(), which follows the default locale.
	 */
	private static String toUpper(String str)
	{
		return str.toUpperCase();
	}
	
	/**
	 * MD4 of the password in UTF-16LE: for "ab" the input is 0x61 0x00 0x62 0x00, and the result
	 * is 16 bytes.
	 */
	private byte[] ntHash()
	{
		return md4(toBytes(password, "UTF-16LE"));
	}
		
	/**
	 * Upper-cases the password, takes its US-ASCII bytes and splits at most 14 of them into two
	 * 7-byte DES keys, ignoring the rest. Each key encrypts LM_MAGIC, giving 16 bytes in total.
	 * Example: "abc" gives first-key bytes 'A', 'B', 'C', 0, 0, 0, 0 and an all-zero second key. A
	 * null password throws NullPointerException.
	 */
	private static byte[] lmHash(String password)
	{
		byte[] oemPassword = toBytes(password.toUpperCase(), "US-ASCII");
		byte[] lmPasswordFirstMul = new byte[7];
		byte[] lmPasswordSecondMul = new byte[7];
		int length = 0;
		
		length = Math.min(7, oemPassword.length);
		for ( int i = 0; i < length; i++ )
		{
			lmPasswordFirstMul[i] = oemPassword[i];
		}
		
		for ( int i = length; i < 7; i++ )
		{
			lmPasswordFirstMul[i] = 0;
		}
		
		length = Math.min(14,  oemPassword.length);
		for ( int i = 7; i < length; i++ )
		{
			lmPasswordSecondMul[i - 7] = oemPassword[i];
		}
		
		for ( int i = 7 + length; i < 14; i++ )
		{
			lmPasswordSecondMul[i - 7] = 0;
		}
		
		byte[] results = new byte[16];
		
		desEncrypt(toDesKey(lmPasswordFirstMul), LM_MAGIC, results, 0);
		desEncrypt(toDesKey(lmPasswordSecondMul), LM_MAGIC, results, 8);
		
		return results;
	}
	
	/**
	 * Only the user is upper-cased; the domain keeps its case.
	 */
	private byte[] userDomain()
	{
		return toBytes(user.toUpperCase() + domain, "UTF-16LE");
	}
	
	/**
	 * The 8-byte block encrypted under both key halves in lmHash.
	 */
	private static final byte[] LM_MAGIC = new byte[]{(byte) 0x4b, (byte) 0x47, (byte) 0x53, (byte) 0x21, (byte) 0x40, (byte) 0x23, (byte) 0x24, (byte) 0x25};
	
	/**
	 * Takes the data first and the key second, the reverse of ntlmv2Hmac's key-first order.
	 */
	private static byte[] hmacMd5(byte[] data, byte[] secretKey)
	{
		try
		{
			return new HmacMd5(secretKey).digest(data);
		}
		catch (CryptoException cryptoEx)
		{
			throw new NtlmException(cryptoEx);
		}
	}
	
	/**
	 * Returns HMAC-MD5 over challenge plus blob, followed by the blob itself: 16 + blob length
	 * bytes. An 8-byte client challenge as the blob therefore yields the 24-byte LMv2 response.
	 */
	private static byte[] ntlmv2Hmac(byte[] secretKey, byte[] blob, byte[] serverChallenge)
	{
		byte[] buffer = new byte[serverChallenge.length + blob.length];

		// (challenge + blob)
		System.arraycopy(serverChallenge, 0, buffer, 0, serverChallenge.length);
		System.arraycopy(blob, 0, buffer, serverChallenge.length, blob.length);

		byte[] mac = hmacMd5(buffer, secretKey);

		// (macOutput + blob)
		buffer = new byte[mac.length + blob.length];
		System.arraycopy(mac, 0, buffer, 0, mac.length);
		System.arraycopy(blob, 0, buffer, mac.length, blob.length);
		return buffer;
	}
	
	/**
	 * Null and empty arrays return the empty string.
	 */
	private static String toHex(byte[] data)
	{
		if ( data == null || data.length == 0 )
		{
			return "";
		}
	
		return ByteUtils.asString(ByteUtils.toHexDigits(data, false));
	}
	
	/**
	 * Appends a description of token to log; exceptions raised while parsing are caught as
	 * Throwable and logged. The token is recognized as NTLM by the NTLMSSP prefix, then as GSS-API
	 * when both 0x60 bits of the first byte are set, and otherwise as unknown. Nothing is written
	 * for a null log, and an empty token gets only a one-line note.
	 */
	static void logToken(byte[] token, StringBuffer log)
	{		
		if ( log == null )
		{
			return;
		}
		
		if ( token == null || token.length == 0 )
		{
			log.append("Token is empty.").append("\r\n");
			return;
		}
		
		if ( ArrayUtils.startsWith(token, ByteUtils.toBytes("NTLMSSP")) )
		{			
			log.append("Found NTLM token:").append("\r\n");
			log.append("\tLength: ").append(token.length).append("\r\n");
			
			try
			{
				// parse the NTLM message
				NtlmBuffer ntlmBuffer = new NtlmByteBuffer(token);
				
				// parse the signature and the message type
				String ntlmSignature = ntlmBuffer.readString();
				int messageType = ntlmBuffer.readInt32();
				
				log.append("\tNTLMSSP Signature: " + ntlmSignature).append("\r\n");
				
				if ( messageType == 2 )
				{
					log.append("\tNTLM Message Type: Challenge").append("\r\n");
					
					short domainTargetField0 = ntlmBuffer.readInt16();
					short domainTargetField1 = ntlmBuffer.readInt16();
					int domainTargetOffset = ntlmBuffer.readInt32();
					int negotiatedFlags = ntlmBuffer.readInt32();
					
					log.append("\tFlags: ").append(ByteUtils.toHexString(negotiatedFlags)).append("\r\n");
					
					String charset = "ASCII";
					if ( (negotiatedFlags & 1) == 1 )
					{
						charset = "UTF-16LE";
					}
					
					logStringField("Target Name", ntlmBuffer, domainTargetOffset, domainTargetField0, domainTargetField1, charset, log);
					
					byte[] challengeBytes = ntlmBuffer.readBytes(8);
					log.append("\tChallenge: ").append(ByteUtils.asString(HexEncoder.encodeHex(challengeBytes, true))).append("\r\n");
					
					byte[] contextBytes = ntlmBuffer.readBytes(8);
					if ( (negotiatedFlags & 0x4000) == 0x4000 )
					{
						log.append("\tReserved: ").append(ByteUtils.asString(HexEncoder.encodeHex(contextBytes, true))).append("\r\n");
					}
					
					if ( (negotiatedFlags & 0x800000) == 0x800000 )
					{
						short field0 = ntlmBuffer.readInt16();
						short field1 = ntlmBuffer.readInt16();
						int offset = ntlmBuffer.readInt32();
						// A zero or negative length skips the target information; otherwise the
						// length is the smaller of the two words, so 48 and 40 read 40 bytes.
						if ( field0 > 0 )
						{
							int length = field0;
							if ( length >= field1 )
							{
								length = field1;								
							}
							
							byte[] targetBytes = ntlmBuffer.readBytesAt(offset, length);
							log.append("\tTarget Information: ");
							
							NtlmByteBuffer targetBuffer = new NtlmByteBuffer(targetBytes);
							AvPair avPair = new AvPair(targetBuffer);
							
							while ( avPair.type != 0 )
							{
								log.append("Type: ");
								
								switch ( avPair.type )
								{
									case 1:
										log.append("1 (Server name)");
										break;
									case 2:
										log.append("2 (Domain name)");
										break;
									case 3:
										log.append("3 (DNS server name)");
										break;
									case 4:
										log.append("4 (DNS domain name)");
										break;
									case 7:
										log.append("7 (Timestamp)");
										break;
									default: 
										log.append(avPair.type);
										break;
								}
								
								// Every value is first decoded as UTF-16LE; for type 7 that text
								// is replaced by the time conversion below.
								String data = ByteUtils.decodeString(avPair.value, "UTF-16LE");
								
								if ( avPair.type == 7 )
								{
									// The pair is re-encoded and its first 4 bytes skipped so the
									// 8-byte value can be read. Example: 116444736000000000 /
									// 10000 = 11644473600000, and subtracting the offset gives 0,
									// the start of 1970.
									NtlmBuffer timestampBuffer = new NtlmByteBuffer(avPair.encode());
									timestampBuffer.readBytes(4);
									
									// convert 100-nanosecond intervals since 1601 to milliseconds since 1970
									long value = timestampBuffer.readInt64();
									value = value / 10000L;
									value -= 11644473600000L;
									
									data = new FileTime(value).toString();
								}
								
								log.append(", Data: ").append(data);
								log.append("\t");
								
								avPair = new AvPair(targetBuffer);
							}
							
							log.append("\r\n");
						}
					}
					
					if ( (negotiatedFlags & 0x2000000) == 0x2000000 )
					{
						logVersion(ntlmBuffer, log);
					}
				}
				else if ( messageType == 1 )
				{
					log.append("\tNTLM Message Type: Negotiate").append("\r\n");
					
					int negotiatedFlags = ntlmBuffer.readInt32();
					
					log.append("\tFlags: ").append(ByteUtils.toHexString(negotiatedFlags)).append("\r\n");
					
					// A negotiate message longer than 16 bytes is taken to carry the domain and
					// workstation slots.
					if ( ntlmBuffer.length() > 16 )
					{
						short field0 = ntlmBuffer.readInt16();
						short field1 = ntlmBuffer.readInt16();
						int domainOffset = ntlmBuffer.readInt32();
						
						int effectiveOffset = domainOffset;
						
						short field2 = ntlmBuffer.readInt16();
						short field3 = ntlmBuffer.readInt16();
						int workstationOffset = ntlmBuffer.readInt32();
					
						// effectiveOffset is the lower payload offset. A version is logged when
						// the reader has not reached it yet, or when an offset is 0 or less but
						// bytes remain.
						if ( effectiveOffset > workstationOffset ) effectiveOffset = workstationOffset;
						
						if ( ntlmBuffer.position() < effectiveOffset ||
							effectiveOffset <= 0 && ntlmBuffer.remaining() > 0 )
						{
							logVersion(ntlmBuffer, log);
						}
						
						logStringField("Supplied Domain", ntlmBuffer, domainOffset, field0, field1, "ASCII", log);		
						logStringField("Supplied Workstation", ntlmBuffer, workstationOffset, field2, field3, "ASCII", log);
					}
				}
				else if ( messageType == 3 )
				{
					log.append("\tNTLM Message Type: Authenticate").append("\r\n");
					
					short lmResponseField0 = ntlmBuffer.readInt16();
					short lmResponseField1 = ntlmBuffer.readInt16();
					int lmResponseOffset = ntlmBuffer.readInt32();
					
					// effectiveOffset becomes the lowest of the five payload offsets and marks
					// where the fixed header can end.
					int effectiveOffset = lmResponseOffset;
					
					short ntResponseField0 = ntlmBuffer.readInt16();
					short ntResponseField1 = ntlmBuffer.readInt16();
					int ntResponseOffset = ntlmBuffer.readInt32();
				
					if ( effectiveOffset > ntResponseOffset ) effectiveOffset = ntResponseOffset;
					
					short domainNameField0 = ntlmBuffer.readInt16();
					short domainNameField1 = ntlmBuffer.readInt16();
					int domainNameOffset = ntlmBuffer.readInt32();
					
					if ( effectiveOffset > domainNameOffset) effectiveOffset = domainNameOffset;
					
					short userField0 = ntlmBuffer.readInt16();
					short userField1 = ntlmBuffer.readInt16();
					int userOffset = ntlmBuffer.readInt32();
					
					if ( effectiveOffset > userOffset ) effectiveOffset = userOffset;
					
					short workstationField0 = ntlmBuffer.readInt16();
					short workstationField1 = ntlmBuffer.readInt16();
					int workstationOffset = ntlmBuffer.readInt32();
					
					if ( effectiveOffset > workstationOffset ) effectiveOffset = workstationOffset;
					
					short sessionKeyField0 = 0;
					short sessionKeyField1 = 0;
					int sessionKeyOffset = 0;
					
					int negotiatedFlags = 0;
					
					// When the header ends before the first payload, or an offset is 0 or less
					// with bytes remaining, the session key slot and flags are read, and the same
					// test then decides on a version. Otherwise the flags stay 0 and strings are
					// decoded as ASCII.
					if ( ntlmBuffer.position() < effectiveOffset ||
						effectiveOffset <= 0 && ntlmBuffer.remaining() > 0 )
					{
						sessionKeyField0 = ntlmBuffer.readInt16();
						sessionKeyField1 = ntlmBuffer.readInt16();
						sessionKeyOffset = ntlmBuffer.readInt32();
						
						negotiatedFlags = ntlmBuffer.readInt32();
						
						log.append("\tFlags: ").append(ByteUtils.toHexString(negotiatedFlags)).append("\r\n");
						
						if ( ntlmBuffer.position() < effectiveOffset ||
							effectiveOffset <= 0 && ntlmBuffer.remaining() > 0 )
						{						
							logVersion(ntlmBuffer, log);
						}
					}
					
					String charset = "ASCII";
					if ( (negotiatedFlags & 1) == 1 )
					{
						charset = "UTF-16LE";
					}
					
					logStringField("Domain Name", ntlmBuffer, domainNameOffset, domainNameField0, domainNameField1, charset, log);
					logStringField("User", ntlmBuffer, userOffset, userField0, userField1, charset, log);
					logStringField("Workstation", ntlmBuffer, workstationOffset, workstationField0, workstationField1, charset, log);
					
					logBytesField("LM/LMv2 Response", ntlmBuffer, lmResponseOffset, lmResponseField0, lmResponseField1, log);
					logBytesField("NTLM/NTLMv2 Response", ntlmBuffer, ntResponseOffset, ntResponseField0, ntResponseField1, log);
					logBytesField("Session Key", ntlmBuffer, sessionKeyOffset, sessionKeyField0, sessionKeyField1, log);													
				}				
			}
			catch ( Throwable thr )
			{
				log.append("Log token error: " + NtlmException.describe(thr)).append("\r\n");
			}
		}
		else if ( (token[0] & 0x60) == 0x60 )
		{
			log.append("Found GSS-API token:").append("\r\n");
			try
			{
				Asn1Reader reader = new Asn1Reader(token);
				reader.skipHeader(); // 0x60
				String oid = reader.readOid();
				log.append("\tOID: ").append(oid).append("\r\n");
				
				// Only the SPNEGO OID is parsed further; any other OID is noted and parsing ends.
				if ( oid != null && oid.equals("1.3.6.1.5.5.2") )
				{
					log.append("\tFound SPNEGO token. ");
					
					Asn1Reader innerReader = reader.readElement();
					
					int innerTag = innerReader.getTag();
					
					// Tag 0xa0 is walked for mech types (0xa0) and a mech token (0xa2); tag 0xa1
					// is only named.
					if ( innerTag == 0xa0 )
					{
						log.append("Init token (NegTokenInit):").append("\r\n");
						
						Asn1Reader mechReader = innerReader.readElement();
						
						// Elements with any other tag are read and passed over without output.
						while ( mechReader.isEnd() == false )
						{
							Asn1Reader detailReader = mechReader.readElement();
							
							if ( detailReader.getTag() == 0xa0 )
							{
								log.append("\t\tFound mech types: ").append("\r\n");
								
								detailReader = detailReader.readElement();
								
								while ( detailReader.isEnd() == false )
								{
									log.append("\t\t\t").append(detailReader.readOid()).append("\r\n");
								}
							}
							else if ( detailReader.getTag() == 0xa2 )
							{
								byte[] mechToken = detailReader.readOctets();
								
								log.append("\t\tFound mech token, length is ").append(mechToken.length).append(".");
								
								// A mech token whose first byte has both 0x60 bits set is parsed
								// as GSS-API again; only the Kerberos OID is decoded further.
								if ( mechToken.length > 0 && (mechToken[0] & 0x60) == 0x60 )
								{
									Asn1Reader apReader = new Asn1Reader(mechToken);
									apReader.skipHeader(); // 0x60
									
									String apOid = apReader.readOid();
									if ( apOid != null && apOid.equals("1.2.840.113554.1.2.2") )
									{
										// kerberos
										log.append(" Kerberos ");
										
										// The first raw byte after the OID picks the token kind
										// and the second is skipped; all three known kinds go
										// through logKerberosAp.
										int krbTokenId = apReader.readRawByte();
										apReader.readRawByte();
										
										if ( krbTokenId == 1 )
										{
											log.append("KRB_AP_REQ token:").append("\r\n");
											logKerberosAp(apReader, log, "\t\t\t");
										}
										else if ( krbTokenId == 2 )
										{
											log.append("KRB_AP_REP token:").append("\r\n");
											logKerberosAp(apReader, log, "\t\t\t");
										}
										else if ( krbTokenId == 3 )
										{
											log.append("KRB_ERROR token:").append("\r\n");
											logKerberosAp(apReader, log, "\t\t\t");
										}
										else
										{
											log.append("Unknown type(").append(krbTokenId).append(")").append("\r\n");
										}
									}
									else
									{
										log.append("\t\tUnknown mech token, OID is ").append(apOid).append("\r\n");
									}
								}
								else
								{
									log.append("\r\n");
								}
							}
						}
					}
					else if ( innerTag == 0xa1 )
					{
						log.append("Response token (NegTokenTarg).").append("\r\n");
					}
					else
					{
						log.append("Unknown token type (").append(innerReader.getTag()).append(").").append("\r\n");
					}
				}
				else
				{
					log.append("Unknown token OID.");
				}
			}
			catch ( Throwable thr )
			{
				log.append("Log token error: " + NtlmException.describe(thr)).append("\r\n");
			}
		}
		else
		{
			log.append("Unknown token type.").append("\r\n");
		}
		
		// Hex of the whole token is appended after any parse, including one that failed.
		log.append("\tRaw Data: ").append(toHex(token)).append("\r\n");
	}
	
	/**
	 * Reads 8 bytes in writeVersion's layout and advances the buffer by that much.
	 */
	private static void logVersion(NtlmBuffer ntlmBuffer, StringBuffer log)
	{		
		log.append("\tOS Version: ");
		
		log.append("Version ");
		log.append(ntlmBuffer.readByte());
		log.append('.');
		log.append(ntlmBuffer.readByte());
		log.append(" (Build ");
		log.append(ntlmBuffer.readInt16());
		log.append("); ");
		
		// skip reserved
		ntlmBuffer.readBytes(3);
		
		log.append("NTLM Current Revision ");
		log.append(ntlmBuffer.readByte());
		log.append("\r\n");
	}
	
	/**
	 * Logs nothing for a zero or negative length; otherwise reads min(length, maxLength) bytes at
	 * offset and decodes them in charset.
	 */
	private static void logStringField(String fieldLabel, NtlmBuffer ntlmBuffer, int offset, int length, int maxLength, String charset, StringBuffer log)
	{
		if ( length > 0 )
		{
			int desiredLength = length;
			if ( desiredLength >= maxLength )
			{
				desiredLength = maxLength;
			}
			
			byte[] bytes = ntlmBuffer.readBytesAt(offset, desiredLength);
			log.append("\t" + fieldLabel + ": ").append(toStr(bytes, charset)).append("\r\n");
		}
	}
	
	/**
	 * Same capping as logStringField, with hex output grouped by formatHex with 8.
	 */
	private static void logBytesField(String fieldLabel, NtlmBuffer ntlmBuffer, int offset, int length, int maxLength, StringBuffer log)
	{
		if ( length > 0 )
		{
			int desiredLength = length;
			if ( desiredLength >= maxLength )
			{
				desiredLength = maxLength;
			}
			
			byte[] bytes = ntlmBuffer.readBytesAt(offset, desiredLength);			
			log.append("\t" + fieldLabel + ": ").append(ByteUtils.asString(ByteUtils.formatHex(8, bytes, true))).append("\r\n");
		}
	}
	
	/**
	 * Walks the message in a fixed element order; an element out of place makes a reader call
	 * throw, which reaches the catch in logToken. Only message type 14 is decoded in detail.
	 */
	private static void logKerberosAp(Asn1Reader reader, StringBuffer log, String indent)
	{
		if ( reader == null || log == null ) return;
		
		if ( indent == null ) indent = "";
		
		Asn1Reader message = reader.readElement();
		message.skipHeader();
		
		Asn1Reader pvno = message.readElement();
		
		log.append(indent).append("Pvno : ").append(pvno.readInteger()).append("\r\n");
		
		int msgType = message.readElement().readInteger();
		
		log.append(indent).append("NSG Type : ");
		
		if ( msgType == 14 )
		{
			log.append("AP-REQ (14)").append("\r\n");
			
			Asn1Reader apOptionsReader = message.readElement();
			
			log.append(indent).append("APOptions: ");
			
			byte[] apOptions = apOptionsReader.readOctets();
			
			// The two option bits are read from the byte four places from the end of the octets;
			// fewer than 4 bytes logs "Unknown".
			if ( apOptions != null && apOptions.length >= 4 )
			{
				log.append("use-session-key(").append((apOptions[apOptions.length - 4] & 0x40) == 0x40 ? "1" : "0").append(") ");
				log.append("mutual-required(").append((apOptions[apOptions.length - 4] & 0x20) == 0x20 ? "1" : "0").append(") ");
				log.append(ByteUtils.asString(ByteUtils.formatHex(8, apOptions, true))).append("\r\n");
			}
			else
			{
				log.append("Unknown").append("\r\n");
			}
			
			Asn1Reader ticket = message.readElement().readElement();
			ticket.skipHeader();
			
			Asn1Reader ticketVersion = ticket.readElement();
			log.append(indent).append("Ticket: ").append("\r\n");
			log.append(indent).append("\tTkt-vno: ").append(ticketVersion.readInteger()).append("\r\n");
			
			Asn1Reader realm = ticket.readElement();
			log.append(indent).append("\tRealm: ").append(ByteUtils.bytesToString(realm.readOctets())).append("\r\n");
			
			Asn1Reader principal = ticket.readElement();
			principal.skipHeader();
			
			log.append(indent).append("\tPrincipal Name: type(").append(principal.readElement().readInteger()).append(")").append("\r\n");
			
			Asn1Reader names = principal.readElement();
			names.skipHeader();
			
			// Names are read until the sequence reader reports its end.
			while ( names.isEnd() == false )
			{
				log.append(indent).append("\t\tName: ").append(ByteUtils.bytesToString(names.readOctets())).append("\r\n");
			}
			
			Asn1Reader authenticator = message.readElement().readElement();
			authenticator.skipHeader();
			
			log.append(indent).append("Authenticator Encryption Type: ").append(authenticator.readInteger()).append("\r\n");
		}
		else if ( msgType == 30 )
		{
			log.append("KRB-ERROR (30)").append("\r\n");
		}
		else
		{
			log.append("Unknown (").append(msgType).append(")").append("\r\n");
		}
	}
}
