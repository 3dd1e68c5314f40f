// Stand-in for the maker's config library event (not served): a message id with two payload slots.
package com.baidu.searchbox.config.eventmessage;

public class CommonEventMessage {
    public int messageId;
    public Object arg0;
    public Object obj;

    public CommonEventMessage(int messageId) {
        this.messageId = messageId;
    }
}
