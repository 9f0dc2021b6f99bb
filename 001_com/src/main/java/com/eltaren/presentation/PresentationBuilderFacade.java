/*
 * Wraps calls to named server APIs for the Swing client. Each public helper packs an API name and
 * argument list into a map through BuildApiMap and hands it to runAPI. runAPI either sends all
 * calls as one batch through a shared BatchContext under a lock, or sends them one at a time
 * through GenericService; the single-call helpers then check the first result for an exception and
 * return its value. login must run first, because it stores the static session and attaches the
 * singleton to the endpoint, the service name "Session" and the container frame. runAPI also sets
 * static fields recording whether calls are in flight and when the last one ended, which
 * systemStable and waitForStability read.
 */
package com.eltaren.presentation;

import com.eltaren.admin.bean.StatusBar;
import com.eltaren.admin.bean.glasspane.IRunAPIObserver;
import com.eltaren.admin.form.ErrorMessage;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.components.SNComponentFactory;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNLayoutFactory;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.RunSimpleAPIJob;
import com.eltaren.sdk.LoginService;
import com.eltaren.sdk.adt.QueryResult;
import com.eltaren.sdk.adt.QueryResultSet;
import com.eltaren.sdk.adt.TableResultSet;
import com.eltaren.sdk.exception.NexusAPIException;
import com.eltaren.sdk.nxp.Frame;
import com.eltaren.sdk.nxp.INXPEndPointObserver;
import com.eltaren.sdk.nxp.NXPConfiguration;
import com.eltaren.sdk.nxp.NXPEndPoint;
import com.eltaren.sdk.service.APIControllerObserverAdapter;
import com.eltaren.sdk.service.APIResult;
import com.eltaren.sdk.service.AbstractService;
import com.eltaren.sdk.service.BatchContext;
import com.eltaren.sdk.service.BatchService;
import com.eltaren.sdk.service.FrameResponse;
import com.eltaren.sdk.service.GenericService;
import com.eltaren.sdk.service.NexusSession;
import com.eltaren.sdk.service.PreemptiveAPI;
import com.eltaren.sdk.service.ResultState;
import com.eltaren.sdk.service.SynchronousWaitStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.jivesoftware.smack.util.StringUtils;

/**
 * 
 * Singleton instance, acts as a facade to the rest of the package to get specific types of
 * data from the Nexus System.  Also used as the login facade to be able to initialize a session
 * to the Nexus System.
 * 
 *
 */
public class PresentationBuilderFacade implements INXPEndPointObserver{
	/**
	 * Set by login and read by every service and batch context built in runAPI, so any call made
	 * before login works with a null session.
	 */
	private static NexusSession _session;
	/**
	 * Created lazily by getInstance; login calls getInstance, so the first login also creates the
	 * instance.
	 */
	private static PresentationBuilderFacade _instance;
	private JFrame _container;
	/**
	 * Notified only around batch sends; the one-at-a-time path in runAPI never calls these
	 * observers.
	 */
	private List<IRunAPIObserver> _runAPIObservers = new ArrayList<IRunAPIObserver>();
	/**
	 * Zero-length array used only as a monitor, so batch sends from different threads build and
	 * send one at a time.
	 */
	private static byte[] _apilock = new byte[0];
	/**
	 * Passed to GenericService for non-batch calls and shown in debug output; login sets it to
	 * "Session".
	 */
	private String _servicename;
	/**
	 * Wall-clock milliseconds at which the latest runAPI call returned or threw.
	 */
	private static long _lastApiTime;
	/**
	 * One flag, not a counter: when two runAPI calls overlap, the first one to finish sets it back
	 * to false.
	 */
	private static boolean _apisInProgress;
	/**
	 * Milliseconds that must pass after the last call before systemStable reports true.
	 */
	private static final long STABLE_DURATION = 150;
	
	/**
	 * Synchronized so two threads calling this first at the same time cannot create two instances.
	 */
	public synchronized static PresentationBuilderFacade getInstance() {
		if (_instance == null) _instance = new PresentationBuilderFacade();
		return _instance;
	}
	
