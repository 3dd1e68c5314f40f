// Stand-in for the maker's UBC cloud-control processor (not served): it would take the UBC settings out of
// the cloud-control answer ("ubc"). There is no cloud-control server here, so it is given nothing.
package com.baidu.searchbox.ubcprocessor;

public class UBCCloudControlProcessor {
}
