/*
 * Holds the console user's settings as one process-wide map. The map is loaded from the server on
 * the first getInstance call and written back whole by savePreferences. getInstance fetches the
 * settings stored under "snconsole". It uses an empty map when none come back and seeds defaults
 * for the data-dirty opt-out flag and the filter history, so the getters can read those entries
 * without null checks. The setters change the shared static map in memory only, and nothing
 * reaches the server until savePreferences runs.
 */
package com.eltaren.admin.util;

import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.sdk.service.NexusSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPreferences
{
    private static UserPreferences _instance;
    private static Map<String, Object> _preferences;

    private UserPreferences()
    {
    }

    /**
     * Synchronized so that only one caller performs the server load. The map comes from the return
     * value of the first result of runAPI.
     */
    public static synchronized UserPreferences getInstance()
    {
        if (_instance == null)
        {
            _instance = new UserPreferences();
            synchronized (_instance)
            {
                List<Map<String, Object>> requests = new ArrayList<Map<String, Object>>();
                List<Object> args = new ArrayList<Object>();
                args.add("snconsole");
                requests.add(PresentationBuilderFacade.BuildApiMap("GetMySettings", args));
                _preferences = (Map<String, Object>) PresentationBuilderFacade.getInstance().runAPI(requests, true).get(0)
                        .getReturnValue();
                if (_preferences == null)
                {
                    _preferences = new HashMap<String, Object>();
                }
                // Seeds the opt-out flag as Long 0 (not opted out), the encoding that the flag's
                // getter and setter expect.
                if (!_preferences.containsKey(DONT_SHOW_DATA_DIRTY))
                {
                    _preferences.put(DONT_SHOW_DATA_DIRTY, Long.valueOf(0));
                }
                if (!_preferences.containsKey(COLUMN_HISTORY))
                {
                    _preferences.put(COLUMN_HISTORY, new HashMap<String, List<String>>());
                }
            }
        }

        return _instance;
    }

    /**
     * Resets only the instance, so _preferences keeps its old map until the next getInstance
     * replaces it with a fresh server load.
     */
    public static void clearInstance()
    {
        _instance = null;
    }

    /**
     * Sends the whole map, including any changes made through the setters, in one SetMySettings
     * request.
     */
    public void savePreferences(NexusSession session)
    {
        List<Map<String, Object>> requests = new ArrayList<Map<String, Object>>();
        List<Object> args = new ArrayList<Object>();
        args.add("snconsole");
        args.add(_preferences);
        requests.add(PresentationBuilderFacade.BuildApiMap("SetMySettings", args));
        PresentationBuilderFacade.getInstance().runAPI(requests, true);
    }

    public static final String DONT_SHOW_DATA_DIRTY = "SHOW_DATA_DIRTY";

    public Boolean dontBotherWithDataDirtyWarning()
    {
        // Any stored value other than Long 0 counts as opted out.
        return !_preferences.get(DONT_SHOW_DATA_DIRTY).equals(Long.valueOf(0));
    }

    public void setDontBotherWithShowDataDirtyWarning(Boolean bool)
    {
        _preferences.put(DONT_SHOW_DATA_DIRTY, bool.equals(true) ? Long.valueOf(1) : Long.valueOf(0));
    }

    public static final String COLUMN_HISTORY = "COLUMN_HISTORY";

    public Map<String, List<String>> getFilterHistory()
    {
        return (Map<String, List<String>>) _preferences.get(COLUMN_HISTORY);
    }

    /**
     * Prepends each key's new entries to its stored history, drops duplicates and caps the result
     * at 10. For example, stored [a, b, c] and new [c, d] first remove c from the stored list,
     * leaving [a, b], and then store [c, d, a, b]. The caller's list, or a subList view of it, is
     * what gets stored and extended, so the caller's map values are changed and shared.
     */
    public void setFilterHistory(Map<String, List<String>> filterHistory)
    {
        Map<String, List<String>> _filterHistory = (Map<String, List<String>>) _preferences.get(COLUMN_HISTORY);
        for (String key : filterHistory.keySet())
        {
            List<String> historyItem = _filterHistory.get(key);
            List<String> historyAdd = filterHistory.get(key);
            if (historyItem == null)
            {
                // A key seen for the first time keeps only its first 10 entries.
                if (historyAdd.size() > 10)
                {
                    historyAdd = historyAdd.subList(0, 10);
                }
                _filterHistory.put(key, historyAdd);
            }
            else
            {
                for (String item : historyAdd)
                {
                    if (historyItem.contains(item))
                    {
                        historyItem.remove(item);
                    }
                }
                // newest goes on top
                historyAdd.addAll(historyItem);

                // prune anything greater than 10
                if (historyAdd.size() > 10)
                {
                    historyAdd = historyAdd.subList(0, 10);
                }
                _filterHistory.put(key, historyAdd);
            }
        }
    }
}
