// Stand-in for the maker's update cloud-control processor (not served by any registry): it would take
// the update settings out of the cloud-control answer ("config"). There is no cloud-control server
// here, so it is given nothing; the update check reads its local setting (see ClientUpdater).
package com.baidu.searchbox.updateprocessor;

public class UpdateCloudControlProcessor {
}
