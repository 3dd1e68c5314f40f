// Stand-in for the maker's mini-video UGC SDK (not served by any registry): the message that goes
// with an upload or muxing error.
package com.baidu.ugc.log;

public class ErrorLogInfo {
    public String msg;

    public ErrorLogInfo() {
    }

    public ErrorLogInfo(String msg) {
        this.msg = msg;
    }
}