	/**
	 * Example: with _lastApiTime at 1000, this returns false until the clock passes 1150, and it
	 * returns false at any time while a call is in flight.
	 */
	public static boolean systemStable() {
		if (_apisInProgress) return false;
		return System.currentTimeMillis() - STABLE_DURATION > _lastApiTime;
	}
	
	private PresentationBuilderFacade() {
		
	}
	
	/**
	 * 
	 * @param endPoint
	 */
	private void init(NXPEndPoint endPoint, String servicename, JFrame container) {
		// Registering as an endpoint observer is what lets frameMarshallingException show a dialog
		// over the stored container.
		endPoint.addObserver(this);
		_servicename = servicename;
		_container = container;
	}
	
	public void invalidateSession(){
		_session.setValid(false);
	}

	/**
	 * A null layout id is sent as an empty string; the second argument is the version map from
	 * Utils, and the result is cast to a map without a check.
	 */
	public Map<String, Object> getImConsoleData(String layoutid) {
		if (layoutid == null) layoutid = "";
		List<Object> args = new ArrayList<Object>();
		args.add(layoutid);
		args.add(Utils.buildVersionMap());
		return (Map<String, Object>) runAPI("GetConsole", args, true);
	}
	
	public List<SNApplication> getApplicationLevelTabs() {
		@SuppressWarnings("unchecked")
		// Get the SNApplications, sorted by their order
		List<Map<String,Object>> layouts = (List<Map<String, Object>>) runAPI("GetApplications", new ArrayList<Object>(), true);
			List<SNApplication> l = new ArrayList<SNApplication>();
			// A null result from the server gives an empty list.
			if (layouts != null) for (Map<String, Object> layout : layouts) {
				SNApplication app = new SNApplication(layout);
				int position = 0;
				while (position < l.size() && l.get(position).getOrder() <= app.getOrder()) position++;
				l.add(position, app);
			}
			
			return l;
	}
	
	@SuppressWarnings("unchecked")
	/*
	 * Grab the SNLayouts of the given application, sorted by their order
	 */
	public List<SNLayout> getSecondLevelTabs(SNApplication application, String layoutid) {
		/*
		 * Create the argument-list to be passed through to the service call
		 */
		List<Object> args = new ArrayList<Object>();
		// Only the layout id goes to the server; the application is used only when each layout is
		// built by the factory.
		args.add(layoutid);
		
		List<Map<String,Object>> layouts = (List<Map<String, Object>>) runAPI("GetLayouts", args, true);
			List<SNLayout> l = new ArrayList<SNLayout>();
			if (layouts != null) for (Map<String, Object> layout : layouts) {
				SNLayout lyt = SNLayoutFactory.createLayout(application, layout);
				int position = 0;
				while (position < l.size() && l.get(position).getOrder() <= lyt.getOrder()) position++;
				l.add(position, lyt);
			}
			
			return l;
	}
	
	@SuppressWarnings("unchecked")
	/*
	 * Grab the SNTabs inside the given SNLayout
	 */
	public List<SNTab> getSNTabs(SNLayout layout, String apiName) {
		/*
		 * Create the argument-list to be passed through to the service call
		 */
		List<Object> args = new ArrayList<Object>();
		// The layout id is the only argument; components for every tab come back in one flat list.
		args.add(layout.getId());
		List<SNTab> lTabs = new ArrayList<SNTab>();
		
		/*
		 * Get ALL of the data for the SNComponents within each SNTab
		 * Each component map names its SNTab in the "Tab" field
		 */
		if (apiName == null) apiName = "GetComponents";
		// When apiName is null, "GetComponents" is used instead.
		List<Map<String,Object>> components = (List<Map<String, Object>>) runAPI(apiName, args, true);
			if (components != null && !components.isEmpty()) {
				// Maps tab names to tabs, while lTabs keeps them in order of first appearance;
				// e.g. components tagged A, B, A give tabs [A, B], with A holding two components.
				Map<String, SNTab> tabs = new HashMap<String, SNTab>();
				
				/*
				 * Iterate over the collection, creating the SNTabs as they first appear
				 * and populating the SNComponents into their respective SNTab
				 */
				for (Map<String, Object> component : components) {
					// HashMap accepts a null key, so every component without a "Tab" entry is
					// grouped under one tab created with a null name.
					String tabName = (String) component.get("Tab");
					SNTab tab = tabs.get(tabName);
					if (tab == null) {
						tab = new SNTab(tabName, layout);
						lTabs.add(tab);
						tabs.put(tabName, tab);
					}
					tab.addSNComponent(SNComponentFactory.createComponentDescriptor(layout, tab, null, component));
				}
			}
				
		return lTabs;
	}
	
