// Stand-in for the maker's cloud storage SDK (BOS client, com.baidubce): the answer to an upload.
package com.baidubce.services.bos.model;

public class PutObjectResponse {
    private final String objectUrl;

    public PutObjectResponse(String objectUrl) {
        this.objectUrl = objectUrl;
    }

    /** Where the stored object is served from. */
    public String getObjectUrl() {
        return objectUrl;
    }
}
