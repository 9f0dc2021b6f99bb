/*
 * Exposes an image's bytes, file, id and type by delegating to a wrapped ImageData. The public
 * constructors create a new ImageData, either empty or from a source string. The package-private
 * constructor and getImpl let HTMLImageList wrap and unwrap existing ones.
 */
package teltetix;

import ObleZa.ImageData;
import ObleZa.NtlmException;

/**
 * Wraps an ImageData. Setters rethrow NtlmException as TelteTixException, so callers handle a
 * single exception type.
 */
public class HTMLImage implements Cloneable {
  private ImageData impl = null;

  public HTMLImage() {
    this.impl = new ImageData();
  }

  public HTMLImage(String src) {
    this.impl = new ImageData(src);
  }

  HTMLImage(ImageData impl) {
    this.impl = impl;
  }

  ImageData getImpl() {
    return this.impl;
  }

  public byte[] getData() {
    return this.impl.getData();
  }

  public void setData(byte[] arg) throws TelteTixException {
    try {
      // The array is copied before it is stored, so later writes to the caller's array do not
      // change the image; null is passed on unchanged.
      this.impl.setData(arg != null ? arg.clone() : null);
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  public void setData(byte[] b, int off, int len) throws TelteTixException {
    try {
      // Unlike the single-argument form, this hands over the caller's array with no copy.
      this.impl.setData(b, off, len);
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  public void setData(String val) throws TelteTixException {
    try {
      // Encodes with the platform default charset, so non-ASCII text can give different bytes on
      // different systems. A null string throws a NullPointerException, which is not wrapped.
      this.impl.setData(val.getBytes());
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  public String getFile() {
    return this.impl.getFile();
  }

  public void setFile(String arg) throws TelteTixException {
    try {
      this.impl.setFile(arg);
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  public String getId() {
    return this.impl.getId();
  }

  public void setId(String arg) throws TelteTixException {
    try {
      this.impl.setId(arg);
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  public String getImageType() {
    return this.impl.getImageType();
  }

  public void setImageType(String arg) throws TelteTixException {
    try {
      this.impl.setImageType(arg);
    }
    catch (NtlmException nx) {
      throw new TelteTixException(nx);
    }
  }

  public Object clone() throws CloneNotSupportedException {
    return new HTMLImage( (ImageData)this.impl.clone() );
  }
}
