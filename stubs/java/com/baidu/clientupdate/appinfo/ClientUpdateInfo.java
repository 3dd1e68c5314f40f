// Stand-in for the maker's update SDK (clientupdate, not served by any registry): the answer to an
// update check. mStatus "1" = a new version (mVername, downloaded from mDownurl), "0" = none;
// mIsForceUpdate "1" = the update may not be skipped.
package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

public class ClientUpdateInfo implements Serializable {
    public String mStatus;
    public String mVername;
    public String mIsForceUpdate;
    public String mDownurl;
}
