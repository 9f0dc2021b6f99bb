package com.fenrerex.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Ant task to take a small config file and overlay it onto the base set of properties read from a
 * larger config file.
 */
public class OverlayResourcesTask extends Task {
    private String _resourceFile;
    private String _overlayFile;

    /**
     * Return the name of the overlay file.
     * @return the overlayFile name of the overlay file
     */
    public String getOverlayFile() {
        return _overlayFile;
    }

    /**
     * Set the name of the overlay file.
     * @param overlayFile the name of the overlay file
     */
    public void setOverlayFile(String overlayFile) {
        this._overlayFile = overlayFile;
    }

    /**
     * Get the name of the property file name.
     * @return the resourceFile
     */
    public String getResourceFile() {
        return _resourceFile;
    }

    /**
     * Set the name of the property file.
     * @param resourceFile the resourceFile to set
     */
    public void setResourceFile(String resourceFile) {
        this._resourceFile = resourceFile;
    }

    @Override
    public void execute() throws BuildException {

        log("Opening resource file '" + _resourceFile + "'");
        ResourceFile pfile;
        try {
            // The base file is read first, so a failure here stops the task before the overlay
            // file is opened.
            pfile = loadResourcesFile(_resourceFile);
        } catch (Exception ex) {
            throw new BuildException("Failed to read property file", ex);
        }
        log("Opening overlay file '" + _overlayFile + "'");
        ResourceFile overlay;
        try {
            overlay = loadResourcesFile(_overlayFile);
        } catch (Exception ex) {
            throw new BuildException("Failed to read overlay file", ex);
        }

        assert (pfile != null);
        assert (overlay != null);

        // Overlay properties on top of resource file
        for (String key : overlay.keySet()) {
            // Values are never null here, because load stores an empty value for a line without
            // '='.
            String value = overlay.get(key);
            log("overlaying for key " + key + " value '" + value + "'");
            // An overlay key already in the base replaces its value, a new key is added, and base
            // keys absent from the overlay are kept.
            pfile.setProperty(key.toString(), value.toString());
        }
        // Write out resource to file
        log("Saving resource file: " + _resourceFile);
        try {
            // The merged result overwrites the base file in place, sorted by key and without its
            // original comments, under a header naming the overlay.
            pfile.save(_resourceFile, String.format("Overlayed with %s", _overlayFile));
        } catch (Exception ex) {
            throw new BuildException("Failed to save resources file", ex);
        }
    }

    /**
     * Set up and load the file.
     *
     * @param filename the file to load
     * @return the loaded file
     * @throws Exception if the file cannot be loaded
     */
    private ResourceFile loadResourcesFile(String filename) throws Exception {
        ResourceFile rf = new ResourceFile();
        rf.load(filename);
        return rf;
    }
}
