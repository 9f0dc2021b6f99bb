package com.eltaren.admin.bean;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FlavorFileFilter extends FileFilter {
  private String _flavor;
  private String _description;
  private String[] _extensions;

  public FlavorFileFilter(String flavor, String description, String... extensions) {
    _flavor = flavor;
    _description = description;
    _extensions = extensions;
  }

  public String getFlavor() {
    return _flavor;
  }

  public boolean accept(File f) {
    // Directories are always accepted so the chooser can still navigate.
    if (f.isDirectory()) {
      return true;
    }

    for (String extension: _extensions) {
      // Suffix match ignoring case; with no extensions only directories pass.
      if (f.getName().toLowerCase().endsWith(extension.toLowerCase())) {
        return true;
      }
    }
    return false;
  }

  public String getDescription() {
    return _description;
  }

  /**
   * Extensions are appended as given, so they carry their own dot. With ".txt", "report" becomes
   * "report.txt" and "REPORT.TXT" is unchanged.
   */
  public String fixFileExtension(String path) {
    if (_extensions.length > 0) {
      // Already ends with a valid extension
      for (String extension: _extensions) {
        if (path.toLowerCase().endsWith(extension.toLowerCase())) {
          return path;
        }
      }
      // Doesn't already end with a valid one, append the first extension
      return path + _extensions[0];
    }
    // No extensions known, so we can't do anything
    return path;
  }
}
