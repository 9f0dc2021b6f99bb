/*
 * Represents one MIME message part by forwarding each property to a held MIMEPartCore: content
 * headers, filename, encoding, decoded data in memory or as a file, and input and output streams.
 * Getters return the core's values. Each setter, and the two decoded getters, rethrows
 * NtlmException as TelteTixException. Byte arrays given to the data constructor and the one-array
 * setter are cloned before they reach the core, while streams and the offset setter pass the
 * caller's objects as given. The package-private constructor wraps an existing core, and clone
 * wraps core.clone().
 */
package teltetix;

import ObleZa.MIMEPartCore;
import ObleZa.NtlmException;

import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("deprecation")
public class MIMEPart implements Cloneable {
    /**
     * Encoding codes returned by getEncoding and passed to setEncoding, which can reject a value
     * through the core's exception.
     */
    public static final int pe7Bit = 0;
    public static final int peQuotedPrintable = 1;
    public static final int peBase64 = 2;
    public static final int pe8Bit = 3;
    public static final int peBinary = 4;
    public static final int peUUEncode = 5;

	private MIMEPartCore core = null;

	public MIMEPart() {
		core = new MIMEPartCore();
	}

	public MIMEPart(String content) {
		core = new MIMEPartCore(content);
	}

	public MIMEPart(byte[] data) {
		// The array is cloned, so later changes by the caller do not alter the part's data; a null
		// is passed on unchanged.
		core = new MIMEPartCore(data != null ? data.clone() : null);
	}

	public MIMEPart(InputStream inputStream) {
		// The stream is handed to the core without being read here.
		core = new MIMEPartCore(inputStream);
	}

	public MIMEPart(InputStream inputStream, String filename) {
		// As above, with a filename passed along with the stream.
		core = new MIMEPartCore(inputStream, filename);
	}

	MIMEPart(MIMEPartCore core) {
		// Shares the given core instead of copying it, so both wrappers see the same state.
		this.core = core;
	}

	MIMEPartCore getCore() {
		return core;
	}

    public String getContentDisposition() {
		return core.getContentDisposition();
	}

    public String getContentDispositionAttr() {
		return core.getContentDispositionAttr();
	}

    public String getContentId() {
		return core.getContentId();
	}

    public String getContentType() {
		return core.getContentType();
	}

    public String getContentTypeAttr() {
		return core.getContentTypeAttr();
	}

    /**
     * Unlike the other getters, this one can fail; the core's error is rethrown as
     * TelteTixException.
     */
    public String getDecodedFile() throws TelteTixException {
		try {
			return core.getDecodedFile();
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    /**
     * Can fail like getDecodedFile; the core's error is rethrown as TelteTixException.
     */
    public byte[] getDecodedString() throws TelteTixException {
		try {
			return core.getDecodedString();
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public int getEncoding() {
		return core.getEncoding();
	}

    public String getFilename() {
		return core.getFilename();
	}

    public String getHeaders() {
		return core.getHeaders();
	}

    public String getName() {
		return core.getName();
	}

    public InputStream getPartInputStream() {
		return core.getPartInputStream();
	}

    public OutputStream getPartOutputStream() {
		return core.getPartOutputStream();
	}

    public int getSize() {
		return core.getSize();
	}

    public void setContentDisposition(String contentDisposition) throws TelteTixException {
		try {
			core.setContentDisposition(contentDisposition);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setContentDispositionAttr(String contentDispositionAttr) throws TelteTixException {
		try {
			core.setContentDispositionAttr(contentDispositionAttr);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setContentId(String contentId) throws TelteTixException {
		try {
			core.setContentId(contentId);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setContentType(String contentType) throws TelteTixException {
		try {
			core.setContentType(contentType);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setContentTypeAttr(String contentTypeAttr) throws TelteTixException {
		try {
			core.setContentTypeAttr(contentTypeAttr);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setDecodedFile(String decodedFile) throws TelteTixException {
		try {
			core.setDecodedFile(decodedFile);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setDecodedString(byte[] decodedString) throws TelteTixException {
		try {
			// Cloning here keeps the caller's later edits to the array out of the stored data; a
			// null is passed on.
			core.setDecodedString(decodedString != null ? decodedString.clone() : null);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setDecodedString(byte[] decodedString, int off, int len) throws TelteTixException {
		try {
			// Unlike the single-array overload, the caller's array is passed without a clone.
			core.setDecodedString(decodedString, off, len);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setDecodedString(String decodedString) throws TelteTixException {
		try {
			// getBytes uses the platform default charset, so non-ASCII text can encode differently
			// across machines; a null string throws NullPointerException, which is not wrapped.
			core.setDecodedString(decodedString.getBytes());
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setEncoding(int encoding) throws TelteTixException {
		try {
			core.setEncoding(encoding);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setFilename(String filename) throws TelteTixException {
		try {
			core.setFilename(filename);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setHeaders(String headers) throws TelteTixException {
		try {
			core.setHeaders(headers);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setName(String name) throws TelteTixException {
		try {
			core.setName(name);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setPartInputStream(InputStream partInputStream) throws TelteTixException {
		try {
			// The stream object itself is given to the core; it is not copied or read here.
			core.setPartInputStream(partInputStream);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public void setPartOutputStream(OutputStream partOutputStream) throws TelteTixException {
		try {
			core.setPartOutputStream(partOutputStream);
		} catch (NtlmException ex) {
			throw new TelteTixException(ex);
		}
	}

    public Object clone() throws CloneNotSupportedException {
		// The copy wraps the result of core.clone() rather than this part's core object.
		return new MIMEPart((MIMEPartCore) core.clone());
	}
}
