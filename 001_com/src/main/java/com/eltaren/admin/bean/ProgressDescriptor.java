/*
 * Holds the progress state of one frame response: a message, a percentage, whether that percentage
 * is meaningful, and an optional cancel token. Each call to handleFrame overwrites all of this
 * state from the incoming frame's message and data map.
 */
package com.eltaren.admin.bean;

import com.eltaren.sdk.service.FrameResponse;

import java.util.List;
import java.util.Map;

class ProgressDescriptor {
    private FrameResponse _response;
    private String _message;
    private int _percentComplete;
    private boolean _determinateStatus;
    private String _cancelToken;

    public ProgressDescriptor(FrameResponse response) {
        _response = response;
    }

    public String getCancelToken() {
        return _cancelToken;
    }

    public FrameResponse getFrameResponse(){
        return _response;
    }

    public int getPercentComplete() {
        return _percentComplete;
    }

    public boolean isDeterminate() {
        return _determinateStatus;
    }

    public String getMessage() {
        return _message;

    }

    public void handleFrame(FrameResponse _frameResponse, int responseFrame, String message, List<Object> parms, Map<String, Object> data) {
        // Newlines become " / " so a multi-line message shows on one line.
        _message = message.replace("\n", " / ");
        _percentComplete = 0;
        _determinateStatus = false;

        if (data.containsKey("max") && data.containsKey("pos")) {
            Long max = (Long) data.get("max");
            Long pos = (Long) data.get("pos");
            // The map values are cast to Long. For example, pos 25 and max 200 give 0.125 * 100 =
            // 12.5, which is truncated to 12. When pos is 0 the result is 0 without dividing.
            _percentComplete = (int) ((pos == 0 ? 0 : (pos / (float) max)) * 100);
            _determinateStatus = true;
        }

        // A frame without a token clears the old one, so a token from an earlier frame is not
        // kept.
        if (data.containsKey("token")){
            _cancelToken = (String) data.get("token");
        }  else{
            _cancelToken =null;
        }

    }

}
