// Stand-in for the maker's publisher base module (not served by any registry): what the caller of
// the publisher hands on to the publish page, here the path of the chosen media.
package com.baidu.searchbox.publisher.base;

import java.io.Serializable;

public class PublisherCallerModel implements Serializable {
    public String path;
}
