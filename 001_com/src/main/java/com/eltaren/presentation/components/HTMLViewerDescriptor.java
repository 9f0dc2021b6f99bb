/*
 * Displays HTML produced by the component's first API result and turns clicks on links into
 * actions. The constructor reads an optional Navigate API name and the RefreshButton and
 * ScrollPane flags. populateJComponent accepts either a plain HTML string or a map carrying
 * Content and BaseURL, and hands the text to the HTMLViewerBean. A published message and the
 * optional toolbar refresh button both rerun populateMe. navigate passes the clicked URL to the
 * Navigate API and runs any returned action list through an ActionDispatcher, whose observer can
 * repopulate this viewer.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.bean.HTMLViewerBean;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNHTMLViewerBean;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import org.xhtmlrenderer.swing.BasicPanel;

/**
 * Viewer that displays HTML content returned by an API
 *
 */
public class HTMLViewerDescriptor extends SNComponent {

    private String _navigateApi;
    /**
     * Defaults apply when the key is missing: no refresh button, and content wrapped in a scroll
     * pane.
     */
    private boolean _refreshButton = false;
    private boolean _scrollpane = true;

    public HTMLViewerDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data) {
        super(sNLayout, sNTab, parent, data);

        if (data.containsKey("Navigate")) {
            _navigateApi = (String) data.get("Navigate");
        }
        if (data.containsKey("RefreshButton")) {
            // The entry must be a String; Boolean.parseBoolean yields true only for "true" in any
            // letter case.
            _refreshButton = Boolean.parseBoolean((String) data.get("RefreshButton"));
        }
        if (data.containsKey("ScrollPane")) {
            _scrollpane = Boolean.parseBoolean((String) data.get("ScrollPane"));
        }
    }

    @Override
    public SNBean getSNBean() {
        return new SNHTMLViewerBean(this);
    }

    @Override
    protected void handleMessagePublished(String message) {
        // Any message, whatever its text, reloads the content.
        populateMe();
    }

    @Override
    protected boolean commitJComponent() {
        return true;
    }

    @Override
    protected boolean dirty() {
        return false;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object obj) {
    }

    @Override
    public void populateJComponent(boolean silent) {
        Object apiResult = getApiResult(0);
        if (apiResult != null) {
            String text;
            // Stays null for a plain string result, so setValueFromText receives no base URL.
            String basUrl = null;
            if (apiResult instanceof String) {
                text = (String) apiResult;
            } else {
                // Any non-String result is treated as a map; another type fails this cast.
                Map<String, String> result = (Map<String, String>) apiResult;
                text = result.get("Content");
                basUrl = result.get("BaseURL");
            }
            ((HTMLViewerBean) getComponent()).setValueFromText(text, basUrl);
        }
    }

    public void navigate(BasicPanel panel, final String url) {
        // With no Navigate API configured, link clicks do nothing here.
        if (_navigateApi != null) {
            List args = getArguments();
            // The clicked URL goes after the component's own arguments, so the API receives it as
            // the last argument.
            args.add(url);
            try {
                List details = (List) PresentationBuilderFacade.getInstance().getObject(_navigateApi, args);
                if (details != null) {
                    // The pointer position is captured at click time and reported as the
                    // observer's click point.
                    final Point p = MouseInfo.getPointerInfo().getLocation();

                    ActionObserver observer = new ActionObserver() {
                        @Override
                        public AAMenu getMenu() {
                            return null;
                        }

                        @Override
                        public Component getComponent() {
                            // Actions are anchored to the XHTML panel inside the viewer bean.
                            return ((HTMLViewerBean) HTMLViewerDescriptor.this.getComponent()).getXHTMLPanel();
                        }

                        @Override
                        public Point getClickPoint() {
                            return p;
                        }

                        @Override
                        public void refresh() {
                            // A refresh requested by a dispatched action reloads this viewer from
                            // its API.
                            populateMe();
                        }

                        @Override
                        public SNLayout getSNLayout() {
                            return null;
                        }

                        @Override
                        public SNApplication getApplication() {
                            // Actions run against whichever application is selected in the console
                            // when they ask.
                            return IMConsole.getContainer().getSelectedApplication();
                        }
                    };
                    ActionDispatcher dispatcher = new ActionDispatcher(details, observer);
                    dispatcher.start();
                }
            } catch (Exception e) {
                // A failure in the API call or in starting the dispatcher is reported through
                // SafeSwing rather than thrown to the caller.
                new SafeSwing().handleException(e);
            }
        }

    }

    @Override
    public void addComponentSpecificButtonsToToolBar() {
        if (_refreshButton) {
            // The caption is localized from its key, and the listener is wrapped in a
            // SafeActionListener.
            getLayout().getToolbar().addButton(Utils.localizeCaption("[btn.refresh]"), new SafeActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    populateMe();
                }
            }), "Icons/16x16/recycle.png");
        }
    }

    public boolean hasScrollPane() {
        return _scrollpane;
    }
}