	public boolean setValue(String apiName, Object... args) {
		// Arrays.asList wraps the varargs array in a fixed-size list.
		return setValue(apiName, Arrays.asList(args));
	}
	
	public boolean setValue(String apiName, List<Object> args) {
		List<Map<String, Object>> apiCalls = new ArrayList<Map<String,Object>>();
		// Always sent as a batch, even though only one call is made.
		apiCalls.add(BuildApiMap(apiName, args));
		
		List<APIResult> results = runAPI(apiCalls, true);
		
		if (results != null && !results.isEmpty()) {
			// Only the first result is inspected; an exception state becomes a NexusAPIException,
			// and any other outcome, including an empty or null result list, returns true.
			if (results.get(0).getResultState().equals(ResultState.exception))
				throw new NexusAPIException(results.get(0).getMessageMask(), results.get(0).getMessageValues(), results.get(0).getExceptionProperties());
		}
		
		return true;
	}
	
	public String createValue(String apiName, List<Object> args) {
		List<Map<String, Object>> apiCalls = new ArrayList<Map<String,Object>>();
		apiCalls.add(BuildApiMap(apiName, args));
		
		List<APIResult> results = runAPI(apiCalls, true);
		
		if (results != null && !results.isEmpty()) {
			// An empty or null result list returns null here instead of throwing.
			if (results.get(0).getResultState().equals(ResultState.exception))
				throw new NexusAPIException(results.get(0).getMessageMask(), results.get(0).getMessageValues(), results.get(0).getExceptionProperties());
		} else return null;
				
		// Returns the string form of the first result's return value.
		return results.get(0).getReturnValue().toString();
	}
	
	public String getValue(String apiName, List<Object> args, boolean isBatch) throws Exception{
		Object o = runAPI(apiName, args, isBatch);
		// A null server result stays null instead of becoming the string "null".
		return (o == null ? null : o.toString());
	}
	
	public Object getObject(String apiName, List<Object> args){
		return runAPI(apiName, args, true);
	}
	
	public Object getObject(String apiName, Object... args) {
		return runAPI(apiName, Arrays.asList(args), true);
	}
	
	public String getStringBase64(String apiName, List<Object> args, boolean isBatch) throws Exception{
		// Decodes the string result as Base64 with the project's Utils helper.
		return Utils.decodeBase64(getValue(apiName,args, isBatch));
	}
	
	public byte[] getBytesBase64(String apiName, List<Object> args, boolean isBatch) throws Exception{
		// Decodes the same kind of string result into raw bytes with Smack's StringUtils.
		return StringUtils.decodeBase64(getValue(apiName,args, isBatch));
	}
	
	public Object runAPI(String apiName, List<? extends Object> args, boolean isBatch){
		List<Map<String, Object>> apiCalls = new ArrayList<Map<String, Object>>();
		// Builds a one-entry call list, so only the first result is relevant below.
		apiCalls.add(BuildApiMap(apiName, args));

		List<APIResult> results = runAPI(apiCalls, isBatch);
		
		if (results != null && !results.isEmpty()) {
			// The result goes through checkResultException before its value is returned; with no
			// results the method returns null.
			AbstractService.checkResultException(results.get(0));
			
			return results.get(0).getReturnValue();
		}
		
		return null;
	}
	
