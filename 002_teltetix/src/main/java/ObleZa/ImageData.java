package ObleZa;

/**
 * One image of an HTML message: its source file or its data, its content id and its MIME type.
 */
public class ImageData extends CoreBase {

  private byte[] _data = new byte[0];
  private String _file = "";
  private String _id = "";
  private String _imageType = "";

  /**
   * Creates one with the default values.
   */
  public ImageData() {
  }

  /**
   * Creates an image read from the given source file.
   */
  public ImageData(String file) {
    _file = file;
  }

  /**
   * Returns the image data.
   */
  public byte[] getData() {
    return _data;
  }

  /**
   * Sets the image data as given (not copied).
   */
  public void setData(byte[] v) {
    _data = v;
  }

  /**
   * Sets the image data to a copy of len bytes of b from off.
   */
  public void setData(byte[] b, int off, int len) {
    _data = copyRange(b, off, len);
  }

  /**
   * Returns the source file.
   */
  public String getFile() {
    return _file;
  }

  /**
   * Sets the source file.
   */
  public void setFile(String v) {
    _file = v;
  }

  /**
   * Returns the content id.
   */
  public String getId() {
    return _id;
  }

  /**
   * Sets the content id.
   */
  public void setId(String v) {
    _id = v;
  }

  /**
   * Returns the MIME type, e.g. image/png.
   */
  public String getImageType() {
    return _imageType;
  }

  /**
   * Sets the MIME type.
   */
  public void setImageType(String v) {
    _imageType = v;
  }

  /**
   * Returns a copy with its own data array.
   */
  @Override
  public Object clone() {
    ImageData c = (ImageData)super.clone();
    c._data = (_data == null) ? null : _data.clone();
    return c;
  }

}
