/*
 * Base for protocol frames. It holds a frame type, a mutable control map, a payload list and the
 * server id. It also makes sure the control map contains a "memento" map, which the memento
 * accessors read and write.
 */
package com.eltaren.sdk.nxp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Frame {
	private FrameType _FrameType;
	private Map<String, Object> _Control;
	private List _Payload;
	private String _serverJabberId;
	
	protected Frame(FrameType frameType, Map<String, Object> control, List<Object> payload, String serverJabberId) {
		_FrameType = frameType;
		_Control = control;
		
		// Adding "memento" here lets the memento methods cast without null checks. The control
		// field is the caller's own map, so the caller sees the added entry too.
		if(!_Control.containsKey("memento")) {
			setControlItem("memento", new HashMap<String, Object>());
		}
		
		_Payload = payload;
		_serverJabberId = serverJabberId;
	}
	

	public String getServerJabberId() {
		return _serverJabberId;
	}
	
	public FrameType getFrameType(){
		return _FrameType;
	}
	
	public Map getControl() {
		return _Control;
	}

	public List getPayload() {
		return _Payload;
	}
	
	public void setControlItem(String key, Object value){
		_Control.put(key, value);
	}
	
	protected Object getControlItem(String key) {
		return _Control.get(key);
	}

	protected int addPayloadItem(Object value){	
		_Payload.add(value);
		// indexOf finds the first equal element, so adding a value equal to an earlier item
		// returns that earlier index, not the new last position.
		return _Payload.indexOf(value);
	}
	
	public void setMementoItem(String key, String value) {
		((HashMap) getControlItem("memento")).put(key, value);
	}
	
	public void setMementoItem(String key, long value){		
		((HashMap) getControlItem("memento")).put(key, new Long(value));
	}
	
	public Object getMementoItem(String key){
		return ((HashMap) getControlItem("memento")).get(key);
	}
}