	private StatusBar getStatusBar() {
		 // The status bar is only used when the root frame is an IMConsole; otherwise null is
		 // passed on to the batch send.
		 JFrame frame = Utils.getRootFrame();
		 if (frame instanceof IMConsole) return ((IMConsole)frame).getStatusBar();
		 else return null;
	}
	
	public List<APIResult> runAPI(List<Map<String, Object>> apiCalls, boolean isBatch) {
		// Set before any work starts so systemStable reports false for the whole call; the finally
		// block clears it and records the end time even when a call throws.
		_apisInProgress = true;
		List<APIResult> apiResults = new ArrayList<APIResult>();
		try {

		if (isBatch){
			print("-----------------------------------------");
			// The lock is held while the calls are added and the request is sent, so two batches
			// never share a send; the non-batch branch takes no lock.
			synchronized(_apilock){
				// Remember the title of the container so it can be restored once the batch has been sent
				JFrame container = Utils.getRootFrame();
				// Reads the title of the root frame, so a root frame must exist before a batch
				// runs.
				String title = container.getTitle();
				
				// One context collects every call in the list so they travel in one request,
				// waiting synchronously up to the default timeout, which login may have changed
				// from the session's "Timeout" property.
				BatchContext context = new BatchContext(_session, new SynchronousWaitStrategy(NXPConfiguration.getDefaultTimeout()));
				for(Map<String, Object> apiMap : apiCalls){
					String apiName = (String)apiMap.get("ApiName");
					List<Object> args = (List<Object>)apiMap.get("Arguments");
					// A new BatchService is built for each call, but all of them add to the shared
					// context.
					BatchService bs = new BatchService(context);

					// Arguments are stored under "Arguments" by BuildApiMap; a null list adds the
					// call with no arguments at all.
					if(args == null){
						print("Batch API: service = " + _servicename + "; name = " + apiName);
						bs.addAPICallToBatch(context, apiName);
					} else {
						print("Batch API: service = " + _servicename + "; name = " + apiName + "; arguments = " + args);
						bs.addAPICallToBatch(context, apiName, args.toArray());
					}
					
				}

				// Send the request
				FrameResponse fr = null;
				
				// Observers hear of the start just before sending; finishAPI and the title restore
				// sit in finally, so they run even when the send throws.
				informObserversRunAPIStarted();
				try {
					fr = context.send(getStatusBar());
				}finally{
					container.setTitle(title);
					informObserversRunAPIFinished();
				}
				
				// The response is checked only after the title is restored and observers are told,
				// so a failing batch still leaves the frame and observers in their finished state.
				AbstractService.checkResponseException(fr);
				
				// Replaces the empty list with the results from the response frame.
				apiResults = fr.getResults();
			}
		} else {
			// Each call is sent and checked separately; a throw stops the loop, so later calls are
			// never sent and results gathered so far are dropped.
			for(Map<String, Object> apiMap : apiCalls){
				String apiName = (String)apiMap.get("ApiName");
				List<Object> args = (List<Object>)apiMap.get("Arguments");
				GenericService service = new GenericService(_session, _servicename);
				
				FrameResponse frame = null;
				if(args == null){
					print("Run API: service = " + _servicename + "; name = " + apiName);
					frame = service.callAPI(apiName);
				} else {
					print("Run API: service = " + _servicename + "; name = " + apiName + "; arguments = " + args);
					frame = service.callAPI(apiName, args.toArray());
				}
				
				// An exception carried in the frame is rethrown as is, before any result is read.
				if(frame.getException() != null){
					throw frame.getException();
				} else {
					//@TODO: We need to seriously look at what happens to the other API Calls if one of them fail?
					//		Should we just have the one that failed throw the exceptionor should all of them?
					AbstractService.checkResponseException(frame);
					// Only the first result of each frame is checked and kept, one per call, in
					// call order.
					AbstractService.checkResultException(frame.getResult(0));
					apiResults.add(frame.getResult(0));
				}
			}
		}
		
		} finally {
		_apisInProgress = false;
		_lastApiTime = System.currentTimeMillis();
		}
		return apiResults;
	}
	
