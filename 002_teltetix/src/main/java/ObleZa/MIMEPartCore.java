package ObleZa;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * One part of a MIME message: its headers and its decoded content. The content comes from one
 * source at a time: bytes (the decoded string), a file (the decoded file) or an input stream;
 * setting one source drops the others. The encoding (0 7bit, 1 quoted-printable, 2 base64,
 * 3 8bit, 4 binary, 5 uuencode) is the one the part is sent with.
 */
public class MIMEPartCore extends CoreBase {

  private String _contentDisposition = "";
  private String _contentDispositionAttr = "";
  private String _contentId = "";
  private String _contentType = "";
  private String _contentTypeAttr = "";
  private byte[] _decodedString = null;
  private String _decodedFile = "";
  private InputStream _partInputStream = null;
  private OutputStream _partOutputStream = null;
  private int _encoding = 0;
  private String _filename = "";
  private String _headers = "";
  private String _name = "";

  /**
   * Creates an empty part.
   */
  public MIMEPartCore() {
  }

  /**
   * Creates a part whose content is the given text in the platform charset.
   */
  public MIMEPartCore(String content) {
    _decodedString = content.getBytes();
  }

  /**
   * Creates a part whose content is the given bytes (kept as given).
   */
  public MIMEPartCore(byte[] data) {
    _decodedString = data;
  }

  /**
   * Creates a part whose content is read from the given stream.
   */
  public MIMEPartCore(InputStream in) {
    _partInputStream = in;
  }

  /**
   * Creates a part whose content is read from the given stream, with the given file name.
   */
  public MIMEPartCore(InputStream in, String filename) {
    _partInputStream = in;
    _filename = filename;
  }

  /**
   * Returns the Content-Disposition value, e.g. attachment.
   */
  public String getContentDisposition() {
    return _contentDisposition;
  }

  /**
   * Sets the Content-Disposition value.
   */
  public void setContentDisposition(String v) {
    _contentDisposition = v;
  }

  /**
   * Returns the Content-Disposition parameters.
   */
  public String getContentDispositionAttr() {
    return _contentDispositionAttr;
  }

  /**
   * Sets the Content-Disposition parameters.
   */
  public void setContentDispositionAttr(String v) {
    _contentDispositionAttr = v;
  }

  /**
   * Returns the Content-ID.
   */
  public String getContentId() {
    return _contentId;
  }

  /**
   * Sets the Content-ID.
   */
  public void setContentId(String v) {
    _contentId = v;
  }

  /**
   * Returns the Content-Type value, e.g. text/plain.
   */
  public String getContentType() {
    return _contentType;
  }

  /**
   * Sets the Content-Type value.
   */
  public void setContentType(String v) {
    _contentType = v;
  }

  /**
   * Returns the Content-Type parameters.
   */
  public String getContentTypeAttr() {
    return _contentTypeAttr;
  }

  /**
   * Sets the Content-Type parameters.
   */
  public void setContentTypeAttr(String v) {
    _contentTypeAttr = v;
  }

  /**
   * Returns the file the content comes from, or "".
   */
  public String getDecodedFile() {
    return _decodedFile;
  }

  /**
   * Takes the content from the given file.
   */
  public void setDecodedFile(String v) {
    _decodedFile = v;
    _decodedString = null;
    _partInputStream = null;
  }

  /**
   * Returns the content: the bytes set, else the file's bytes, else what is left in the input
   * stream (read once and kept), else an empty array. A file or stream that cannot be read
   * throws NtlmException.
   */
  public byte[] getDecodedString() {
    try {
      if (_decodedString == null && _decodedFile != null && _decodedFile.length() > 0) {
        return Files.readAllBytes(Paths.get(_decodedFile));
      }
      if (_decodedString == null && _partInputStream != null) {
        _decodedString = _partInputStream.readAllBytes();
        _partInputStream = null;
      }
    }
    catch (IOException ex) {
      throw new NtlmException(ex, 0, "Could not read the part's content: " + ex.getMessage());
    }
    return (_decodedString == null) ? new byte[0] : _decodedString;
  }

  /**
   * Takes the content from the given bytes (kept as given).
   */
  public void setDecodedString(byte[] v) {
    _decodedString = v;
    _decodedFile = "";
    _partInputStream = null;
  }

  /**
   * Takes the content from a copy of len bytes of b from off.
   */
  public void setDecodedString(byte[] b, int off, int len) {
    setDecodedString(copyRange(b, off, len));
  }

  /**
   * Returns the transfer encoding code.
   */
  public int getEncoding() {
    return _encoding;
  }

  /**
   * Sets the transfer encoding code, 0 to 5.
   */
  public void setEncoding(int v) {
    if (v < 0 || v > 5) {
      throw new NtlmException(0, "Invalid encoding: " + v + ".");
    }
    _encoding = v;
  }

  /**
   * Returns the file name given in the part's headers.
   */
  public String getFilename() {
    return _filename;
  }

  /**
   * Sets the file name given in the part's headers.
   */
  public void setFilename(String v) {
    _filename = v;
  }

  /**
   * Returns the part's other headers.
   */
  public String getHeaders() {
    return _headers;
  }

  /**
   * Sets the part's other headers.
   */
  public void setHeaders(String v) {
    _headers = v;
  }

  /**
   * Returns the part's name.
   */
  public String getName() {
    return _name;
  }

  /**
   * Sets the part's name.
   */
  public void setName(String v) {
    _name = v;
  }

  /**
   * Returns the stream the content is read from, or null.
   */
  public InputStream getPartInputStream() {
    return _partInputStream;
  }

  /**
   * Takes the content from the given stream.
   */
  public void setPartInputStream(InputStream v) {
    _partInputStream = v;
    _decodedString = null;
    _decodedFile = "";
  }

  /**
   * Returns the stream the decoded content is written to, or null.
   */
  public OutputStream getPartOutputStream() {
    return _partOutputStream;
  }

  /**
   * Sets the stream the decoded content is written to.
   */
  public void setPartOutputStream(OutputStream v) {
    _partOutputStream = v;
  }

  /**
   * Returns the size of the content in bytes: of the bytes set or of the file; 0 for a stream
   * not yet read.
   */
  public int getSize() {
    if (_decodedString != null) {
      return _decodedString.length;
    }
    return (_decodedFile == null || _decodedFile.length() == 0) ? 0 : (int)new File(_decodedFile).length();
  }

  /**
   * Returns a copy with its own content array; the streams are shared.
   */
  @Override
  public Object clone() {
    MIMEPartCore c = (MIMEPartCore)super.clone();
    c._decodedString = (_decodedString == null) ? null : _decodedString.clone();
    return c;
  }

}