	/**
	 * Builds the map that runAPI reads back under the keys "ApiName" and "Arguments"; the argument
	 * list is stored as given.
	 */
	public static Map<String, Object> BuildApiMap(String apiName, List<? extends Object> args){
		Map<String, Object> apiMap = new HashMap<String, Object>();
		apiMap.put("ApiName", apiName);
		apiMap.put("Arguments", args);
		return apiMap;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public TableResultSet renderResults(String apiName, String query, String layoutId, int startRow, int size){
		List<Object> args = new ArrayList<Object>();
		args.add(query);
		args.add(layoutId);
		args.add((long)startRow);
		args.add((long)size);
		List<List<List<Object>>> results = (List<List<List<Object>>>)runAPI(apiName, args, false);
		return (results == null ? null : new TableResultSet(results));
	}
	
	public void closeHandle(String handle){
		// Non-batch call whose return value is ignored; only its exception check matters.
		runAPI("CloseHandle", Arrays.asList(handle), false);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public QueryResultSet executeQuery(List<String> handles, String sql) {
		// Defaults to sending as a batch.
		return executeQuery(handles, sql, true);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public QueryResultSet executeQuery(List<String> handles, String sql, boolean isBatch) {
		List<Object> args = new ArrayList<Object>();
		args.add(handles);
		args.add(sql);
		List<Map> results = (List<Map>)runAPI("ExecuteQuery", args, isBatch);
		return (results == null ? null : new QueryResultSet(results));
	}
	
	public QueryResultSet executeQuery(String handle, String sql) {
		// Defaults to sending as a batch and wraps the single handle in a one-entry list.
		return executeQuery(handle, sql, true);
	}
	
	public QueryResultSet executeQuery(String handle, String sql, boolean isBatch) {
		List<String> handles = new ArrayList<String>();
		handles.add(handle);
		return executeQuery(handles, sql, isBatch);
	}
	
	public QueryResult executeQueryBuffered(String bufferid, int limit){
		return executeQueryBuffered(bufferid, limit, null, true);
	}
	
	/**
	 * Pages through a buffer with a "select * from <bufferid> [order by <orderby>] limit <limit>
	 * offset <offset>" query, swapping the placeholder for the current offset on each pass. The
	 * first page supplies the result and its metadata; later pages only add rows. The loop stops
	 * after a page with no rows; e.g. limit 100 with 250 rows fetches pages of 100, 100, 50 and 0
	 * rows, ending with offset 400. A limit of 0 stops after one pass, and an empty first page
	 * returns that empty result without any status message.
	 */
	public QueryResult executeQueryBuffered(String bufferid, int limit, String orderby, boolean isBatch){
		//build query
		StringBuilder buf = new StringBuilder("select * from ");
		buf.append(bufferid);
		if (orderby != null) buf.append(" order by ").append(orderby);
		buf.append(" limit ").append(limit);
		buf.append(" offset ").append("$$offset$$");
		
		QueryResultSet qrs = null;	
		QueryResult qr = null;
		boolean hasRows = true;
		int offset = 0;
		boolean displayMessage = false;
		// Animated icon shown beside the running count; the final message passes a null icon
		// instead.
		ImageIcon icon = Utils.xxx_createImageIcon("working.gif", "");
		
		while (hasRows){
			//Pass in a query with the current offset
			qrs = executeQuery(bufferid, buf.toString().replace("$$offset$$", offset+""), isBatch);
			
			if (qr == null){
				//first time through, set this
				qr = qrs.get(0);
			} else{
				//append row data (without the meta-data - because that was already done
				qr.appendRowData(qrs.get(0));
			}
			
			//increment offset by limit
			offset += limit;
			
			//Update the image that tells us how many rows we have thus far received
			hasRows = qrs.get(0).getRowCount() <= 0 ? false : true;
			// The count shown is the offset, which is always a multiple of limit, not the exact
			// number of rows received.
			if(hasRows){
				IMConsole con = IMConsole.getContainer();
				StatusBar sb = con.getStatusBar();
				sb.displayMessage(Utils.localizeCaption("[lbl.rows.retrieved]", offset), icon);
				displayMessage = true;
			}
		}
		
		//If we need to display the final, zero-rows based on offset message here
		if(displayMessage){
			// Only reached when at least one page had rows, so an empty query leaves the status
			// bar untouched.
			IMConsole con = IMConsole.getContainer();
			StatusBar sb = con.getStatusBar();
			sb.displayMessage(Utils.localizeCaption("[lbl.rows.retrieved]", offset), null);
		}
		
		return qr;
	}
	
	public QueryResultSet executeQuery(String apiName, List<Object> args) {
		// The API returns a handle to a server-side result, which is then read in full with a
		// batch query.
		String handle = (String)runAPI(apiName, args, true);
		String sql = "select * from " + handle;
		QueryResultSet rs;
		try {
			rs = executeQuery(Arrays.asList(handle), sql);
		} finally {
			// The handle is closed in finally, so it is released even when the query throws.
			closeHandle(handle);
		}
		return rs;
	}

	@Override
	public void frameRecieved(Frame frame) {
		//do nothing
	}

	@Override
	public void frameMarshallingException(Exception e, String frame) {
		// Shows a generic error dialog over the container stored by init; neither the exception
		// nor the frame text is passed to it.
		new ErrorMessage(_container, new NexusAPIException("Non-Fatal Internal Error Encountered.", new ArrayList<String>(), new HashMap<String, String>())).setVisible(true);
		
	}
	
	private void print(String message){
		// Output goes to standard out only while IMConsole is in debug mode.
		if(IMConsole.isDebug())
			System.out.println(message);
	}
	
	/*****************Observable Methods***************************/
	public void addObserver(IRunAPIObserver o){
		// Observers sit in a plain ArrayList that is read on every batch send.
		_runAPIObservers.add(o);
	}
	
	public void removeObserver(IRunAPIObserver o){
		_runAPIObservers.remove(o);
	}
	
	private void informObserversRunAPIStarted(){
		for(IRunAPIObserver o : _runAPIObservers) {
			o.startAPI();
		}
	}
	
	private void informObserversRunAPIFinished(){
		for(IRunAPIObserver o : _runAPIObservers) {
			o.finishAPI();
		}
	}
	/**************************************************************/

	/***********************Login Methods***************************/
	public static NexusSession login(JFrame container, String username, String password, Map<String, String> dbcon, NXPConfiguration config){
		// Each login builds a new LoginService and replaces the static session.
		LoginService _login = new LoginService(config);
		_session = _login.login(username, password, dbcon);
		
		Map<String, Object> props = _session.getConnectionProperties();
		// init runs on every login, adding the facade as an observer on the new endpoint and
		// setting the service name to "Session".
		PresentationBuilderFacade.getInstance().init(_login.getController().getEndPoint(), "Session", container);
		
		if (props.containsKey("Timeout")) {
			// The timeout is cast to Long and narrowed to int; it becomes the global default used
			// by every batch context built afterwards.
			Long to = (Long)props.get("Timeout");
			NXPConfiguration.setDefaultTimeout(to.intValue()); 
		}

		// In debug mode only, any discarded pre-emptive call is reported to the server through the
		// job queue and also printed to standard error.
		if (IMConsole.isDebug()) _session.getAPIController().addObserver(new APIControllerObserverAdapter() {
			@Override
			public void onPreemptiveAPIDiscarded(PreemptiveAPI api) {
				String msg = String.format("Pre-empted api call has been discarded!: %s (%s)", api.getApiName(), api.getArgs().toString());
				JobQueue.pushJob(new RunSimpleAPIJob("LogSNConsoleMessage", msg));
				System.err.println(msg);
			}
		});
		
		return _session;
	}

	/*
	 * Force anything that needs to handle multiple pieces of data in a single request to wait
	 */
	public static void waitForStability() {
		// Spins with an empty loop body and no sleep until no call is in flight and 150 ms have
		// passed since the last one.
		while (!systemStable()) {
		}
	}

	/***************************************************************/
}
